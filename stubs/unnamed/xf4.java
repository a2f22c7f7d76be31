// Stand-in name for androidx.compose.runtime.MutableIntState (R8-renamed; h = getIntValue,
// i = setIntValue). Hands on to compose-runtime: ew6.v (mutableIntStateOf) makes a real snapshot
// int state (xf4.Cell); of() gives the xf4 view of any real MutableIntState.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

public interface xf4 extends MutableIntState {
    /** getIntValue */
    default int h() { return getIntValue(); }

    /** setIntValue */
    default void i(int value) { setIntValue(value); }

    static xf4 of(Object state) {
        if (state == null || state instanceof xf4) return (xf4) state;
        MutableIntState real = (MutableIntState) state;
        return new xf4() {
            @Override public int getIntValue() { return real.getIntValue(); }
            @Override public void setIntValue(int value) { real.setIntValue(value); }
            @Override public Integer getValue() { return real.getIntValue(); }
            @Override public void setValue(Integer value) { real.setIntValue(value); }
            @Override public Integer component1() { return real.component1(); }
            @Override public kotlin.jvm.functions.Function1<Integer, kotlin.Unit> component2() { return real.component2(); }
        };
    }

    /** The snapshot int state that mutableIntStateOf makes; parcelable like the runtime's own. */
    final class Cell extends SnapshotMutableIntStateImpl implements xf4, Parcelable {
        public Cell(int value) {
            super(value);
        }

        @Override public Integer getValue() { return getIntValue(); }
        @Override public void setValue(Integer value) { setIntValue(value); }

        @Override public void writeToParcel(Parcel parcel, int flags) { parcel.writeInt(getIntValue()); }
        @Override public int describeContents() { return 0; }

        public static final Parcelable.Creator<Cell> CREATOR = new Parcelable.Creator<Cell>() {
            @Override public Cell createFromParcel(Parcel in) { return new Cell(in.readInt()); }
            @Override public Cell[] newArray(int size) { return new Cell[size]; }
        };
    }
}
