package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class Retry extends GeneratedMessageLite<Retry, Retry.Builder> {
    private static final Retry DEFAULT_INSTANCE = new Retry();

    static {
        registerDefaultInstance(Retry.class, DEFAULT_INSTANCE);
    }

    private Retry() {
    }

    public static Retry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilderFrom(Retry prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Retry();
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

    public static final class Builder extends GeneratedMessageLite.Builder<Retry, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
