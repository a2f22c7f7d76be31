// Stand-in name for kotlin.text.Regex (R8-renamed; TaskRunner kind 21 is Regex.findAll's first
// step, find(input, 0)); wraps the real Regex and exposes its Pattern as `pattern` (nativePattern).
package unnamed;

import java.util.regex.Pattern;
import kotlin.text.Regex;

public final class ErrorFactoryType {
    public final Regex regex;
    public final Pattern pattern;

    public ErrorFactoryType(Regex regex) {
        this.regex = regex;
        this.pattern = regex.toPattern();
    }
}
