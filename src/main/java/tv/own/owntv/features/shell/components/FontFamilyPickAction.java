/*
 * Takes a picked AppFontFamily and writes it into one family slot of the FontCustomization held in
 * fontPreviewStyle, choosing the slot by fontTarget, then sets fontTarget2 to null.
 */
package tv.own.owntv.features.shell.components;

import tv.own.owntv.core.theme.AppFontFamily;

import tv.own.owntv.core.theme.FontCustomization;
import kotlin.Unit;
import unnamed.CoroutineResumer;
import unnamed.zw3;

/** Applies the picked family to the picker's target font and closes the picker. */
public final class FontFamilyPickAction implements CoroutineResumer {
    public final FontPickerTarget fontTarget;
    public final zw3 fontPreviewStyle;
    public final zw3 fontTarget2;

    public FontFamilyPickAction(FontPickerTarget fontTarget, zw3 fontPreviewStyle, zw3 fontTarget2) {
        this.fontTarget = fontTarget;
        this.fontPreviewStyle = fontPreviewStyle;
        this.fontTarget2 = fontTarget2;
    }

    @Override
    public final Object a(Object value) {
        AppFontFamily family = (AppFontFamily) value;
        if (fontTarget == FontPickerTarget.MAIN) {
            // Mask 29 (binary 11101) leaves every copy argument except the second at its current
            // value, so only that slot takes family. The POPUP branch uses mask 27 (11011) to set
            // the third slot instead, and a null target also takes that branch.
            fontPreviewStyle.setValue(FontCustomization.copy$default((FontCustomization) fontPreviewStyle.getValue(), 0, family, null, 0, 0, 29));
        } else {
            fontPreviewStyle.setValue(FontCustomization.copy$default((FontCustomization) fontPreviewStyle.getValue(), 0, null, family, 0, 0, 27));
        }
        fontTarget2.setValue(null);
        return Unit.INSTANCE;
    }
}
