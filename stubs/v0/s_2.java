package v0;

/** Stand-in for emoji2's font request config (minified), which is not on our class path: b is its metadata loader. */
public class s_2 {
    public final r_2 b;

    public s_2(r_2 loader) {
        this.b = loader;
    }
}
