package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// The Parcelable creator of ParcelableMutableState: the counterpart of its writeToParcel (the value,
// then the policy code 0 never-equal, 1 structural, 2 referential).
public final class ParcelableStateCreator implements Parcelable.ClassLoaderCreator<ParcelableMutableState> {
    @Override
    public ParcelableMutableState createFromParcel(Parcel parcel, ClassLoader loader) {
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
        return new ParcelableMutableState(value, policy);
    }

    @Override
    public ParcelableMutableState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public ParcelableMutableState[] newArray(int size) {
        return new ParcelableMutableState[size];
    }
}
