// Stand-in name for androidx.activity.compose.ManagedActivityResultLauncher (R8-renamed), as ViewActionTask case 11
// reads it inlined: registry = its launcher holder, whose entry is the registered launcher (null before it is set up).
// The library keeps them private or internal, so this is a plain stand-in that only holds them.
package unnamed;

public final class LauncherHost {
    public final Holder registry = new Holder();

    /** ActivityResultLauncherHolder: launcher = entry. */
    public static final class Holder {
        public LauncherEntry entry;
    }
}
