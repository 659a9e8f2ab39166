package t5;

import java.util.Map;

/** Stand-in for the Firebase encoders' minified FieldDescriptor: a field's name (a) and its annotations by type (b). */
public final class d_2 {
    public final String a;
    public final Map<Class<?>, Object> b;

    public d_2(String name, Map<Class<?>, Object> properties) {
        this.a = name;
        this.b = properties;
    }
}
