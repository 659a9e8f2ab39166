package app.model.loader;

import java.util.List;

/**
 * Stand-in for the image loader library's multi-loader: several loaders registered for one model
 * and data class. It handles a model any of them handles, and loads through the first of them
 * that gives load data for it.
 */
public final class MultiModelLoader implements ModelLoader {

    public final int kind;
    public final List loaders;
    public final androidx.core.util.Pools.Pool throwableListPool;

    public MultiModelLoader(int kind, List loaders, androidx.core.util.Pools.Pool throwableListPool) {
        this.kind = kind;
        this.loaders = loaders;
        this.throwableListPool = throwableListPool;
    }

    @Override
    public boolean handles(Object model) {
        for (Object loader : this.loaders) {
            if (((ModelLoader) loader).handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        for (Object loader : this.loaders) {
            ModelLoader modelLoader = (ModelLoader) loader;
            if (modelLoader.handles(model)) {
                LoadData loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    return loadData;
                }
            }
        }
        return null;
    }
}
