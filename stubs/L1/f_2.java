// Stand-in for an image loader's success result (minified L1.f_2); see L1.j.
package L1;

public class f_2 {
}
