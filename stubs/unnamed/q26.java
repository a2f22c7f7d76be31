// Stand-in name for androidx.compose.runtime.Updater (R8-renamed; f = set, e = the node hook applied
// each composition; also met as Updater and NodeUpdater). Hands on to compose-runtime's Composer.apply
// with the Updater's own rules.
package unnamed;

public final class q26 {
    private q26() {}

    /** Updater.set(value, block) */
    public static void f(Object block, Object composer, Object value) { ComposeNodes.set(block, composer, value); }
    public static void set(Object block, Object composer, Object value) { ComposeNodes.set(block, composer, value); }

    /** Updater.reconcile(block) */
    public static void e(Object composer, Object hook) { ComposeNodes.reconcile(composer, hook); }
    public static void update(Object composer, Object hook) { ComposeNodes.reconcile(composer, hook); }
    public static void apply(Object composer, Object hook) { ComposeNodes.reconcile(composer, hook); }

    /** Updater.init(block) */
    public static void init(Object composer, Object hook) { ComposeNodes.init(composer, hook); }
}
