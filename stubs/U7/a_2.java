package U7;

/** Stand-in for a char buffer (minified), which is not on our class path: c ensures capacity, b appends a string, a a char. */
public class a_2 {
    public final StringBuilder buffer = new StringBuilder();

    public void c(int extra) {
        buffer.ensureCapacity(buffer.length() + extra);
    }

    public void b(String text) {
        buffer.append(text);
    }

    public void a(char c) {
        buffer.append(c);
    }
}
