package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.ParserException;
import java.io.EOFException;

/**
 * read may end with EOFException or ParserException; seek moves to a new position.
 */
public interface Extractor {
    long read(ExtractorInput input) throws EOFException, ParserException;

    z95 source();

    void seek(long position);
}
