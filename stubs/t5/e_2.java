package t5;

/** Stand-in for the Firebase encoders' minified ObjectEncoder: writes an object's fields into an object context. */
public interface e_2<T> extends b_2<T, f_2> {
}
