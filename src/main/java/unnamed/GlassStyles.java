package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The glass look's locals that the root content provides: the glass theme settings, the shared drag
 * spring and the colour sampled behind the name backdrop (none until the root provides them).
 */
public final class GlassStyles {
    public static final ClassificationTag themeProvider = new ClassificationTag(1, (Function0<Object>) () -> null);
    public static final ClassificationTag dragProvider = new ClassificationTag(0, (Function0<Object>) () -> null);
    public static final ClassificationTag colorProvider = new ClassificationTag(1, (Function0<Object>) () -> null);

    /** The shell's glass styles, which the root content reads before providing the locals. */
    public static final GlassStyleSet defaults = new GlassStyleSet();

    private GlassStyles() {
    }
}
