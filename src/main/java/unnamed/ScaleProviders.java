package unnamed;

import kotlin.jvm.functions.Function0;

/** The app's scale locals: the factor of the user's text size setting (1 when nothing provides one). */
public final class ScaleProviders {
    public static final ClassificationTag fontScale = new ClassificationTag(0, (Function0<Object>) () -> 1.0f);

    private ScaleProviders() {
    }
}
