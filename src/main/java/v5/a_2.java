package v5;

import java.io.IOException;
import java.util.Map;

import app.protobuf.ProtobufWriter;

/**
 * Stand-in for the Firebase protobuf encoder's two built-in object encoders (minified), by kind:
 * 1 writes a map entry as key (field 1) and value (field 2); any other kind is the fallback for a
 * type with no encoder, which fails.
 */
public final class a_2 implements t5.e_2<Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, t5.f_2 context) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) value;
            context.e(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
            context.e(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        throw new t5.c_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
