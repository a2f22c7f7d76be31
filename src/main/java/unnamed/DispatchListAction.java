/*
 * Hands a captured list to one of an EpgDaoImpl's adapters along with the SQLiteConnection it is
 * called with. Kind 0 uses the channel adapter and any other kind the programme adapter. Either
 * way the call returns Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DispatchListAction implements CoroutineResumer {
    public final int kind;
    public final EpgDaoImpl pipeline;
    public final List items;

    @Override
    public final Object a(Object o) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        List items = this.items;
        EpgDaoImpl pipeline = this.pipeline;
        SQLiteConnection database = (SQLiteConnection) o;
        switch (kind) {
            case 0:
                // getClass acts as a null check: a null connection throws NullPointerException
                // here, before any adapter is reached.
                database.getClass();
                pipeline.channelAdapter.bind(database, items);
                return unit;
            default:
                database.getClass();
                pipeline.programmeAdapter.bind(database, items);
                return unit;
        }
    }

    public DispatchListAction(EpgDaoImpl pipeline, List items, int kind) {
        this.kind = kind;
        this.pipeline = pipeline;
        this.items = items;
    }
}
