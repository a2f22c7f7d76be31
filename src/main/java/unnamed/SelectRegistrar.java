/*
 * Registers a select clause that receives from a Channel. It claims the next receive slot by
 * incrementing the receivers counter, finds the segment holding that slot, and tries to update the
 * cell. A value or the closed marker becomes the select's result. A suspension records the segment
 * and index on the select, and a retry moves on to a fresh slot. A static instance exposes this as
 * a function reference of arity 3.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectRegistrar extends FunctionReferenceImpl implements DrawFunction {
    public static final SelectRegistrar registrar = new SelectRegistrar(3, Channel.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Channel channel = (Channel) o;
        SelectInstance select = (SelectInstance) o1;
        AtomicLongFieldUpdater sendersUpdater = Channel.sendersUpdater;
        channel.getClass();
        // Volatile read of the head segment, the starting point for the segment search.
        Segment segment = (Segment) UnsafeAccess.UNSAFE.getObjectVolatile(channel, Channel.headOffset);
        while (true) {
            if (channel.isClosed()) {
                select.result = ChannelConstants.CLOSED;
            } else {
                long andIncrement = Channel.receiversCounter.getAndIncrement(channel);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                // Each counter value maps to a segment id and a cell within it; e.g. with a
                // segment size of 32, counter 70 gives segment 2, cell 6.
                long segmentId = andIncrement / segmentSize;
                int index = (int) (andIncrement % segmentSize);
                Segment target;
                if (segment.id != segmentId) {
                    target = channel.findSegment(segmentId, segment);
                    if (target == null) {
                        // No segment was found for this id, so the loop starts over with the
                        // closed check and a new counter value.
                        continue;
                    }
                } else {
                    target = segment;
                }
                Object result = channel.updateCellReceive(target, index, andIncrement, select);
                if (result == ChannelConstants.SUSPEND) {
                    if (select == null) {
                        select = null;
                    }
                    if (select != null) {
                        select.segment = target;
                        select.index = index;
                    }
                } else {
                    if (result == ChannelConstants.RETRY) {
                        if (andIncrement < channel.getSendersCounter()) {
                            target.release();
                        }
                        segment = target;
                        continue;
                    }
                    if (result == ChannelConstants.FAILED) {
                        CoroutineUtil.fail("unexpected");
                        return null;
                    }
                    target.release();
                    select.result = result;
                }
            }
            return Unit.INSTANCE;
        }
    }

    public SelectRegistrar(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
