// Stand-in for an image loader's decoder (minified C1.k_2); see C1.j.
package C1;

public class k_2 {
}
