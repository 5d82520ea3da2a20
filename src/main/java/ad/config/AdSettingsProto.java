/*
 * Holds one protocol-buffer-lite message with thirteen value fields: long, int and enum scalars, a
 * nested Settings message, and a repeated list of ad formats stored as enum numbers. Each scalar
 * and the Settings field owns one bit in presenceBits. The private setters set that bit, the
 * private clears reset it and zero the value, and the has methods test it. Package-private static
 * wrappers are the only way code outside the class reaches those private mutators. Parsing,
 * builders and the parser all start from the single DEFAULT_INSTANCE, and dynamicMethod answers
 * the runtime's requests for new instances, builders, schema info and the parser.
 */
package ad.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.IntList;
import com.google.protobuf.Internal.ListAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AdSettingsProto extends GeneratedMessageLite<AdSettingsProto, AdSettingsProtoBuilder> implements AdSettingsProtoOrBuilder {
    public static final int FIELD_NUMBER_1 = 1;
    public static final int FIELD_NUMBER_2 = 2;
    public static final int FIELD_NUMBER_3 = 3;
    public static final int FIELD_NUMBER_4 = 4;
    public static final int FIELD_NUMBER_5 = 5;
    public static final int FIELD_NUMBER_6 = 6;
    public static final int FIELD_NUMBER_7 = 7;
    public static final int FIELD_NUMBER_8 = 8;
    public static final int FIELD_NUMBER_9 = 9;
    public static final int FIELD_NUMBER_10 = 10;
    public static final int FIELD_NUMBER_11 = 11;
    public static final int FIELD_NUMBER_12 = 12;
    public static final int FIELD_NUMBER_13 = 13;
    // Maps stored numbers back to formats, falling back to the unspecified one.
    private static final ListAdapter.Converter<Integer, AdFormatType> formatConverter = new ListAdapter.Converter<Integer, AdFormatType>() {
        @Override
        public AdFormatType convert(Integer number) {
            // forNumber gives null for a number with no matching constant, and that case becomes
            // AD_FORMAT_TYPE_UNSPECIFIED so list readers never see null.
            AdFormatType result = AdFormatType.forNumber(number);
            return result == null ? AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED : result;
        }
    };
    /**
     * This shared empty message is the prototype that every parseFrom, newBuilder and parser call
     * starts from, so it is never changed after the static block.
     */
    private static final AdSettingsProto DEFAULT_INSTANCE;
    /**
     * It is created lazily in dynamicMethod and is volatile so that the double-checked locking
     * there publishes a fully built parser to other threads.
     */
    private static volatile Parser<AdSettingsProto> PARSER;
    private long valueV_;
    private int valueW_;
    private long valueX_;
    private long valueY_;
    private int valueB_;
    private Settings settings_;
    private int valueC_;
    private int valueD_;
    private IntList formats_;
    private int valueE_;
    private int valueF_;
    private long valueH_;
    private int valueG_;
    /**
     * Each singular field has one bit: 1 V, 2 W, 4 X, 8 Y, 16 settings, 32 B, 64 C, 128 D, 256 E,
     * 512 F, 1024 G, 2048 H. formats_ has no bit, and only its size shows whether it holds
     * anything.
     */
    private int presenceBits;

    static {
        // Registering the instance lets the protobuf runtime find the default instance by class
        // when it parses or builds this type.
        AdSettingsProto defaultInstance = new AdSettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AdSettingsProto.class, defaultInstance);
    }

    private AdSettingsProto() {
        // The list starts as the shared immutable empty list, so the first add or set goes through
        // ensureFormatsMutable and gets its own copy.
        this.formats_ = GeneratedMessageLite.emptyIntList();
    }

    static AdSettingsProto defaultInstanceStatic() {
        return DEFAULT_INSTANCE;
    }

    static void setSettingsStatic(AdSettingsProto instance, Settings value) {
        instance.setSettings(value);
    }

    private void setSettings(Settings value) {
        // getClass() throws NullPointerException for a null value before any state changes.
        value.getClass();
        this.settings_ = value;
        // Bit 16 is set even when value equals the default Settings, so hasSettings then returns
        // true.
        this.presenceBits |= 16;
    }

    static void mergeSettingsStatic(AdSettingsProto instance, Settings value) {
        instance.mergeSettings(value);
    }

    private void mergeSettings(Settings value) {
        value.getClass();
        Settings current = this.settings_;
        // A field-wise merge happens only into a real stored message. A null or default Settings
        // is simply replaced by value, which avoids copying an empty message.
        if (current != null && current != Settings.getDefaultInstance()) {
            SettingsBuilder builder = Settings.newBuilderFrom(current);
            builder.mergeFrom(value);
            // buildPartial skips the initialized check, so the merged result is stored as it is.
            this.settings_ = builder.buildPartial();
        } else {
            this.settings_ = value;
        }

        this.presenceBits |= 16;
    }

    static void clearSettingsStatic(AdSettingsProto instance) {
        instance.clearSettings();
    }

    private void clearSettings() {
        // With the reference nulled, getSettings falls back to Settings.getDefaultInstance(). -17
        // is ~16, so only the settings bit is dropped.
        this.settings_ = null;
        this.presenceBits &= -17;
    }

    static void setValueVStatic(AdSettingsProto instance, long value) {
        instance.setValueV(value);
    }

    private void setValueV(long value) {
        this.presenceBits |= 1;
        this.valueV_ = value;
    }

    static void clearValueEStatic(AdSettingsProto instance) {
        instance.clearValueE();
    }

    private void clearValueE() {
        // -257 is ~256, so only the E bit is dropped. For example, bits 0x1FF become 0x0FF.
        this.presenceBits &= -257;
        this.valueE_ = 0;
    }

    static void setValueXStatic(AdSettingsProto instance, long value) {
        instance.setValueX(value);
    }

    private void setValueX(long value) {
        this.presenceBits |= 4;
        this.valueX_ = value;
    }

    static void setValueWStatic(AdSettingsProto instance, Kind value) {
        instance.setValueW(value);
    }

    private void setValueW(Kind value) {
        // Only the enum's number is stored. A null value throws NullPointerException on getNumber
        // before the bit is set.
        this.valueW_ = value.getNumber();
        this.presenceBits |= 2;
    }

    static void setFormatStatic(AdSettingsProto instance, int index, AdFormatType value) {
        instance.setFormat(index, value);
    }

    private void setFormat(int index, AdFormatType value) {
        value.getClass();
        // Copy-on-write: a shared or immutable list is copied before setInt changes it.
        this.ensureFormatsMutable();
        // setInt replaces an existing element, so index must be below getFormatsCount(). It never
        // appends.
        this.formats_.setInt(index, value.getNumber());
    }

    static void setValueDStatic(AdSettingsProto instance, Kind value) {
        instance.setValueD(value);
    }

    private void setValueD(Kind value) {
        this.valueD_ = value.getNumber();
        this.presenceBits |= 128;
    }

    static void setValueYStatic(AdSettingsProto instance, long value) {
        instance.setValueY(value);
    }

    private void setValueY(long value) {
        this.presenceBits |= 8;
        this.valueY_ = value;
    }

    static void setValueCStatic(AdSettingsProto instance, Kind value) {
        instance.setValueC(value);
    }

    private void setValueC(Kind value) {
        this.valueC_ = value.getNumber();
        this.presenceBits |= 64;
    }

    static void setValueBStatic(AdSettingsProto instance, Kind value) {
        instance.setValueB(value);
    }

    private void setValueB(Kind value) {
        this.valueB_ = value.getNumber();
        this.presenceBits |= 32;
    }

    static void setValueFStatic(AdSettingsProto instance, Kind value) {
        instance.setValueF(value);
    }

    private void setValueF(Kind value) {
        this.valueF_ = value.getNumber();
        this.presenceBits |= 512;
    }

    static void setValueGStatic(AdSettingsProto instance, ValueType value) {
        instance.setValueG(value);
    }

    private void setValueG(ValueType value) {
        // ValueG stores a ValueType number, unlike the Kind-typed fields, and its getter falls
        // back to ValueType.UNSPECIFIED.
        this.valueG_ = value.getNumber();
        this.presenceBits |= 1024;
    }

    static void setValueEStatic(AdSettingsProto instance, int value) {
        instance.setValueE(value);
    }

    private void setValueE(int value) {
        this.presenceBits |= 256;
        this.valueE_ = value;
    }

    static void setValueHStatic(AdSettingsProto instance, long value) {
        instance.setValueH(value);
    }

    private void setValueH(long value) {
        this.presenceBits |= 2048;
        this.valueH_ = value;
    }

    /**
     * Every parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as the prototype.
     * Malformed bytes raise InvalidProtocolBufferException, and the stream variants can also raise
     * IOException.
     */
    public static AdSettingsProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSettingsProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSettingsProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSettingsProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSettingsProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSettingsProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSettingsProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSettingsProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first, then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static AdSettingsProto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSettingsProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdSettingsProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSettingsProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder wraps its own instance. The prototype overload below starts from the given
     * message's field values.
     */
    public static AdSettingsProtoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AdSettingsProtoBuilder newBuilder(AdSettingsProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AdSettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * This returns the same lazily created parser that the GET_PARSER case hands out.
     */
    public static Parser<AdSettingsProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public boolean hasValueV() {
        return (this.presenceBits & 1) != 0;
    }

    @Override
    public long getValueV() {
        return this.valueV_;
    }

    @Override
    public boolean hasValueW() {
        return (this.presenceBits & 2) != 0;
    }

    @Override
    public Kind getValueW() {
        Kind result = Kind.forNumber(this.valueW_);
        // A stored number with no Kind constant maps to Kind.ENUM_FALSE rather than null. An unset
        // field holds 0, so it reads as Kind.forNumber(0) or that same fallback.
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueX() {
        return (this.presenceBits & 4) != 0;
    }

    @Override
    public long getValueX() {
        return this.valueX_;
    }

    @Override
    public boolean hasValueY() {
        return (this.presenceBits & 8) != 0;
    }

    @Override
    public long getValueY() {
        return this.valueY_;
    }

    @Override
    public boolean hasValueB() {
        return (this.presenceBits & 32) != 0;
    }

    @Override
    public Kind getValueB() {
        // The same null-to-ENUM_FALSE fallback as getValueW applies here. Reading does not check
        // hasValueB.
        Kind result = Kind.forNumber(this.valueB_);
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueC() {
        return (this.presenceBits & 64) != 0;
    }

    @Override
    public Kind getValueC() {
        Kind result = Kind.forNumber(this.valueC_);
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueD() {
        return (this.presenceBits & 128) != 0;
    }

    @Override
    public Kind getValueD() {
        Kind result = Kind.forNumber(this.valueD_);
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueE() {
        return (this.presenceBits & 256) != 0;
    }

    @Override
    public int getValueE() {
        return this.valueE_;
    }

    @Override
    public boolean hasValueF() {
        return (this.presenceBits & 512) != 0;
    }

    @Override
    public Kind getValueF() {
        Kind result = Kind.forNumber(this.valueF_);
        return result == null ? Kind.ENUM_FALSE : result;
    }

    @Override
    public boolean hasValueG() {
        return (this.presenceBits & 1024) != 0;
    }

    @Override
    public ValueType getValueG() {
        ValueType result = ValueType.forNumber(this.valueG_);
        return result == null ? ValueType.UNSPECIFIED : result;
    }

    @Override
    public boolean hasValueH() {
        return (this.presenceBits & 2048) != 0;
    }

    @Override
    public long getValueH() {
        return this.valueH_;
    }

    @Override
    public boolean hasSettings() {
        return (this.presenceBits & 16) != 0;
    }

    @Override
    public Settings getSettings() {
        // This never returns null: an unset or cleared field yields the default Settings, so use
        // hasSettings to tell an unset field from a default one.
        return this.settings_ == null ? Settings.getDefaultInstance() : this.settings_;
    }

    @Override
    public List<AdFormatType> getFormatsList() {
        // Each call makes a new adapter over the current IntList. Elements convert through
        // formatConverter on every read.
        return new ListAdapter(this.formats_, formatConverter);
    }

    @Override
    public int getFormatsCount() {
        // The count includes stored numbers that read back as AD_FORMAT_TYPE_UNSPECIFIED.
        return this.formats_.size();
    }

    @Override
    public AdFormatType getFormat(int index) {
        AdFormatType result = AdFormatType.forNumber(this.formats_.getInt(index));
        return result == null ? AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED : result;
    }

    private void ensureFormatsMutable() {
        IntList tmp = this.formats_;
        // isModifiable is false for the shared empty list and any list made immutable. mutableCopy
        // then gives this instance a private list to change.
        if (!tmp.isModifiable()) {
            this.formats_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    static void addFormatStatic(AdSettingsProto instance, AdFormatType value) {
        instance.addFormat(value);
    }

    private void addFormat(AdFormatType value) {
        value.getClass();
        this.ensureFormatsMutable();
        this.formats_.addInt(value.getNumber());
    }

    static void addAllFormatsStatic(AdSettingsProto instance, Iterable values) {
        instance.addAllFormatsInternal(values);
    }

    private void addAllFormatsInternal(Iterable<? extends AdFormatType> values) {
        this.ensureFormatsMutable();
        // Each element is converted with getNumber. A null element throws NullPointerException
        // after earlier elements have already been appended, so [A, null] leaves A added.
        for (AdFormatType format : values) {
            this.formats_.addInt(format.getNumber());
        }

    }

    static void clearFormatsStatic(AdSettingsProto instance) {
        instance.clearFormats();
    }

    private void clearFormats() {
        // This swaps in the shared empty list rather than clearing in place, so a list that
        // another message still refers to stays untouched.
        this.formats_ = GeneratedMessageLite.emptyIntList();
    }

    static void clearValueDStatic(AdSettingsProto instance) {
        instance.clearValueD();
    }

    private void clearValueD() {
        this.presenceBits &= -129;
        this.valueD_ = 0;
    }

    static void clearValueCStatic(AdSettingsProto instance) {
        instance.clearValueC();
    }

    private void clearValueC() {
        this.presenceBits &= -65;
        this.valueC_ = 0;
    }

    private void clearValueH() {
        // -2049 is ~2048. The long is reset to 0L so getValueH reads 0 after a clear.
        this.presenceBits &= -2049;
        this.valueH_ = 0L;
    }

    static void clearValueHStatic(AdSettingsProto instance) {
        instance.clearValueH();
    }

    private void clearValueG() {
        this.presenceBits &= -1025;
        this.valueG_ = 0;
    }

    static void clearValueGStatic(AdSettingsProto instance) {
        instance.clearValueG();
    }

    private void clearValueF() {
        this.presenceBits &= -513;
        this.valueF_ = 0;
    }

    static void clearValueFStatic(AdSettingsProto instance) {
        instance.clearValueF();
    }

    private void clearValueB() {
        this.presenceBits &= -33;
        this.valueB_ = 0;
    }

    static void clearValueBStatic(AdSettingsProto instance) {
        instance.clearValueB();
    }

    private void clearValueY() {
        this.presenceBits &= -9;
        this.valueY_ = 0L;
    }

    static void clearValueYStatic(AdSettingsProto instance) {
        instance.clearValueY();
    }

    private void clearValueX() {
        this.presenceBits &= -5;
        this.valueX_ = 0L;
    }

    static void clearValueXStatic(AdSettingsProto instance) {
        instance.clearValueX();
    }

    private void clearValueW() {
        this.presenceBits &= -3;
        this.valueW_ = 0;
    }

    static void clearValueWStatic(AdSettingsProto instance) {
        instance.clearValueW();
    }

    private void clearValueV() {
        this.presenceBits &= -2;
        this.valueV_ = 0L;
    }

    static void clearValueVStatic(AdSettingsProto instance) {
        instance.clearValueV();
    }

    /**
     * The protobuf lite runtime calls this single dispatch point for instance creation, builders,
     * schema info, the default instance, the parser and the initialization state.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // This makes a fresh mutable instance for parsing or copying, never
                // DEFAULT_INSTANCE itself.
                return new AdSettingsProto();
            case NEW_BUILDER:
                return new AdSettingsProtoBuilder();
            case BUILD_MESSAGE_INFO:
                // Blank (hidden) schema: build, parse, merge (also mergeSettings into a set Settings),
                // equals and toString fail here at runtime ("Unable to get message info").
            	Object[] objects = {"", "", "", Kind.verifier(), "", "", "", AdFormatType.verifier(), "", "", Kind.verifier(),
            	        "", Kind.verifier(), "", Kind.verifier(), "", "", Kind.verifier(), "", ValueType.verifier(), ""};
            	return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once the parser is set,
                // and the second read inside the lock stops two threads from each creating a
                // parser.
                Parser<AdSettingsProto> parser = PARSER;
                if (parser == null) {
                    synchronized(AdSettingsProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always reports itself initialized, so build() never rejects it for
                // missing fields.
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // There is nothing to store, because the answer above is fixed.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
