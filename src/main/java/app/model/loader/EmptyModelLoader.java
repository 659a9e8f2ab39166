package app.model.loader;

/**
 * Stand-in for the image loader library's empty model loader: handed out while the registry is
 * already building a loader for the same entry, it handles no model and loads nothing.
 */
public final class EmptyModelLoader implements ModelLoader {

    public final int kind;

    public EmptyModelLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        return null;
    }
}
