package t5;

/** Stand-in for the Firebase encoders' minified EncodingException: a value that cannot be encoded. */
public final class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
