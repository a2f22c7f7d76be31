package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.EOFException;

/**
 * read may end with EOFException or gg4; seek moves to a new position.
 */
public interface Extractor {
    long read(ExtractorInput input) throws EOFException, gg4;

    z95 source();

    void seek(long position);
}
