package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's map serializer (0 hash map, 1 linked map) (minified), which is not on our class path: holds its parts. */
public final class J_2 implements b_2 {
    public final b_2 key;
    public final b_2 value;
    public final int kind;

    public J_2(b_2 key, b_2 value, int kind) {
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
