// Stand-in name for androidx.compose.ui.semantics.SemanticsProperties (R8-renamed; its keys as
// static fields). Hands on to compose-ui: each field is the library's own key object, so the keys
// found in a node's SemanticsConfiguration compare equal to them.
package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class ec5 {
    private ec5() {
    }

    // SemanticsProperties.ContentDescription
    public static final SemanticsPropertyKey a = SemanticsProperties.INSTANCE.getContentDescription();
    // SemanticsProperties.Disabled
    public static final SemanticsPropertyKey j = SemanticsProperties.INSTANCE.getDisabled();
    // SemanticsProperties.Focused
    public static final SemanticsPropertyKey l = SemanticsProperties.INSTANCE.getFocused();
    // SemanticsProperties.ContentType (autofill hints)
    public static final SemanticsPropertyKey q = SemanticsProperties.INSTANCE.getContentType();
    // SemanticsProperties.ContentDataType (autofill type)
    public static final SemanticsPropertyKey r = SemanticsProperties.INSTANCE.getContentDataType();
    // SemanticsProperties.Role
    public static final SemanticsPropertyKey y = SemanticsProperties.INSTANCE.getRole();
    // SemanticsProperties.Text
    public static final SemanticsPropertyKey B = SemanticsProperties.INSTANCE.getText();
    // SemanticsProperties.EditableText
    public static final SemanticsPropertyKey F = SemanticsProperties.INSTANCE.getEditableText();
    // SemanticsProperties.Selected
    public static final SemanticsPropertyKey J = SemanticsProperties.INSTANCE.getSelected();
    // SemanticsProperties.ToggleableState
    public static final SemanticsPropertyKey K = SemanticsProperties.INSTANCE.getToggleableState();
    // SemanticsProperties.Password
    public static final SemanticsPropertyKey M = SemanticsProperties.INSTANCE.getPassword();
    // SemanticsProperties.MaxTextLength
    public static final SemanticsPropertyKey Q = SemanticsProperties.INSTANCE.getMaxTextLength();
    // The explicit autofill value and the sensitive-data flag: compose-ui 1.8.2 has no such
    // properties, so these are keys of their own that no node of the served library sets.
    public static final SemanticsPropertyKey s = new SemanticsPropertyKey("AutofillValue", (x, y) -> x);
    public static final SemanticsPropertyKey n = new SemanticsPropertyKey("IsSensitiveData", (x, y) -> x);
}
