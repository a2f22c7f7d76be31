/*
 * Function object that captures a name, four style flags and twelve ActionHandler values, and
 * forwards all of them to TopLevelFunctions.render on each invoke. The first invoke argument is
 * cast to ty1 and passed as the composer, together with flags from
 * ColorConv.updateChangedFlags(1), and the call returns Unit. Every field is final, so repeated
 * invocations render with identical inputs.
 */
package unnamed;

import kotlin.Unit;

public final class TextStyleSet implements SuspendFunction2 {
    /**
     * The fields match render's parameters one for one and in the same order, which invoke relies
     * on when it passes them positionally.
     */
    public final String name;
    public final boolean boldEnabled;
    public final boolean italicEnabled;
    public final boolean underlineEnabled;
    public final boolean strikeEnabled;
    public final ActionHandler primaryColor;
    public final ActionHandler secondaryColor;
    public final ActionHandler tertiaryColor;
    public final ActionHandler surfaceColor;
    public final ActionHandler backgroundColor;
    public final ActionHandler errorColor;
    public final ActionHandler onPrimaryColor;
    public final ActionHandler onSurfaceColor;
    public final ActionHandler outlineColor;
    public final ActionHandler smallShape;
    public final ActionHandler mediumShape;
    public final ActionHandler largeShape;

    /**
     * Assigns each parameter to the field of the same name. Keep this order in line with render,
     * because invoke passes the fields in sequence.
     */
    public TextStyleSet(String name, boolean boldEnabled, boolean italicEnabled, boolean underlineEnabled, boolean strikeEnabled, ActionHandler primaryColor, ActionHandler secondaryColor, ActionHandler tertiaryColor, ActionHandler surfaceColor, ActionHandler backgroundColor, ActionHandler errorColor, ActionHandler onPrimaryColor, ActionHandler onSurfaceColor, ActionHandler outlineColor, ActionHandler smallShape, ActionHandler mediumShape, ActionHandler largeShape, int i) { this.name = name; this.boldEnabled = boldEnabled; this.italicEnabled = italicEnabled; this.underlineEnabled = underlineEnabled; this.strikeEnabled = strikeEnabled; this.primaryColor = primaryColor; this.secondaryColor = secondaryColor; this.tertiaryColor = tertiaryColor; this.surfaceColor = surfaceColor; this.backgroundColor = backgroundColor; this.errorColor = errorColor; this.onPrimaryColor = onPrimaryColor; this.onSurfaceColor = onSurfaceColor; this.outlineColor = outlineColor; this.smallShape = smallShape; this.mediumShape = mediumShape; this.largeShape = largeShape; }
    /**
     * Throws ClassCastException if the first argument is not a ty1.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) { ty1 composer = (ty1) obj; int changedFlags = ColorConv.updateChangedFlags(1); TopLevelFunctions.render(this.name, this.boldEnabled, this.italicEnabled, this.underlineEnabled, this.strikeEnabled, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.surfaceColor, this.backgroundColor, this.errorColor, this.onPrimaryColor, this.onSurfaceColor, this.outlineColor, this.smallShape, this.mediumShape, this.largeShape, composer, changedFlags); return Unit.INSTANCE; }
}
