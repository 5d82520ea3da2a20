package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class Style extends GeneratedMessageLite<Style, Style.Builder> {
    private static final Style DEFAULT_INSTANCE = new Style();

    static {
        registerDefaultInstance(Style.class, DEFAULT_INSTANCE);
    }

    private Style() {
    }

    public static Style getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilderFrom(Style prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Style();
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

    public static final class Builder extends GeneratedMessageLite.Builder<Style, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
