/*
 * Pairs a model-loader registry, built on the given pool, with an engine Pool created with
 * argument 1.
 */
package app.model.loader;

public final class LoaderRegistryHolder {

    public final engine.Pool pool;
    public final ModelLoaderRegistry registry;

    public LoaderRegistryHolder(androidx.core.util.Pools.Pool factory) {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(factory);
        engine.Pool pool = new engine.Pool(1);
        this.registry = registry;
        this.pool = pool;
    }
}
