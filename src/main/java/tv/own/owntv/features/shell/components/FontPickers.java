package tv.own.owntv.features.shell.components;

import unnamed.CoroutineResumer;
import unnamed.zw3;

/**
 * The settings page's hand-over to the font picker's own actions (FontPickerTarget is this package's own): the pick of
 * a family for the picker that {@code target} holds open (FontFamilyPickAction), and that picker's title.
 */
public final class FontPickers {
    private FontPickers() {
    }

    /** FontFamilyPickAction for the open picker of {@code target}, writing {@code font}; null when none is open. */
    public static CoroutineResumer pick(zw3 target, zw3 font) {
        FontPickerTarget open = (FontPickerTarget) target.getValue();
        return open == null ? null : new FontFamilyPickAction(open, font, target);
    }

    /** The open picker's target name (MAIN or POPUP), or null when none is open. */
    public static String open(zw3 target) {
        Object open = target.getValue();
        return open instanceof FontPickerTarget ? ((FontPickerTarget) open).name() : null;
    }
}
