/*
 * Contract for turning a model object into LoadData for a requested width and height with Glide
 * options.
 */
package app.model.loader;

public interface ModelLoader {
    public boolean handles(Object model);
    public LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options);
}
