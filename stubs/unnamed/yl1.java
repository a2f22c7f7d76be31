// Stand-in name for androidx.media3.extractor.ExtractorInput (R8-renamed): extends the real interface.
package unnamed;

public interface yl1 extends androidx.media3.extractor.ExtractorInput {
}
