package K7;

/** Stand-in for an HTTP protocol version (minified), which is not on our class path: b the protocol name, c major, d minor. */
public class j {
    public final String b;
    public final int c;
    public final int d;

    public j(String protocol, int major, int minor) {
        this.b = protocol;
        this.c = major;
        this.d = minor;
    }
}
