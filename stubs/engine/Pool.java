// Stand-in for an image loader's internal pool (minified; served by no registry under this name)
// that app.model.loader.LoaderRegistryHolder makes beside its model-loader registry. Nothing makes
// that holder here, so none is ever made.
package engine;

public class Pool {
    public Pool(int size) {
    }
}
