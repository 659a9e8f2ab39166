package u5;

/**
 * Stand-in for the Firebase encoders' minified EncoderConfig: the type an encoder builder
 * (app.protobuf.ProtobufConfig) implements. It declares nothing the app calls.
 */
public interface b_2 {
}
