package X6;

import java.util.ArrayList;

/** Stand-in for Kotlin's internal ListBuilder (minified): c is the length, d marks it read-only, f() checks it is still mutable, f the empty list. */
public final class c_2 extends ArrayList<Object> {
    public static final c_2 f = new c_2(0);
    public int c;
    public boolean d;

    public c_2(int capacity) {
        super(capacity);
    }

    @Override
    public boolean add(Object element) {
        f();
        c++;
        return super.add(element);
    }

    public void f() {
        if (d) throw new UnsupportedOperationException();
    }
}
