// Stand-in name for androidx.compose.ui.semantics.Role's value read (R8-renamed; a = the role's
// int). Role is a Kotlin value class whose int is private: a reads it through the class's public
// unbox-impl method. Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.semantics.Role;
import java.lang.reflect.Method;

public final class l35 {
    private l35() {
    }

    private static Method unbox;

    // Role.value (unbox-impl)
    public static int a(Role role) {
        try {
            if (unbox == null) {
                unbox = Role.class.getMethod("unbox-impl");
            }
            return (Integer) unbox.invoke(role);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
