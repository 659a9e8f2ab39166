// Stand-in for the file kinds of a newer Lottie's network cache (the served Lottie 6.0.1 has no
// gzip kind), which DispatchCallback.parseAnimation names: each with its file extension.
package app.dispatch2;

public enum a_2 {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    a_2(String extension) {
        this.extension = extension;
    }

    public String tempExtension() {
        return ".temp" + extension;
    }
}
