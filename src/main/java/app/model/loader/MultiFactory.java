package app.model.loader;

/**
 * Stand-in for the image loader library's factory of multi-loaders (the registry's default one).
 * The registry only keeps it; it builds MultiModelLoader itself.
 */
public final class MultiFactory {

    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }
}
