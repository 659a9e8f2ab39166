package loader;

import app.model.loader.ModelLoader;
import app.model.loader.ModelLoaderRegistry;

/**
 * Stand-in for the image loader library's model loader factory: builds a loader from the
 * registry, which it may ask for the loaders it wraps.
 */
public interface LoaderFactory {
    ModelLoader createLoader(ModelLoaderRegistry registry);
}
