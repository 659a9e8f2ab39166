// Stand-in for a dependency-injection provider under its minified name: get() hands out the
// object it provides (the app's merged dispatcher implements it; MultiTypeHolder reads through it).
package U6;

public interface a_2 {
    Object get();
}
