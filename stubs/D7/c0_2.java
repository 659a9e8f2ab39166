package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's nullable wrapper serializer (minified): its descriptor allows null. */
public final class c0_2 implements b_2 {
    public final b_2 serializer;

    public c0_2(b_2 serializer) {
        this.serializer = serializer;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> true;
    }
}
