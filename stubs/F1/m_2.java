// Stand-in for an image loader's fetched source (minified F1.m_2): a is the source; see C1.j.
package F1;

public class m_2 {
    public Object a;
}
