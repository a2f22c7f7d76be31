// Stand-in name for the type of ComposeUiNode.Constructor (a kotlin Function0 that makes a
// LayoutNode; R8-renamed). Hands on to compose-ui: `of` wraps the library's constructor function.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface mp2 extends Function0<Object> {
    static mp2 of(Function0<?> real) {
        if (real instanceof mp2) return (mp2) real;
        return real::invoke;
    }
}
