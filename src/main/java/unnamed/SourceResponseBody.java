/*
 * Wraps a bx source as an AutoCloseable, so a try-with-resources block closes the source when it
 * ends. equals, hashCode and toString depend only on the wrapped source, so two wrappers of equal
 * sources are equal.
 */
package unnamed;

import java.io.IOException;

public final class SourceResponseBody implements AutoCloseable {
    public final bx source;

    public SourceResponseBody(bx source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SourceResponseBody) {
            bx other = ((SourceResponseBody) obj).source;
            if (this.source.equals(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "SourceResponseBody(source=" + this.source + ")";
    }
}
