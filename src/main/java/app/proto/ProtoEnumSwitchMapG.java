/*
 * Builds, once when the class loads, an array mapping each MethodToInvoke ordinal to a case number
 * 1 through 7, so switch code can index by ordinal and branch on the number.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Ordinal lookup table for switches over MethodToInvoke
public abstract class ProtoEnumSwitchMapG {
    /**
     * Length is values().length, so any ordinal is in range; slots never written hold 0.
     */
    public static final int[] $SwitchMap$com$google$protobuf$K2_2 = new int[MethodToInvoke.values().length];

    static {
        // Guarding each entry separately keeps one missing constant from stopping the rest; e.g.
        // SET_MEMOIZED_IS_INITIALIZED's slot holds 7.
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$K2_2[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
