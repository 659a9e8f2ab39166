package t5;

/** Stand-in for the Firebase encoders' minified ValueEncoder: writes a value as one primitive into a value context. */
public interface g_2<T> extends b_2<T, h_2> {
}
