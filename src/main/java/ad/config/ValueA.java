package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class ValueA extends GeneratedMessageLite<ValueA, ValueABuilder> {
    private static final ValueA DEFAULT_INSTANCE = new ValueA();

    static {
        registerDefaultInstance(ValueA.class, DEFAULT_INSTANCE);
    }

    private ValueA() {
    }

    public static ValueA getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ValueA();
            case NEW_BUILDER:
                return new ValueABuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                return null;
        }
    }
}
