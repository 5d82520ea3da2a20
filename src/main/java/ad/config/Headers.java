package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class Headers extends GeneratedMessageLite<Headers, Headers.Builder> {
    private static final Headers DEFAULT_INSTANCE = new Headers();

    static {
        registerDefaultInstance(Headers.class, DEFAULT_INSTANCE);
    }

    private Headers() {
    }

    public static Headers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilderFrom(Headers prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Headers();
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

    public static final class Builder extends GeneratedMessageLite.Builder<Headers, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
