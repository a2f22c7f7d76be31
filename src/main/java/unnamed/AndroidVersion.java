/*
 * Holds the platform API level, read once by reflection from android.os.Build.VERSION.SDK_INT, so
 * the class still loads where that class is missing.
 */
package unnamed;

public abstract class AndroidVersion {
    public static final Integer sdkInt;

    static {
        Integer value;
        try {
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (field instanceof Integer) {
                value = (Integer) field;
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }

        // sdkInt ends up null after any lookup failure, a non-Integer value, or a value of zero or
        // below.
        if (value != null && value > 0) {
            sdkInt = value;
        } else {
            sdkInt = null;
        }
    }

}
