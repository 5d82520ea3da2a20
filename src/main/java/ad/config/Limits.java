package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class Limits extends GeneratedMessageLite<Limits, Limits.Builder> {
    private static final Limits DEFAULT_INSTANCE = new Limits();

    static {
        registerDefaultInstance(Limits.class, DEFAULT_INSTANCE);
    }

    private Limits() {
    }

    public static Limits getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilderFrom(Limits prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Limits();
            case NEW_BUILDER:
                return new Builder();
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

    public static final class Builder extends GeneratedMessageLite.Builder<Limits, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
