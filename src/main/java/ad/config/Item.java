package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class Item extends GeneratedMessageLite<Item, Item.Builder> implements ItemView {
    private static final Item DEFAULT_INSTANCE = new Item();

    static {
        registerDefaultInstance(Item.class, DEFAULT_INSTANCE);
    }

    private Item() {
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Item();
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

    public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
