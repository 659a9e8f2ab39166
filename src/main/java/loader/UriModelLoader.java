package loader;

import android.net.Uri;

import app.model.loader.LoadData;
import app.model.loader.ModelLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Stand-in for the image loader library's Uri loader (the app's copy of its loader interface is
 * not the library's): loads file, content and android.resource Uris through the fetcher its
 * factory opens.
 */
public final class UriModelLoader implements ModelLoader {

    public final UriFetcherFactory factory;

    public UriModelLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return new LoadData(new ObjectKey(uri), this.factory.open(uri));
    }
}
