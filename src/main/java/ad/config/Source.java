package ad.config;

import com.google.protobuf.GeneratedMessageLite;

// Fields: 1 valueA (presence A), 2 valueType (B), 3..5 ints C/D/E written by setValueX/Y/Z;
// clearValueF clears valueType, clearValueG clears valueA.
public final class Source extends GeneratedMessageLite<Source, ConfigBuilder> implements SourceOrBuilder {
    private static final Source DEFAULT_INSTANCE = new Source();

    private int presenceBits;
    private ValueA valueA;
    private int valueType;
    private int valueC;
    private int valueD;
    private int valueE;

    static {
        registerDefaultInstance(Source.class, DEFAULT_INSTANCE);
    }

    private Source() {
    }

    static Source defaultInstanceStatic() {
        return DEFAULT_INSTANCE;
    }

    public static Source getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigBuilder newBuilderFrom(Source prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static void setValueAStatic(Source message, ValueA value) {
        value.getClass();
        message.valueA = value;
        message.presenceBits |= 1;
    }

    static void setValueAMessageStatic(Source message, ValueA value) {
        setValueAStatic(message, value);
    }

    static void setValueTypeStatic(Source message, Kind value) {
        message.valueType = value.getNumber();
        message.presenceBits |= 2;
    }

    static void setValueXStatic(Source message, int value) {
        message.valueC = value;
        message.presenceBits |= 4;
    }

    static void setValueYStatic(Source message, int value) {
        message.valueD = value;
        message.presenceBits |= 8;
    }

    static void setValueZStatic(Source message, int value) {
        message.valueE = value;
        message.presenceBits |= 16;
    }

    static void clearValueCStatic(Source message) {
        message.valueC = 0;
        message.presenceBits &= ~4;
    }

    static void clearValueDStatic(Source message) {
        message.valueD = 0;
        message.presenceBits &= ~8;
    }

    static void clearValueEStatic(Source message) {
        message.valueE = 0;
        message.presenceBits &= ~16;
    }

    static void clearValueFStatic(Source message) {
        message.valueType = 0;
        message.presenceBits &= ~2;
    }

    static void clearValueGStatic(Source message) {
        message.valueA = null;
        message.presenceBits &= ~1;
    }

    @Override
    public boolean hasValueA() {
        return (presenceBits & 1) != 0;
    }

    @Override
    public ValueA getValueA() {
        return valueA == null ? ValueA.getDefaultInstance() : valueA;
    }

    @Override
    public boolean hasValueB() {
        return (presenceBits & 2) != 0;
    }

    @Override
    public Kind getValueType() {
        Kind result = Kind.forNumber(valueType);
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueC() {
        return (presenceBits & 4) != 0;
    }

    @Override
    public int getValueC() {
        return valueC;
    }

    @Override
    public boolean hasValueD() {
        return (presenceBits & 8) != 0;
    }

    @Override
    public int getValueD() {
        return valueD;
    }

    @Override
    public boolean hasValueE() {
        return (presenceBits & 16) != 0;
    }

    @Override
    public int getValueE() {
        return valueE;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Source();
            case NEW_BUILDER:
                return new ConfigBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000"
                                + "\u0001\u1009\u0000\u0002\u180c\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004",
                        new Object[] {"presenceBits", "valueA", "valueType", Kind.verifier(), "valueC", "valueD", "valueE"});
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
