package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.HomeRow;

/**
 * A home layout editor event for one row (HomeRowTask): the row, a flag and the event code, which
 * HomeRowTask sets to 2 or 0 (each with the flag true or false). The handler reads the code.
 */
public final class HomeRowEvent {
    public final HomeRow row;
    public final boolean flag;
    public final int code;

    public HomeRowEvent(HomeRow row, boolean flag, int code) {
        this.row = row;
        this.flag = flag;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HomeRowEvent && ((HomeRowEvent) o).row == row && ((HomeRowEvent) o).flag == flag
                && ((HomeRowEvent) o).code == code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(row, flag, code);
    }
}
