package app.protobuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Firebase protobuf encoder's field annotation (minified): the field's protobuf tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DataFetcher {
    int tag();
}
