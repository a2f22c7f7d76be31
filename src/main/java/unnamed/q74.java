package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import okio.FileSystem;
import okio.Path;
import okio.internal.ZipFilesKt;

/**
 * R8's merged lambda class under this name; the tree builds only kind 8: the lazy list of class-path
 * roots of a ResourceFileSystem (okio's toClasspathRoots). Each root pairs a file system (ln1) with
 * the base path (sg4) inside it: directories of getResources("") on the system file system, and the
 * jar of each META-INF/MANIFEST.MF as a zip file system (keeping only entries that keepPath keeps)
 * under "/".
 */
public final class q74 implements Function0<List<Pair<ln1, sg4>>> {
    public final int kind;
    public final Object target;

    public q74(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public List<Pair<ln1, sg4>> invoke() {
        if (kind != 8) {
            throw new IllegalStateException("lambda kind " + kind);
        }
        ClassLoader classLoader = ((ResourceFileSystem) target).classLoader;
        List<Pair<ln1, sg4>> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(classLoader.getResources(""))) {
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                roots.add(new Pair<>(ln1.l, new sg4(Path.get(new File(url.toURI())))));
            }
            for (URL url : Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                String urlString = url.toString();
                if (!urlString.startsWith("jar:file:")) {
                    continue;
                }
                int suffixStart = urlString.lastIndexOf('!');
                if (suffixStart == -1) {
                    continue;
                }
                Path jar = Path.get(new File(URI.create(urlString.substring("jar:".length(), suffixStart))));
                FileSystem zip = ZipFilesKt.openZip(jar, FileSystem.SYSTEM,
                        entry -> jy4.M(new sg4(entry.getCanonicalPath())));
                roots.add(new Pair<>(new am2(zip), ResourceFileSystem.ROOT));
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return roots;
    }
}
