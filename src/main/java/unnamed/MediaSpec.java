/*
 * Value object pairing a codec, a resolution and a PlayerDecoder, each possibly null, with
 * equality, hashing and text output over all three.
 */
package unnamed;

public final class MediaSpec {
    
    public final String codec;
    
    public final String resolution;
    
    public final PlayerDecoder decoder;
    
    public MediaSpec(String codec, String resolution, PlayerDecoder decoder) {
        super();
        this.codec = codec;
        this.resolution = resolution;
        this.decoder = decoder;
    }
    
    public final String getCodec() {
        return codec;
    }
    
    public final PlayerDecoder getDecoder() {
        return decoder;
    }
    
    public final String getResolution() {
        return resolution;
    }
    
    @Override
    public final boolean equals(Object other) {
        // Fields are compared with jk2.h in the order codec, resolution, decoder, stopping at the
        // first mismatch.
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaSpec)) {
            return false;
        } else {
            MediaSpec spec = (MediaSpec) other;
            if (!jk2.h(this.codec, spec.codec)) {
                return false;
            } else if (!jk2.h(this.resolution, spec.resolution)) {
                return false;
            } else {
                return jk2.h(this.decoder, spec.decoder);
            }
        }
    }
    
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with null counted as 0, e.g. codec "a" (hash 97)
        // with null resolution and decoder gives 97 * 31 * 31 = 93217.
        String text = this.codec;
        int decoderHash = 0;
        int result;
        if (text == null) {
            result = 0;
        } else {
            result = text.hashCode();
        }
        
        text = this.resolution;
        if (text == null) {
            result *= 31;
        } else {
            result = (result * 31) + text.hashCode();
        }
        
        PlayerDecoder decoder = this.decoder;
        if (decoder != null) {
            decoderHash = decoder.hashCode();
        }
        
        return result * 31 + decoderHash;
    }
    
    @Override
    public final String toString() {
        // Null fields print as the text null, e.g. MediaSpec(codec=x, resolution=null,
        // decoder=null).
        StringBuilder builder = new StringBuilder("MediaSpec(codec=");
        builder.append(this.codec).append(", resolution=").append(this.resolution).append(", decoder=").append(this.decoder).append(")");
        return builder.toString();
    }
    
}
