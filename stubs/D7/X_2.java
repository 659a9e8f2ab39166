package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's entry (0) or pair (1) serializer (minified), which is not on our class path: holds its parts. */
public final class X_2 implements b_2 {
    public final b_2 first;
    public final b_2 second;
    public final int kind;

    public X_2(b_2 first, b_2 second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
