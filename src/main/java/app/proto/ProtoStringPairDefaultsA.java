package app.proto;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat.FieldType;

public abstract class ProtoStringPairDefaultsA {
    /**
     * Created once at class load from two FieldType.STRING types and shared by every user.
     */
    public static final MapEntryLite defaultInstance = MapEntryLite.newDefaultInstance(FieldType.STRING, "", FieldType.STRING, "");
}
