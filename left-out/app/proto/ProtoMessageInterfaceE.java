package app.proto;

import com.google.protobuf.Q3_2;

/**
 * Marker interface that adds no members beyond Q3_2.
 */
public interface ProtoMessageInterfaceE extends Q3_2 {
}
