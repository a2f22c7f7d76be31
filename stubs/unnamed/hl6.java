// Stand-in name for material3's TextKt (R8-renamed; b = Text(String ...)); hands on to
// material3's Text. Text's JVM name is mangled (Color / TextUnit parameters), so it is looked up
// once by reflection. R8 dropped the fontStyle and textDecoration parameters (always null); the
// default mask keeps the library's parameter positions.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;

public final class hl6 {
    private static Method text;

    private hl6() {
    }

    private static Method text() {
        if (text == null) {
            for (Method m : androidx.compose.material3.TextKt.class.getMethods()) {
                if (m.getName().startsWith("Text-") && m.getParameterCount() == 21 && m.getParameterTypes()[0] == String.class) {
                    text = m;
                    break;
                }
            }
        }
        return text;
    }

    // TextKt.Text(text, modifier, color, fontSize, fontStyle = null, fontWeight, fontFamily,
    // letterSpacing, textDecoration = null, textAlign, lineHeight, overflow, softWrap, maxLines,
    // minLines, onTextLayout, style, composer, changed, changed1, default)
    public static void b(String value, Modifier modifier, long color, long fontSize, mu1 fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Function1<?, ?> onTextLayout, em6 style, Composer composer, int changed, int changed1,
            int defaults) {
        try {
            // changed flags are passed as 0 ("uncertain"): the library compares every argument.
            text().invoke(null, value, modifier, color, fontSize, null, fontWeight == null ? null : fontWeight.weight,
                    fontFamily, letterSpacing, null, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
                    onTextLayout, style == null ? null : style.style, composer, 0, 0, defaults);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }
}
