package app.protobuf;

import java.lang.annotation.Annotation;

/** Stand-in for the Firebase protobuf encoder's built field annotation (minified): one DataFetcher with its tag. */
public final class ProtobufTag implements DataFetcher {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return DataFetcher.class;
    }
}
