/*
 * Read-only file system that serves class-loader resources. For metadata, handles and listings,
 * paths are made relative to ROOT and then looked up under each entry of roots, a lazily built
 * list of file system and base path pairs. S instead opens the resource through
 * classLoader.getResource. L, a, i, l and m each throw an IOException that names this file system
 * as read-only.
 */
package unnamed;

import java.io.FileNotFoundException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ResourceFileSystem extends ln1 {

    public static final sg4 ROOT = um2.x("/");
    public final ClassLoader classLoader;
    public final ln1 delegate;
    /**
     * Built on first access by q74, then reused by J, y and D.
     */
    public final Lazy roots;

    public ResourceFileSystem(ClassLoader classLoader) {
        am2 systemFileSystem = ln1.l;
        systemFileSystem.getClass();
        this.classLoader = classLoader;
        this.delegate = systemFileSystem;
        this.roots = LazyKt.lazy(new q74(8, this));
    }

    @Override
    public final zl2 J(sg4 file) {
        // Paths that jy4.M rejects are reported through ow0.k with file not found and give null.
        if (!jy4.M(file)) {
            ow0.k(file, "file not found: ");
            return null;
        }
        sg4 root = ROOT;
        // relativePath, the file's path relative to ROOT, is handed to each root's base through e.
        String relativePath = c.a(root, file, true).d(root).l.r();
        // Roots are tried in list order, and the first that does not throw FileNotFoundException
        // wins; any other exception from a root propagates.
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            ln1 fileSystem = (ln1) pair.getFirst();
            sg4 base = (sg4) pair.getSecond();
            try {
                // Lets the undeclared checked exception of the delegate be caught here.
                if (false) {
                    throw (FileNotFoundException) null;
                }
                return fileSystem.J(base.e(relativePath));
            } catch (FileNotFoundException ignored) {
            }
        }
        // Reached when roots is empty or every root threw FileNotFoundException.
        ow0.k(file, "file not found: ");
        return null;
    }

    @Override
    public final tx5 L(sg4 file, boolean mustCreate) {
        throw sneakyThrow(new IOException(this + " is read-only"));
    }

    @Override
    public final l06 S(sg4 file) {
        try {
            URLConnection openConnection;
            if (!jy4.M(file)) {
                ow0.k(file, "file not found: ");
                return null;
            }
            sg4 root = ROOT;
            String relativePath = c.a(root, file, false).d(root).l.r();
            // This reads straight from the class loader and ignores roots, so it follows
            // getResource's own search order.
            URL resource = this.classLoader.getResource(relativePath);
            if (resource == null) {
                ow0.k(file, "file not found: ");
                return null;
            }
            openConnection = resource.openConnection();
            // Caching is turned off for jar connections, so the stream does not come from a
            // JarFile shared through the URL cache.
            if (openConnection instanceof JarURLConnection) {
                ((JarURLConnection) openConnection).setUseCaches(false);
            }
            InputStream inputStream = openConnection.getInputStream();
            inputStream.getClass();
            return xh3.b0(inputStream);
        } catch (Throwable thrown) {
            // Any exception, including an IOException from opening the stream, is rethrown
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final tx5 a(sg4 file) {
        throw sneakyThrow(new IOException(this + " is read-only"));
    }

    @Override
    public final void i(sg4 source, sg4 target) {
        throw sneakyThrow(new IOException(this + " is read-only"));
    }

    @Override
    public final void l(sg4 file) {
        throw sneakyThrow(new IOException(this + " is read-only"));
    }

    @Override
    public final void m(sg4 dir) {
        throw sneakyThrow(new IOException(this + " is read-only"));
    }

    @Override
    public final List y(sg4 dir) {
        dir.getClass();
        sg4 root = ROOT;
        String relativePath = c.a(root, dir, true).d(root).l.r();
        // A LinkedHashSet drops children listed under more than one root and keeps them in
        // first-seen order.
        LinkedHashSet result = new LinkedHashSet();
        boolean found = false;
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            ln1 fileSystem = (ln1) pair.getFirst();
            sg4 base = (sg4) pair.getSecond();
            try {
                // Lets the undeclared checked exception of the delegate be caught here.
                if (false) {
                    throw (IOException) null;
                }
                // An IOException from one root skips only that root.
                List children = fileSystem.y(base.e(relativePath));
                ArrayList kept = new ArrayList();
                for (Object child : children) {
                    if (jy4.M((sg4) child)) {
                        kept.add(child);
                    }
                }
                ArrayList mapped = new ArrayList(z80.S(kept));
                for (Object child : kept) {
                    sg4 childPath = (sg4) child;
                    String basePath = base.l.r();
                    // The child's path is stripped of its base's text, and backslashes become
                    // slashes. Example: base C:\r and child C:\r\img\a.png give /img/a.png, which
                    // is then passed to ROOT.e.
                    String relative = StringsKt.removePrefix(childPath.l.r(), basePath).replace('\\', '/');
                    relative.getClass();
                    mapped.add(ROOT.e(relative));
                }
                CollectionsKt.addAll(result, mapped);
                // Set once any root lists the directory, even with no children, so an empty
                // listing returns an empty list rather than null.
                found = true;
            } catch (IOException ignored) {
            }
        }
        if (found) {
            return y80.G0(result);
        }
        ow0.k(dir, "file not found: ");
        return null;
    }

    @Override
    public final cn1 D(sg4 path) {
        path.getClass();
        if (jy4.M(path)) {
            sg4 root = ROOT;
            String relativePath = c.a(root, path, true).d(root).l.r();
            // Returns the first non-null metadata. Exceptions from a root are not caught here, and
            // rejected or unmatched paths give null without calling ow0.k.
            for (Pair pair : (List<Pair>) this.roots.getValue()) {
                cn1 metadata = ((ln1) pair.getFirst()).D(((sg4) pair.getSecond()).e(relativePath));
                if (metadata != null) {
                    return metadata;
                }
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
