// Stand-in for the image loader's scale (served by no registry): fit the image inside its bounds,
// or fill them.
package app.image;

public enum ImageScale {
    FIT,
    FILL
}
