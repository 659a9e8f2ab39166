package models;

import android.net.Uri;

import app.journal.TaggedDispatcher;
import app.model.loader.LoadData;
import app.model.loader.ModelLoader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Stand-in for the image loader library's string loader: a model given as text is parsed to a Uri
 * and loaded through the fetcher that the wrapped dispatcher (a Uri fetcher factory) opens.
 */
public final class WrappedModelLoader implements ModelLoader {

    public final TaggedDispatcher factory;

    public WrappedModelLoader(TaggedDispatcher factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof String;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        String text = (String) model;
        if (text.isEmpty()) {
            return null;
        }
        Uri uri = text.charAt(0) == '/' ? Uri.fromFile(new java.io.File(text)) : Uri.parse(text);
        return new LoadData(new ObjectKey(model), this.factory.open(uri));
    }
}
