package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface that adds no members beyond MessageLiteOrBuilder.
 */
public interface ProtoMessageInterfaceL extends MessageLiteOrBuilder {
}
