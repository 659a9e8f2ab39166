package D7;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import z7.b_2;

/** Stand-in for kotlinx-serialization's platform lookups (minified). No generated serializers exist here. */
public final class g0_2 {
    public static b_2 d(KClass<?> kClass, b_2... typeArgumentSerializers) {
        return null;
    }

    public static KClass<?> g(KType type) {
        return (KClass<?>) type.getClassifier();
    }

    public static void h(KClass<?> kClass) {
        throw new IllegalArgumentException("Serializer for class '" + kClass.getSimpleName() + "' is not found.");
    }
}
