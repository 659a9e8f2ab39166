package app.protobuf;

/** Stand-in for the Firebase protobuf encoder's enum type (minified): an enum written as its number. */
public interface ThumbnailFactory {
    int getNumber();
}
