package y5;

import kotlin.reflect.KType;
import z7.b_2;

/** Stand-in for kotlinx-serialization's SerializersModule (minified). It holds no serializers, so a lookup finds none. */
public class d_2 {
    public static b_2 p0(d_2 module, KType type, boolean failOnMissing) {
        return null;
    }
}
