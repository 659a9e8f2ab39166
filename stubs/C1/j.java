// Stand-in for an image loader's decoder factory (minified C1.j; served by no registry here):
// what app.hider.adapter.ResultFactory implements. No image loader of that kind runs here.
package C1;

public interface j {
    k_2 a(F1.m_2 result, L1.p_2 options, B1.l_2 loader);
}
