package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's String serializer (minified); a is its one instance. */
public final class v0_2 implements b_2 {
    public static final v0_2 a = new v0_2();

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
