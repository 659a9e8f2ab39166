// Stand-in for an image loader (minified B1.l_2); see C1.j.
package B1;

public class l_2 {
}
