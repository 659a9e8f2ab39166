/*
 * Final D2_2 subclass typed as ProtoMessageInterfaceF; its constructor only forwards the L2_2
 * argument.
 */
package app.proto;

import com.google.protobuf.D2_2;
import com.google.protobuf.L2_2;

public final class ProtoMessageTypeE extends D2_2 implements ProtoMessageInterfaceF {
    public ProtoMessageTypeE(L2_2 builder) {
        super(builder);
    }

}
