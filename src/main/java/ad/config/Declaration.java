/*
 * Holds a protobuf-lite message with a name string, a kind stored as its enum number, and a
 * repeated list of Item values, with flag bits recording whether name and kind were set. Every
 * static parse method and both builder factories start from the shared DEFAULT_INSTANCE, and the
 * runtime reaches this class through dynamicMethod for new instances, builders, the parser and the
 * schema info. The private mutators change a message in place, and the static package-level
 * wrappers at the end are the only way to reach them.
 */
package ad.config;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Declaration extends GeneratedMessageLite<Declaration, DeclarationBuilder> implements DeclarationView {
  public static final int TAG_1 = 1;

  public static final int TAG_2 = 2;

  public static final int TAG_3 = 3;

  /**
   * Shared template built in the static block; parsing, builders and clearName all read from it,
   * so it must never be mutated.
   */
  private static final Declaration DEFAULT_INSTANCE;
  /**
   * Built lazily in the GET_PARSER case; volatile so the double-checked locking there hands other
   * threads a fully built parser.
   */
  private static volatile Parser<Declaration> PARSER;

  private String name;

  /**
   * Holds the enum's number, not the Kind object; getKind maps it back, and 0 is the value
   * clearKind restores.
   */
  private int kind;

  /**
   * Starts as the shared unmodifiable empty list; ensureItemsMutable swaps in a private copy
   * before the first write.
   */
  private ProtobufList<Item> items;

  /**
   * Bit value 1 marks name as set and bit value 2 marks kind; items has no bit, so its size alone
   * shows whether it holds anything.
   */
  private int presenceBits;

  /**
   * Setting name and items to non-null values here lets the getters return them without null
   * checks.
   */
  private Declaration() {
  this.name = "";
  this.items = GeneratedMessageLite.emptyProtobufList();
  }

  public static Parser<Declaration> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * The list is made writable first because AbstractMessageLite.addAll appends straight into
   * this.items.
   */
  private void addAllItems(final Iterable<? extends Item> values) {
    this.ensureItemsMutable();
    AbstractMessageLite.addAll(values, this.items);
  }

  private void addItem(final Item value) {
    // getClass() only serves to throw NullPointerException on a null value before the list is
    // touched, so null is never stored.
    value.getClass();
    this.ensureItemsMutable();
    this.items.add(value);
  }

  /**
   * idx may run from 0 to the current size inclusive; later items shift up, e.g. adding at 1 in
   * [a, b] gives [a, value, b].
   */
  private void addItemAt(final int idx, final Item value) {
    value.getClass();
    this.ensureItemsMutable();
    this.items.add(idx, value);
  }

  private void clearName() {
    // -2 keeps every bit except value 1, so only the name flag drops: presenceBits 3 becomes 2 and
    // hasKind stays true.
    this.presenceBits &= -2;
    // Takes the default instance's name, so a cleared name equals what a freshly built message
    // holds.
    this.name = getDefaultInstance().getName();
  }

  private void clearKind() {
    // -3 clears only the kind bit; with kind back at 0, getKind maps number 0 again.
    this.presenceBits &= -3;
    this.kind = 0;
  }

  private void clearItems() {
    // Replaces the reference instead of calling clear(), which also works when the current list is
    // the unmodifiable shared one.
    this.items = GeneratedMessageLite.emptyProtobufList();
  }

  private void ensureItemsMutable() {
    final ProtobufList<Item> oldRuntimeList = this.items;
    // Copy-on-write: an unmodifiable list, such as the shared empty one, is replaced by a mutable
    // copy, while a list that can already be modified is written in place.
    if (!oldRuntimeList.isModifiable()) {
      this.items = GeneratedMessageLite.mutableCopy(oldRuntimeList);
    }
  }

  private void removeItem(final int i) {
    this.ensureItemsMutable();
    // Removes by position, shifting later items down; i outside 0..size-1 makes the list throw
    // IndexOutOfBoundsException.
    this.items.remove(i);
  }

  private void setName(final String value) {
    // The null guard runs before the flag is set, so a failed call leaves hasName unchanged.
    value.getClass();
    this.presenceBits |= 1;
    this.name = value;
  }

  private void setNameBytes(final ByteString value) {
    // A null value fails inside toStringUtf8 before the flag is set; the bytes are decoded as
    // UTF-8.
    this.name = value.toStringUtf8();
    this.presenceBits |= 1;
  }

  private void setKind(final Kind value) {
    // getNumber() converts the enum and throws on null before any state changes; the bit then
    // marks kind present even for number 0.
    this.kind = value.getNumber();
    this.presenceBits |= 2;
  }

  private void setItem(final int idx, final Item value) {
    value.getClass();
    this.ensureItemsMutable();
    // idx must name an existing element (0..size-1); the old item is replaced, not shifted.
    this.items.set(idx, value);
  }

  public static DeclarationBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static DeclarationBuilder newBuilderFrom(final Declaration prototype) {
    // The new builder starts from prototype's field values, and later edits go to the builder's
    // own message, not to prototype.
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  static Declaration defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Declaration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Reads a length prefix and then that many bytes, so several messages can follow one another on
   * a single stream.
   */
  public static Declaration parseDelimitedFrom(final InputStream input) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensions);
  }

  /**
   * Each parseFrom overload uses DEFAULT_INSTANCE as the template for the new message; the
   * ExtensionRegistryLite variants pass the registry through for extension fields.
   */
  public static Declaration parseFrom(final ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final CodedInputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
  }

  public static Declaration parseFrom(final ByteString data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
  }

  public static Declaration parseFrom(final InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
  }

  public static Declaration parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
  }

  public static Declaration parseFrom(final byte[] data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensions);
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
          Item.class,
          "",
          Kind.verifier(),
        };
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case NEW_MUTABLE_INSTANCE: {
        return new Declaration();
      }
      case NEW_BUILDER: {
        return new DeclarationBuilder();
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The unlocked read serves the common case; the second read under the class lock keeps two
        // threads from each creating a parser.
        Parser<Declaration> parser = PARSER;
        if (parser == null) {
          synchronized (Declaration.class) {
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
  public List<Item> getItemsList() {
    // Returns the field itself, which stays the unmodifiable shared empty list until
    // ensureItemsMutable replaces it.
    return items;
  }

  /**
   * The same list, typed with a wildcard so that callers cannot add elements through it.
   */
  public List<? extends ItemView> getItemViews() {
    return items;
  }

  @Override
  public int getItemsCount() {
    return items.size();
  }

  @Override
  public Item getItem(final int index) {
    return items.get(index);
  }

  public ItemView getItemView(final int index) {
    return items.get(index);
  }

  @Override
  public Kind getKind() {
    // forNumber gives null for a number it does not map; ENUM_FALSE is returned then, so callers
    // never get null.
    final Kind result = Kind.forNumber(kind);
    return result == null ? Kind.ENUM_FALSE : result;
  }

  @Override
  public ByteString getNameBytes() {
    // Encodes a new ByteString from name on every call, so the cost grows with the name's length.
    return ByteString.copyFromUtf8(name);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean hasName() {
    return ((presenceBits & 1) != 0);
  }

  @Override
  public boolean hasKind() {
    return ((presenceBits & 2) != 0);
  }

  static {
    // DEFAULT_INSTANCE is assigned before registration, so a lookup by class returns this same
    // object.
    final Declaration instance = new Declaration();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(Declaration.class, instance);
  }

  // Package-level access to the private mutators above.
  static void addAllItems(final Declaration message, final Iterable<? extends Item> values) {
    // The wrappers add no checks; passing DEFAULT_INSTANCE as message would change the template
    // that every parse and builder starts from.
    message.addAllItems(values);
  }

  static void addItem(final Declaration message, final Item value) {
    message.addItem(value);
  }

  static void addItemAt(final Declaration message, final int idx, final Item value) {
    message.addItemAt(idx, value);
  }

  static void clearName(final Declaration message) {
    message.clearName();
  }

  static void clearKind(final Declaration message) {
    message.clearKind();
  }

  static void clearItems(final Declaration message) {
    message.clearItems();
  }

  static void removeItem(final Declaration message, final int i) {
    message.removeItem(i);
  }

  static void setName(final Declaration message, final String value) {
    message.setName(value);
  }

  static void setNameBytes(final Declaration message, final ByteString value) {
    message.setNameBytes(value);
  }

  static void setKind(final Declaration message, final Kind value) {
    message.setKind(value);
  }

  static void setItem(final Declaration message, final int idx, final Item value) {
    message.setItem(idx, value);
  }

}
