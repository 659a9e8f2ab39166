package app.proto;

import com.google.protobuf.H3_2;
import com.google.protobuf.U5_2;

public abstract class ProtoStringPairDefaultsA {
    /**
     * Created once at class load from two U5_2.STRING types and shared by every user.
     */
    public static final H3_2 defaultInstance = H3_2.newDefaultInstance(U5_2.STRING, "", U5_2.STRING, "");
}
