package tv.own.owntv.features.setup;

/** Helpers of the setup wizard's forms. */
public final class SetupComponents {
    private SetupComponents() {
    }

    /** Text of an optional form field: empty (or blank) text is stored as null, other text as typed. */
    public static String emptyToNull(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text;
    }
}
