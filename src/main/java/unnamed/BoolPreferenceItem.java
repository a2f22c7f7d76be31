/*
 * Preference item holding a public boolean value that it reports as the selected state when
 * semantics are saved; construction is passed straight to KeyGestureRecognizer.
 */
package unnamed;

public final class BoolPreferenceItem extends KeyGestureRecognizer {
    public boolean value;

    @Override
    public final void saveTo(final SemanticsBuilder builder) {
        boolean z = this.value;
        final SemanticsProperty[] semanticsPropertyArr = SemanticsDefaults.properties;
        SemanticsKey key = SemanticsKeys.selected;
        SemanticsProperty semanticsProperty = SemanticsDefaults.properties[23];
        Boolean bool = z;
        key.getClass();
        // The value is boxed and stored under SemanticsKeys.selected, so a change to value only
        // shows up on the next saveTo call.
        builder.set(key, bool);
    }

    public BoolPreferenceItem(InteractionTracker interactionTracker, boolean z, boolean z2, String str, ActionHandler actionHandler) {
        super(interactionTracker, z, z2, str, actionHandler);
    }
}
