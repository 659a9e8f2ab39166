// Stand-in for an image loader's request (minified L1.k_2); see L1.j.
package L1;

public class k_2 {
}
