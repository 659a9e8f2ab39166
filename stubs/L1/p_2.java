// Stand-in for an image loader's request options (minified L1.p_2); see C1.j.
package L1;

public class p_2 {
}
