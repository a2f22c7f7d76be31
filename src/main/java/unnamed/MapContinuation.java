/*
 * Continuation frame for MapLoader.load, holding its result, state label and map across
 * suspension; resuming re-enters load with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.HashMap;

public final class MapContinuation extends Continuation2 {
    public Object result;
    public int label;
    public HashMap map;
    public final MapLoader owner;

    public MapContinuation(MapLoader mapLoader0, Continuation continuation0) {
        super(continuation0);
        this.owner = mapLoader0;
    }

    @Override  // unnamed.Continuation2
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // The top bit flags this frame as resuming, so load continues from label.
        this.label |= 0x80000000;
        return this.owner.load(null, this);
    }
}
