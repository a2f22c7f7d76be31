/*
 * Binds a row id and a list of numbers to the SQLiteStatement passed to invoke, and returns Unit.
 * The kind fixes the layout: one family binds three fixed slots before the numbers, and the other
 * binds only the id in slot 1. Items are handed one by one to MathUtils.writeItem, whose return
 * value is the slot for the next item, so the numbers land in list order after the fixed slots.
 * The statement is only bound here, never stepped or closed.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

/**
 * Writes an id and a list of numbers to a SQLiteStatement. Kinds 0, 3 and 4 write the same layout, and
 * so do 1, 2 and any other value.
 */
public final class ProtoWriter implements CoroutineResumer {

    public final int kind;

    /**
     * Bound as a long in slot 1, and in the favourites layout also in slot 3.
     */
    public final long id;

    /**
     * Every element is cast to Number, so a non-numeric element throws ClassCastException while
     * binding; an empty list binds only the fixed slots.
     */
    public final List items;

    public ProtoWriter(long id, List items, int kind) {
        this.kind = kind;
        this.id = id;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        long id = this.id;
        // obj must be a SQLiteStatement; any other argument fails this cast before anything is
        // bound.
        SQLiteStatement protoStream = (SQLiteStatement) obj;
        switch (this.kind) {
            case 0: {
                // Slots 1 to 3 hold the id, the favourites marker and the id again.
                int index = 4;
                protoStream.bindLong(1, id);
                protoStream.bindText(2, "__fav__");
                protoStream.bindLong(3, id);
                for (Number number : (List<Number>) list) {
                    // writeItem receives the current slot twice and returns the next one; storing
                    // that result puts the following number after it.
                    index = MathUtils.writeItem(number, protoStream, index, index, 1);
                }
                return unit;
            }
            case 1: {
                // Only slot 1 is fixed in this layout, so the numbers start at slot 2.
                int index = 2;
                protoStream.bindLong(1, id);
                Iterator iterator = ((List) list).iterator();
                while (iterator.hasNext()) {
                    index = MathUtils.writeItem((Number) iterator.next(), protoStream, index, index, 1);
                }
                return unit;
            }
            case 2: {
                int index = 2;
                protoStream.bindLong(1, id);
                Iterator iterator = ((List) list).iterator();
                while (iterator.hasNext()) {
                    index = MathUtils.writeItem((Number) iterator.next(), protoStream, index, index, 1);
                }
                return unit;
            }
            case 3: {
                int index = 4;
                protoStream.bindLong(1, id);
                protoStream.bindText(2, "__fav__");
                protoStream.bindLong(3, id);
                for (Number number : (List<Number>) list) {
                    index = MathUtils.writeItem(number, protoStream, index, index, 1);
                }
                return unit;
            }
            case 4: {
                int index = 4;
                protoStream.bindLong(1, id);
                protoStream.bindText(2, "__fav__");
                protoStream.bindLong(3, id);
                for (Number number : (List<Number>) list) {
                    index = MathUtils.writeItem(number, protoStream, index, index, 1);
                }
                return unit;
            }
            default: {
                int index = 2;
                protoStream.bindLong(1, id);
                Iterator iterator = ((List) list).iterator();
                while (iterator.hasNext()) {
                    index = MathUtils.writeItem((Number) iterator.next(), protoStream, index, index, 1);
                }
                return unit;
            }
        }
    }
}
