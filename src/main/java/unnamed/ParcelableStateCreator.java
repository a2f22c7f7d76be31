package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// The Parcelable creator of ParcelableMutableState: the counterpart of its writeToParcel (the value,
// then the policy code 0 never-equal, 1 structural, 2 referential). The state is built by name, so
// that this class compiles while ParcelableMutableState is still on the exclusion list.
@SuppressWarnings("rawtypes")
public final class ParcelableStateCreator implements Parcelable.ClassLoaderCreator {
    private static final String STATE_CLASS = "unnamed.ParcelableMutableState";

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        Object value = parcel.readValue(loader == null ? ParcelableStateCreator.class.getClassLoader() : loader);
        int code = parcel.readInt();
        m6 policy;
        if (code == 0) {
            policy = m6.f0;
        } else if (code == 1) {
            policy = m6.l0;
        } else if (code == 2) {
            policy = m6.j0;
        } else {
            throw new IllegalStateException("Unsupported MutableState policy " + code + " was restored");
        }
        try {
            return Class.forName(STATE_CLASS).getConstructor(Object.class, m6.class).newInstance(value, policy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        try {
            return (Object[]) java.lang.reflect.Array.newInstance(Class.forName(STATE_CLASS), size);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
