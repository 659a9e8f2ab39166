// Stand-in for an image loader's request listener (minified L1.j): h() is told a request succeeded.
// No image loader of that kind runs here; the app's merged dispatcher implements it.
package L1;

public interface j {
    void h(k_2 request, f_2 result);
}
