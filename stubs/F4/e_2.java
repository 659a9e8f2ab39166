package F4;

/** Stand-in for a library class under its minified name: the ignored second parameter of a DispatchCallback constructor. No member is called. */
public class e_2 {
}
