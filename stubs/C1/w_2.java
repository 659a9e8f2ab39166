// Stand-in for an image loader's bitmap decoder (minified C1.w_2) that
// app.hider.adapter.ResultFactory builds; see C1.j. Nothing asks for one here.
package C1;

public class w_2 extends k_2 {
    public w_2(Object source, L1.p_2 options) {
    }
}
