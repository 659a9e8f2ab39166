package t5;

import java.io.IOException;

/** Stand-in for the Firebase encoders' minified Encoder type: writes one value into a context. */
public interface b_2<T, C> {
    void encode(T value, C context) throws IOException;
}
