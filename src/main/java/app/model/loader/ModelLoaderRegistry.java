/*
 * Finds model loaders whose registered model and data classes fit a request, and joins several
 * matches into one MultiModelLoader. Every method is synchronized on the registry. activeEntries
 * guards against recursion: an entry is marked while its factory builds a loader, so a factory
 * that asks the registry again skips that same entry. On any failure the marks are cleared before
 * the error is rethrown.
 */
package app.model.loader;

import java.util.ArrayList;
import java.util.HashSet;

public final class ModelLoaderRegistry {

    public static final MultiFactory DEFAULT_MULTI_FACTORY = new MultiFactory(10);
    public static final EmptyModelLoader EMPTY_MODEL_LOADER = new EmptyModelLoader(2);
    /**
     * Entries whose factory is building a loader right now; always empty once a public call has
     * returned.
     */
    public final HashSet activeEntries;
    public final ArrayList entries;
    public final androidx.core.util.Pools.Pool factory;
    public final MultiFactory multiFactory;

    public ModelLoaderRegistry(androidx.core.util.Pools.Pool factory) {
        MultiFactory multiFactory = DEFAULT_MULTI_FACTORY;
        this.entries = new ArrayList();
        this.activeEntries = new HashSet();
        this.factory = factory;
        this.multiFactory = multiFactory;
    }

    /**
     * Each matching entry's factory is called with this registry, so factories can look up other
     * loaders while the current entry is marked.
     */
    public final synchronized ArrayList getFactoriesForModel(Class modelClass) {
        try {
            ArrayList loaders = new ArrayList();
            for (ModelLoaderEntry entry : (ArrayList<ModelLoaderEntry>) this.entries) {
                // isAssignableFrom lets an entry for a supertype serve subtypes; an entry for
                // Object matches every model class.
                if (!this.activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    this.activeEntries.add(entry);
                    loaders.add(entry.factory.createLoader(this));
                    this.activeEntries.remove(entry);
                }
            }
            return loaders;
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
    }

    /**
     * Matches on both model and data class. Several loaders are combined, one is returned as is,
     * and none gives the empty loader when entries were skipped as active, or else throws
     * NoModelLoaderAvailableException.
     */
    public final synchronized ModelLoader build(Class modelClass, Class dataClass) {
        try {
            ArrayList loaders = new ArrayList();
            boolean skippedActive = false;
            for (ModelLoaderEntry entry : (ArrayList<ModelLoaderEntry>) this.entries) {
                if (this.activeEntries.contains(entry)) {
                    skippedActive = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    this.activeEntries.add(entry);
                    loaders.add(entry.factory.createLoader(this));
                    this.activeEntries.remove(entry);
                }
            }
            if (loaders.size() > 1) {
                return new MultiModelLoader(2, loaders, this.factory);
            } else if (loaders.size() == 1) {
                return (ModelLoader) loaders.get(0);
            } else if (skippedActive) {
                return EMPTY_MODEL_LOADER;
            } else {
                throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
    }

    /**
     * Returns each matching data class once, in registration order, using a list scan to drop
     * duplicates.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses;
        dataClasses = new ArrayList();
        for (ModelLoaderEntry entry : (ArrayList<ModelLoaderEntry>) this.entries) {
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }
}
