// Stand-in name for androidx.media3.decoder.Decoder (R8-renamed): extends the real interface.
package unnamed;

public interface xu0<I, O, E extends androidx.media3.decoder.DecoderException>
        extends androidx.media3.decoder.Decoder<I, O, E> {
}
