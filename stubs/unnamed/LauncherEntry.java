// Stand-in name for the launcher that androidx.activity.result.ActivityResultRegistry.register returns (R8-renamed),
// as ViewActionTask case 11 reads it inlined: its registry, its key and its contract (request). A plain stand-in that
// only holds them (the library's class is anonymous).
package unnamed;

public final class LauncherEntry {
    public final Registry registry;
    public final String key;
    public final RequestKey request;

    public LauncherEntry(Registry registry, String key, RequestKey request) {
        this.registry = registry;
        this.key = key;
        this.request = request;
    }
}
