package z7;

/** Stand-in for kotlinx-serialization's KSerializer (minified), which is not on our class path: what AndroidUtils calls. */
public interface b_2 {

    /** Stand-in for SerialDescriptor; b() tells whether the value may be null. */
    interface Descriptor {
        boolean b();
    }

    Descriptor getDescriptor();
}
