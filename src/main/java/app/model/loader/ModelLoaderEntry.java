package app.model.loader;

/**
 * Stand-in for the image loader library's registry entry: the model and data classes a factory
 * serves, and the factory that builds their loader.
 */
public final class ModelLoaderEntry {

    public final Class modelClass;
    public final Class dataClass;
    public final loader.LoaderFactory factory;

    public ModelLoaderEntry(Class modelClass, Class dataClass, loader.LoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
