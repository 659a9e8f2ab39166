package D7;

import z7.b_2;

/** Stand-in for kotlinx-serialization's triple serializer (minified), which is not on our class path: holds its parts. */
public final class x0_2 implements b_2 {
    public final b_2 first;
    public final b_2 second;
    public final b_2 third;

    public x0_2(b_2 first, b_2 second, b_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
