package C7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's Encoder (minified): D encodes a value with a serializer, s encodes null. */
public interface d_2 {
    void D(b_2 serializer, Object value);

    void s();
}
