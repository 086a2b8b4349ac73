package app.metadata;

import com.google.android.exoplayer2.Format;

/**
 * Chooses the decoder for a track format. The project ships no metadata decoders, so DEFAULT
 * supports no format.
 */
public interface DecoderFactory {
    DecoderFactory DEFAULT = new DecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            return false;
        }

        @Override
        public Decoder createDecoder(Format format) {
            // Throws for every format, which matches supportsFormat always returning false.
            throw new IllegalArgumentException("No metadata decoder for " + format.sampleMimeType);
        }
    };

    /**
     * This must be true before createDecoder is called for the same format.
     */
    boolean supportsFormat(Format format);

    Decoder createDecoder(Format format);
}
