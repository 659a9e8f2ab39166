/*
 * Abstract base that shares one default encoder, built with argument 2.
 */
package app.protobuf;

public abstract class ProtobufConfig implements u5.b_2 {
    public static final v5.a_2 DEFAULT_ENCODER = new v5.a_2(2);
}
