package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's collection serializer (0 list, 1 hash set, 2 linked set) (minified), which is not on our class path: holds its parts. */
public final class c_2 implements b_2 {
    public final b_2 element;
    public final int kind;

    public c_2(b_2 element, int kind) {
        this.element = element;
        this.kind = kind;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
