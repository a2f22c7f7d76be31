// Stand-in name for a merged R8 facade (l47); this file holds the compose-ui autofill member only.
package unnamed;

public class l47 {
    // --- compose-ui autofill ---
    // The text handed to AutofillValue.forText (AutofillApi26Helper's text value: the string as a
    // CharSequence).
    public static CharSequence H0(String text) {
        return text;
    }
}
