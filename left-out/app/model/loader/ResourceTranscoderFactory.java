/*
 * Serves as a resource converter and as a loader factory sharing one Resources object. Conversion
 * wraps a non-null resource in a bitmap ResourceTranscoder. The factory side ignores the registry
 * and always pairs the Resources with the shared empty loader.
 */
package app.model.loader;

import android.content.res.Resources;

public final class ResourceTranscoderFactory
        implements LoaderFactory, transcode.ResourceConverter {

    public final Resources resources;

    public ResourceTranscoderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public engine.Resource convert(engine.Resource resource, load.Options options) {
        engine.Resource converted;
        Resources resources = this.resources;
        if (resource == null) {
            converted = null;
        } else {
            converted = new bitmap.ResourceTranscoder(resources, resource);
        }
        return converted;
    }

    @Override
    public ModelLoader build(ModelLoaderRegistry registry) {
        EmptyModelLoader emptyLoader = EmptyModelLoader.INSTANCE;
        Resources resources = this.resources;
        return new MultiModelLoader(resources, emptyLoader);
    }
}
