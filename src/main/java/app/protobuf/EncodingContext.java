/*
 * Value context that ProtobufWriter hands to a registered value encoder. The writer sets the field
 * descriptor and skipDefault, and the encoder may then write exactly one string or boolean, which
 * is forwarded to the writer under that field. A second write throws c_2 until the writer resets
 * encoded.
 */
package app.protobuf;

import java.io.IOException;

public final class EncodingContext implements t5.h_2 {
    public t5.d_2 fieldDescriptor;
    public boolean encoded = false;
    public boolean skipDefault = false;
    public final ProtobufWriter encoder;

    public EncodingContext(ProtobufWriter encoder) {
        this.encoder = encoder;
    }

    @Override
    public final t5.h_2 f(String value) throws IOException {
        if (encoded) {
            throw new t5.c_2("Cannot encode a second value in the ValueEncoderContext");
        }

        encoded = true;
        encoder.encodeObject(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public final t5.h_2 g(boolean value) throws IOException {
        if (encoded) {
            throw new t5.c_2("Cannot encode a second value in the ValueEncoderContext");
        }

        encoded = true;
        // Booleans go to the writer as the int 1 or 0.
        encoder.encodeInt(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
