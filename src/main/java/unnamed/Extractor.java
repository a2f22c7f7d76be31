package unnamed;

import java.io.EOFException;

/**
 * read may end with EOFException or gg4; seek moves to a new position.
 */
public interface Extractor {
    long read(yl1 input) throws EOFException, gg4;

    z95 source();

    void seek(long position);
}
