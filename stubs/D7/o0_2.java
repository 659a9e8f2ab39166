package D7;

import kotlin.reflect.KClass;
import z7.b_2;

/** Stand-in for kotlinx-serialization's array serializer (minified), which is not on our class path: holds its parts. */
public final class o0_2 implements b_2 {
    public final KClass<Object> elementClass;
    public final b_2 element;

    public o0_2(KClass<Object> elementClass, b_2 element) {
        this.elementClass = elementClass;
        this.element = element;
    }

    @Override
    public Descriptor getDescriptor() {
        return () -> false;
    }
}
