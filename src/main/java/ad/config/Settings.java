/*
 * Holds a protobuf-lite message with eight sub-message fields and eight scalar fields (one long
 * and seven ints), each tracked by its own bit in presenceBits. A getter returns the stored value,
 * replacing a null sub-message with that type's default instance, while a has method tests the
 * field's bit. Private set, clear and merge methods change a message in place, and the static
 * package-level wrappers at the end are the only way to reach them. Parsing and builder creation
 * start from the shared DEFAULT_INSTANCE, and the runtime reaches this class through
 * dynamicMethod.
 */
package ad.config;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Settings extends GeneratedMessageLite<Settings, SettingsBuilder> implements SettingsView {
  public static final int TAG_5 = 5;
  public static final int TAG_6 = 6;
  public static final int TAG_7 = 7;
  public static final int TAG_8 = 8;
  public static final int TAG_9 = 9;
  public static final int TAG_10 = 10;
  public static final int TAG_11 = 11;
  public static final int TAG_12 = 12;
  public static final int TAG_13 = 13;
  public static final int TAG_14 = 14;
  public static final int TAG_15 = 15;
  public static final int TAG_16 = 16;
  public static final int TAG_17 = 17;
  public static final int TAG_18 = 18;
  public static final int TAG_19 = 19;
  public static final int TAG_20 = 20;

  /**
   * Shared template from the static block; all parsing and builders start from it, so it must
   * never be mutated.
   */
  private static final Settings DEFAULT_INSTANCE;
  /**
   * Built lazily in the GET_PARSER case; volatile so the double-checked locking there publishes a
   * complete parser.
   */
  private static volatile Parser<Settings> PARSER;

  /**
   * Sub-message fields stay null until set or merged; since getters substitute the default
   * instance, null and an empty sub-message read the same, and only the presence bit tells them
   * apart.
   */
  private Source source;

  private Retry retry;

  private Auth auth;

  private Headers headers;

  private Limits limits;

  private Range range;

  private Style style;

  private Storage storage;

  /**
   * Scalar fields default to 0, so only a has method can tell an explicit 0 from an unset field.
   */
  private long timeoutMillis;

  private int priority;

  private int count;

  private int level;

  private int window;

  private int depth;

  private int offset;

  private int mode;

  /**
   * Bit values: source 1, retry 2, auth 4, storage 8, range 16, limits 32, style 64, mode 128,
   * level 256, headers 512, priority 1024, window 2048, depth 4096, count 8192, offset 16384,
   * timeoutMillis 32768; all sixteen fit in the low 16 bits.
   */
  private int presenceBits;

  /**
   * Leaves every field at its Java default: null sub-messages, zero scalars and no presence bits.
   */
  private Settings() {
  }

  public static SettingsBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static SettingsBuilder newBuilderFrom(final Settings prototype) {
    // The builder starts from prototype's values, and later edits go to the builder's own message,
    // not to prototype.
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  static Settings defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Settings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Reads a length prefix and then that many bytes, so several messages can share one stream.
   */
  public static Settings parseDelimitedFrom(final InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Settings parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensions);
  }

  /**
   * Each parseFrom overload uses DEFAULT_INSTANCE as the template; the registry variants pass
   * ExtensionRegistryLite through for extension fields.
   */
  public static Settings parseFrom(final ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Settings parseFrom(final CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Settings parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
  }

  public static Settings parseFrom(final ByteString data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
  }

  public static Settings parseFrom(final InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Settings parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Settings parseFrom(final byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Settings parseFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
  }

  public static Settings parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
  }

  public static Settings parseFrom(final byte[] data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
  }

  public static Parser<Settings> parser() {
    // Goes through getParserForType, which the runtime answers with the GET_PARSER case, so each
    // call returns the same parser.
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public Style getStyle() {
    // Never returns null: an unset or cleared style yields Style.getDefaultInstance(), so check
    // hasStyle to tell these cases apart.
    return style == null ? Style.getDefaultInstance() : style;
  }

  @Override
  public boolean hasRetry() {
    // Bit value 2 is set by setRetry and mergeRetry and cleared only by clearRetry.
    return ((presenceBits & 2) != 0);
  }

  // Runtime hooks, selected by the requested operation.
  @Override
  protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Returning 1 reports the message as initialized in every case, so building never fails on
        // required-field checks.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Nothing is stored, because the answer above never changes.
        return null;
      }
      case BUILD_MESSAGE_INFO: {
        // Blank (hidden) schema: build, parse, merge, equals and toString of this message
        // fail here at runtime ("Unable to get message info").
        final String info =
            "";
        final Object[] objects = new Object[] {
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
          "",
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        // A fresh message in its constructor state, with no presence bits, for the runtime to
        // fill.
        return new Settings();
      }
      case NEW_BUILDER: {
        return new SettingsBuilder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The unlocked read serves the common case; the second read under the class lock keeps two
        // threads from each building a parser.
        Parser<Settings> parser = PARSER;
        if (parser == null) {
          synchronized (Settings.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Reached for any MethodToInvoke value that no case above handles.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean hasStyle() {
    return ((presenceBits & 64) != 0);
  }

  @Override
  public boolean hasMode() {
    // Bit value 128 marks mode; getMode returns 0 both when mode is unset and when it is set to 0.
    return ((presenceBits & 128) != 0);
  }

  @Override
  public boolean hasSource() {
    return ((presenceBits & 1) != 0);
  }

  @Override
  public Storage getStorage() {
    return storage == null ? Storage.getDefaultInstance() : storage;
  }

  @Override
  public boolean hasOffset() {
    // 16384 is 2^14, the offset bit.
    return ((presenceBits & 16384) != 0);
  }

  @Override
  public Retry getRetry() {
    return retry == null ? Retry.getDefaultInstance() : retry;
  }

  @Override
  public boolean hasAuth() {
    return ((presenceBits & 4) != 0);
  }

  @Override
  public Limits getLimits() {
    return limits == null ? Limits.getDefaultInstance() : limits;
  }

  @Override
  public boolean hasCount() {
    return ((presenceBits & 8192) != 0);
  }

  @Override
  public boolean hasHeaders() {
    return ((presenceBits & 512) != 0);
  }

  @Override
  public boolean hasDepth() {
    return ((presenceBits & 4096) != 0);
  }

  @Override
  public boolean hasLevel() {
    return ((presenceBits & 256) != 0);
  }

  @Override
  public boolean hasStorage() {
    return ((presenceBits & 8) != 0);
  }

  @Override
  public Auth getAuth() {
    return auth == null ? Auth.getDefaultInstance() : auth;
  }

  @Override
  public boolean hasWindow() {
    return ((presenceBits & 2048) != 0);
  }

  /**
   * 32768 is 2^15, the highest bit in use.
   */
  @Override
  public boolean hasTimeoutMillis() {
    return ((presenceBits & 32768) != 0);
  }

  @Override
  public Source getSource() {
    return source == null ? Source.getDefaultInstance() : source;
  }

  @Override
  public Range getRange() {
    return range == null ? Range.getDefaultInstance() : range;
  }

  @Override
  public boolean hasRange() {
    return ((presenceBits & 16) != 0);
  }

  @Override
  public boolean hasPriority() {
    return ((presenceBits & 1024) != 0);
  }

  @Override
  public boolean hasLimits() {
    return ((presenceBits & 32) != 0);
  }

  @Override
  public int getCount() {
    // Returns the stored int whether or not hasCount is true; an unset count reads 0 because the
    // constructor and clearCount leave it there.
    return count;
  }

  @Override
  public int getOffset() {
    return offset;
  }

  @Override
  public int getPriority() {
    return priority;
  }

  @Override
  public int getMode() {
    return mode;
  }

  @Override
  public int getLevel() {
    return level;
  }

  @Override
  public int getWindow() {
    return window;
  }

  @Override
  public int getDepth() {
    return depth;
  }

  @Override
  public long getTimeoutMillis() {
    return timeoutMillis;
  }

  @Override
  public Headers getHeaders() {
    return headers == null ? Headers.getDefaultInstance() : headers;
  }

  static {
    // Runs once at class initialization; DEFAULT_INSTANCE is assigned before registration, so a
    // lookup by Settings.class returns this same object.
    final Settings instance = new Settings();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(Settings.class, instance);
  }

private void setSource(final Source value) {
// getClass() throws NullPointerException on null before any assignment, so a failed call leaves
// source and its bit unchanged; each sub-message setter follows the same pattern.
value.getClass();
this.source = value;
this.presenceBits |= 1;
}

private void setRetry(final Retry value) {
value.getClass();
this.retry = value;
this.presenceBits |= 2;
}

private void setAuth(final Auth value) {
value.getClass();
this.auth = value;
this.presenceBits |= 4;
}

private void setStorage(final Storage value) {
value.getClass();
this.storage = value;
this.presenceBits |= 8;
}

private void setRange(final Range value) {
value.getClass();
this.range = value;
this.presenceBits |= 16;
}

private void setCount(final int value) {
// Scalar setters take any value, 0 and negatives included, and always mark the field present.
this.presenceBits |= 8192;
this.count = value;
}

private void setOffset(final int value) {
this.presenceBits |= 16384;
this.offset = value;
}

/**
 * timeoutMillis is the only 64-bit field, so it needs its own long setter.
 */
private void setTimeoutMillis(final long value) {
this.presenceBits |= 32768;
this.timeoutMillis = value;
}

private void setPriority(final int value) {
this.presenceBits |= 1024;
this.priority = value;
}

private void setHeaders(final Headers value) {
value.getClass();
this.headers = value;
this.presenceBits |= 512;
}

private void setMode(final int value) {
this.presenceBits |= 128;
this.mode = value;
}

private void setLevel(final int value) {
this.presenceBits |= 256;
this.level = value;
}

private void setWindow(final int value) {
this.presenceBits |= 2048;
this.window = value;
}

private void setDepth(final int value) {
this.presenceBits |= 4096;
this.depth = value;
}

private void clearTimeoutMillis() {
// -32769 equals ~32768 and clears only the timeout bit: presenceBits 32769 (source plus timeout)
// becomes 1.
this.presenceBits &= -32769;
this.timeoutMillis = 0L;
}

private void clearHeaders() {
// A null reference makes getHeaders fall back to Headers.getDefaultInstance().
this.headers = null;
this.presenceBits &= -513;
}

private void clearStorage() {
this.storage = null;
// -9 is ~8, which clears only the storage bit.
this.presenceBits &= -9;
}

private void clearAuth() {
this.auth = null;
this.presenceBits &= -5;
}

private void clearSource() {
this.source = null;
// -2 is ~1, so bits such as retry's 2 stay as they were.
this.presenceBits &= -2;
}

private void clearMode() {
this.presenceBits &= -129;
this.mode = 0;
}

private void clearRetry() {
this.retry = null;
// With retry and auth set, presenceBits is 6; masking with -3 leaves 4, so hasAuth stays true.
this.presenceBits &= -3;
}

private void clearLimits() {
this.limits = null;
this.presenceBits &= -33;
}

private void clearDepth() {
this.presenceBits &= -4097;
this.depth = 0;
}

private void clearRange() {
this.range = null;
this.presenceBits &= -17;
}

private void clearCount() {
this.presenceBits &= -8193;
this.count = 0;
}

private void clearOffset() {
this.presenceBits &= -16385;
this.offset = 0;
}

private void clearStyle() {
this.style = null;
this.presenceBits &= -65;
}

private void clearLevel() {
this.presenceBits &= -257;
this.level = 0;
}

private void clearWindow() {
this.presenceBits &= -2049;
this.window = 0;
}

private void clearPriority() {
this.presenceBits &= -1025;
this.priority = 0;
}

private void mergeRetry(final Retry value) {
// A null value is rejected before the current retry is even read.
value.getClass();
final Retry currentValue = this.retry;
// A merge only happens when a real, non-default retry is already stored; for null or the shared
// default, value is stored as it is, because the old side has nothing to add.
if (currentValue != null && currentValue != Retry.getDefaultInstance()) {
// The current retry is copied into a builder so the stored object is not changed; mergeFrom then
// applies value by protobuf merge rules, where set scalars replace, repeated fields append and
// sub-messages merge recursively.
final Retry.Builder builder = Retry.newBuilderFrom(this.retry);
builder.mergeFrom(value);
// buildPartial builds without any required-field checks.
this.retry = builder.buildPartial();
}
 else {
// Stores the caller's object itself, not a copy.
this.retry = value;
}
// The bit is set in both branches, so a merge marks retry present even when value is an empty
// default instance.
this.presenceBits |= 2;
}

private void mergeAuth(final Auth value) {
value.getClass();
final Auth currentValue = this.auth;
// Same merge-or-replace choice as mergeRetry, applied to auth with bit value 4.
if (currentValue != null && currentValue != Auth.getDefaultInstance()) {
final Auth.Builder builder = Auth.newBuilderFrom(this.auth);
builder.mergeFrom(value);
this.auth = builder.buildPartial();
}
 else {
this.auth = value;
}
this.presenceBits |= 4;
}

private void mergeRange(final Range value) {
value.getClass();
final Range currentValue = this.range;
// Range follows the same rule: the default or null is replaced outright, and a real value is
// merged through a builder.
if (currentValue != null && currentValue != Range.getDefaultInstance()) {
final Range.Builder builder = Range.newBuilderFrom(this.range);
builder.mergeFrom(value);
this.range = builder.buildPartial();
}
 else {
this.range = value;
}
this.presenceBits |= 16;
}

private void mergeHeaders(final Headers value) {
value.getClass();
final Headers currentValue = this.headers;
if (currentValue != null && currentValue != Headers.getDefaultInstance()) {
final Headers.Builder builder = Headers.newBuilderFrom(this.headers);
builder.mergeFrom(value);
this.headers = builder.buildPartial();
}
 else {
this.headers = value;
}
// The headers bit (512) is set whichever branch ran.
this.presenceBits |= 512;
}

private void mergeStorage(final Storage value) {
value.getClass();
final Storage currentValue = this.storage;
if (currentValue != null && currentValue != Storage.getDefaultInstance()) {
final Storage.Builder builder = Storage.newBuilderFrom(this.storage);
builder.mergeFrom(value);
this.storage = builder.buildPartial();
}
 else {
this.storage = value;
}
// The storage bit (8) is set whichever branch ran.
this.presenceBits |= 8;
}

private void setStyle(final Style value) {
value.getClass();
this.style = value;
this.presenceBits |= 64;
}

private void mergeStyle(final Style value) {
value.getClass();
final Style currentValue = this.style;
// A style is merged only when one is really stored; otherwise value takes its place and bit 64 is
// set.
if (currentValue != null && currentValue != Style.getDefaultInstance()) {
final Style.Builder builder = Style.newBuilderFrom(this.style);
builder.mergeFrom(value);
this.style = builder.buildPartial();
}
 else {
this.style = value;
}
this.presenceBits |= 64;
}

private void setLimits(final Limits value) {
value.getClass();
this.limits = value;
this.presenceBits |= 32;
}

private void mergeSource(final Source value) {
value.getClass();
final Source currentValue = this.source;
if (currentValue != null && currentValue != Source.getDefaultInstance()) {
final ConfigBuilder builder = Source.newBuilderFrom(this.source);
builder.mergeFrom(value);
this.source = builder.buildPartial();
}
 else {
this.source = value;
}
// The source bit (1) is set whichever branch ran.
this.presenceBits |= 1;
}

private void mergeLimits(final Limits value) {
value.getClass();
final Limits currentValue = this.limits;
// Same merge-or-replace choice for limits, ending with bit value 32.
if (currentValue != null && currentValue != Limits.getDefaultInstance()) {
final Limits.Builder builder = Limits.newBuilderFrom(this.limits);
builder.mergeFrom(value);
this.limits = builder.buildPartial();
}
 else {
this.limits = value;
}
this.presenceBits |= 32;
}

  // Package-level access to the private mutators above.
  static void clearRange(final Settings message) {
    // The wrappers add no checks; passing DEFAULT_INSTANCE as message would change the template
    // shared by all parsing and builders.
    message.clearRange();
  }

  static void clearStyle(final Settings message) {
    message.clearStyle();
  }

  static void clearSource(final Settings message) {
    message.clearSource();
  }

  static void clearLimits(final Settings message) {
    message.clearLimits();
  }

  static void clearRetry(final Settings message) {
    message.clearRetry();
  }

  static void clearAuth(final Settings message) {
    message.clearAuth();
  }

  static void clearCount(final Settings message) {
    message.clearCount();
  }

  static void clearOffset(final Settings message) {
    message.clearOffset();
  }

  static void clearPriority(final Settings message) {
    message.clearPriority();
  }

  static void clearMode(final Settings message) {
    message.clearMode();
  }

  static void clearLevel(final Settings message) {
    message.clearLevel();
  }

  static void clearWindow(final Settings message) {
    message.clearWindow();
  }

  static void clearDepth(final Settings message) {
    message.clearDepth();
  }

  static void clearHeaders(final Settings message) {
    message.clearHeaders();
  }

  static void clearTimeoutMillis(final Settings message) {
    message.clearTimeoutMillis();
  }

  static void clearStorage(final Settings message) {
    message.clearStorage();
  }

  static void mergeRange(final Settings message, final Range value) {
    // The merge wrappers keep the instance methods' choice between merging and replacing, and they
    // always set the field's bit.
    message.mergeRange(value);
  }

  static void mergeStyle(final Settings message, final Style value) {
    message.mergeStyle(value);
  }

  static void mergeSource(final Settings message, final Source value) {
    message.mergeSource(value);
  }

  static void mergeLimits(final Settings message, final Limits value) {
    message.mergeLimits(value);
  }

  static void mergeRetry(final Settings message, final Retry value) {
    message.mergeRetry(value);
  }

  static void mergeAuth(final Settings message, final Auth value) {
    message.mergeAuth(value);
  }

  static void mergeHeaders(final Settings message, final Headers value) {
    message.mergeHeaders(value);
  }

  static void mergeStorage(final Settings message, final Storage value) {
    message.mergeStorage(value);
  }

  static void setRange(final Settings message, final Range value) {
    // Sub-message setters replace the whole stored value; use the merge wrappers to combine fields
    // instead.
    message.setRange(value);
  }

  static void setStyle(final Settings message, final Style value) {
    message.setStyle(value);
  }

  static void setOffset(final Settings message, final int value) {
    message.setOffset(value);
  }

  static void setPriority(final Settings message, final int value) {
    message.setPriority(value);
  }

  static void setMode(final Settings message, final int value) {
    message.setMode(value);
  }

  static void setLevel(final Settings message, final int value) {
    message.setLevel(value);
  }

  static void setWindow(final Settings message, final int value) {
    message.setWindow(value);
  }

  static void setDepth(final Settings message, final int value) {
    message.setDepth(value);
  }

  static void setHeaders(final Settings message, final Headers value) {
    message.setHeaders(value);
  }

  static void setTimeoutMillis(final Settings message, final long value) {
    // Takes a long; the other scalar setters take int, and a long would have to be narrowed to
    // pass to them.
    message.setTimeoutMillis(value);
  }

  static void setStorage(final Settings message, final Storage value) {
    message.setStorage(value);
  }

  static void setSource(final Settings message, final Source value) {
    message.setSource(value);
  }

  static void setLimits(final Settings message, final Limits value) {
    message.setLimits(value);
  }

  static void setRetry(final Settings message, final Retry value) {
    message.setRetry(value);
  }

  static void setAuth(final Settings message, final Auth value) {
    message.setAuth(value);
  }

  static void setCount(final Settings message, final int value) {
    // Marks count present even for 0, so hasCount then returns true.
    message.setCount(value);
  }

}
