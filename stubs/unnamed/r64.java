package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.qualifier.Qualifier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
public final class r64 {
    private r64() {
    }

    // --- Koin ---
    /** Koin's Scope.get(T::class, qualifier) as a definition body calls it (scope and parameters checked first). */
    public static Object h(f75 scope, uf4 parameters, Class clazz, Qualifier qualifier) {
        scope.getClass();
        parameters.getClass();
        return scope.g(JvmClassMappingKt.getKotlinClass(clazz), qualifier);
    }

    // Compose runtime (outlined): Updater.set(compositeKeyHash, SetCompositeKeyHash) then the node hook
    public static void u(int hash, Object composer, Object setHash, Object composer2, Object hook) {
        CacheKeys.emitCompositeKeyHash(hash, composer, setHash, composer2, hook);
    }

    // Compose runtime (outlined): an empty replace group for an unmatched when branch, then Kotlin's
    // NoWhenBranchMatchedException for the caller to throw
    public static kotlin.NoWhenBranchMatchedException d(int key, Object composer, boolean node) {
        ty1 c = ty1.of(composer);
        c.a0(key);
        c.p(node);
        return new kotlin.NoWhenBranchMatchedException();
    }

    // Compose (outlined): a replace group around stringResource(id)
    public static String m(Object composer, int key, int id, Object composer2, boolean node) {
        ty1 c = ty1.of(composer);
        c.a0(key);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(id, ty1.unwrap(composer2), 0);
        c.p(node);
        return text;
    }

    // --- Compose UI members ---

    // new FocusRequester(), then Composer.updateRememberedValue(it)
    public static as1 f(Composer composer) {
        as1 requester = new as1();
        composer.updateRememberedValue(requester);
        return requester;
    }

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then SizeKt.fillMaxWidth(filled, fraction)
    public static ip3 g(Modifier spaced, float height, Composer composer, Modifier filled, float fraction) {
        j26.f(composer, zx5.g(spaced, height));
        return zx5.e(filled, fraction);
    }

    // --- Compose UI members ---

    // SpacerKt.Spacer(SizeKt.height(spaced, height.dp)), then StringResources_androidKt.stringResource(id)
    public static String i(float height, int id, Composer spacerComposer, Composer composer, Modifier spaced) {
        j26.f(spacerComposer, zx5.g(spaced, height));
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, ty1.unwrap(composer), 0);
    }

    // --- string outline (ComposeUiHelper.outOfBoundsMessage) ---
    // R8 string-concatenation outline: prefix + value (java.lang.StringBuilder)
    public static String j(int value, String prefix) {
        return prefix + value;
    }
    // --- end string outline ---
}
