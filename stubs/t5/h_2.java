package t5;

import java.io.IOException;

/** Stand-in for the Firebase encoders' minified ValueEncoderContext: takes one string or boolean. */
public interface h_2 {
    h_2 f(String value) throws IOException;

    h_2 g(boolean value) throws IOException;
}
