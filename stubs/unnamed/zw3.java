// Stand-in name for androidx.compose.runtime.MutableState (R8-renamed; also met as MutableState,
// StateCell, MutableCell). Hands on to compose-runtime: it is a MutableState; lz5.l makes one as a
// real snapshot state (zw3.Cell) and of() gives the zw3 view of any real MutableState.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public interface zw3 extends g66, MutableState<Object> {
    /** mutableStateOf(value) (structural equality), as a zw3. */
    static zw3 of(Object value, boolean unused) {
        return new Cell(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The zw3 view of a real MutableState. */
    @SuppressWarnings("unchecked")
    static zw3 of(Object state) {
        if (state == null || state instanceof zw3) return (zw3) state;
        MutableState<Object> real = (MutableState<Object>) state;
        return new zw3() {
            @Override public Object getValue() { return real.getValue(); }
            @Override public void setValue(Object value) { real.setValue(value); }
            @Override public Object component1() { return real.component1(); }
            @Override public kotlin.jvm.functions.Function1<Object, kotlin.Unit> component2() { return real.component2(); }
            @Override public String toString() { return real.toString(); }
        };
    }

    /** The snapshot state that mutableStateOf makes; parcelable like the runtime's own, for saved state. */
    final class Cell extends SnapshotMutableStateImpl<Object> implements zw3, Parcelable {
        public Cell(Object value, SnapshotMutationPolicy<Object> policy) {
            super(value, policy);
        }

        @Override public Object getValue() { return super.getValue(); }
        @Override public void setValue(Object value) { super.setValue(value); }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeValue(getValue());
            SnapshotMutationPolicy<Object> p = getPolicy();
            parcel.writeInt(p == SnapshotStateKt.neverEqualPolicy() ? 1
                    : p == SnapshotStateKt.referentialEqualityPolicy() ? 2 : 0);
        }

        @Override
        public int describeContents() { return 0; }

        @SuppressWarnings("unchecked")
        public static final Parcelable.ClassLoaderCreator<Cell> CREATOR = new Parcelable.ClassLoaderCreator<Cell>() {
            @Override public Cell createFromParcel(Parcel in, ClassLoader loader) {
                Object value = in.readValue(loader == null ? Cell.class.getClassLoader() : loader);
                int kind = in.readInt();
                SnapshotMutationPolicy<?> policy = kind == 1 ? SnapshotStateKt.neverEqualPolicy()
                        : kind == 2 ? SnapshotStateKt.referentialEqualityPolicy()
                        : SnapshotStateKt.structuralEqualityPolicy();
                return new Cell(value, (SnapshotMutationPolicy<Object>) policy);
            }
            @Override public Cell createFromParcel(Parcel in) { return createFromParcel(in, null); }
            @Override public Cell[] newArray(int size) { return new Cell[size]; }
        };
    }
}
