package t5;

import java.io.IOException;

/** Stand-in for the Firebase encoders' minified ObjectEncoderContext: adds one field value (boolean, double, long, int, object). */
public interface f_2 {
    f_2 a(d_2 field, boolean value) throws IOException;

    f_2 b(d_2 field, double value) throws IOException;

    f_2 c(d_2 field, long value) throws IOException;

    f_2 d(d_2 field, int value) throws IOException;

    f_2 e(d_2 field, Object value) throws IOException;
}
