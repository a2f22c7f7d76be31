/*
 * Holds one shared default Style, built once when the class loads, and a helper that keeps a
 * DefaultsState across saves.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public abstract class ThemeDefaults {
  public static final Style defaultStyle;

  static {
    ThemeColors themeColors = new ThemeColors();
    Options options = Strings.create();
    ColorSet colors = ColorSet.DEFAULT;

    // Most arguments are zero, false or null. The Style also gets Compose's Vertical orientation,
    // a holder around ColorSet.DEFAULT, empty results and two Sizing values.
    defaultStyle =
        new Style(
            null,
            0,
            false,
            0.0F,
            themeColors,
            0.0F,
            false,
            Closeables2.holder(colors),
            options,
            0,
            new Sizing(14),
            new Sizing(15),
            0,
            EmptyResults.EMPTY,
            0,
            0,
            0,
            Orientation.Vertical,
            0,
            0);
  }

  public static final DefaultsState rememberDefaults(ty1 composer) {
    Object[] objArr = new Object[0];
    Saver saver = DefaultsState.SAVER;
    boolean changed = composer.changed(0) | composer.changed(0);
    Object rememberedValue = composer.rememberedValue();
    // A fresh FallbackHandler(29) is stored when the composer reports a change or nothing has been
    // remembered yet. Later compositions reuse the stored handler.
    if (changed || rememberedValue == Sentinel.EMPTY) {
      rememberedValue = new FallbackHandler(29);
      composer.setRememberedValue(rememberedValue);
    }
    // No inputs are passed, so the saved state depends only on DefaultsState.SAVER and the
    // remembered handler.
    return (DefaultsState) CursorColumns.rememberSaveable(objArr, saver, (ActionHandler) rememberedValue, composer, 0);
  }
}
