package ad.config;

import E5.Fv0;
import E5.Iv0;
import E5.Ju0;
import E5.Pu0;
import E5.cv0;
import E5.nv0;
import E5.ow0;
import E5.ru0;
import E5.rv0;
import E5.sv0;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Declaration extends sv0<Declaration, DeclarationBuilder> implements DeclarationView {
  public static final int TAG_1 = 1;

  public static final int TAG_2 = 2;

  public static final int TAG_3 = 3;

  private static final Declaration DEFAULT_INSTANCE;
  private static volatile ow0<Declaration> PARSER;

  private String name;

  private int kind;

  private Fv0<Item> items;

  private int presenceBits;

  private Declaration() {
  this.name = "";
  this.items = sv0.E0();
  }

  public static ow0<Declaration> parser() {
    return DEFAULT_INSTANCE.H0();
  }

  private void addAllItems(final Iterable<? extends Item> values) {
    this.ensureItemsMutable();
    ru0.k0(values, this.items);
  }

  private void addItem(final Item value) {
    value.getClass();
    this.ensureItemsMutable();
    this.items.add(value);
  }

  private void addItemAt(final int idx, final Item value) {
    value.getClass();
    this.ensureItemsMutable();
    this.items.add(idx, value);
  }

  private void clearName() {
    this.presenceBits &= -2;
    this.name = getDefaultInstance().getName();
  }

  private void clearKind() {
    this.presenceBits &= -3;
    this.kind = 0;
  }

  private void clearItems() {
    this.items = sv0.E0();
  }

  private void ensureItemsMutable() {
    final Fv0<Item> oldRuntimeList = this.items;
    if (!oldRuntimeList.zzc()) {
      this.items = sv0.F0(oldRuntimeList);
    }
  }

  private void removeItem(final int i) {
    this.ensureItemsMutable();
    this.items.remove(i);
  }

  private void setName(final String value) {
    value.getClass();
    this.presenceBits |= 1;
    this.name = value;
  }

  private void setNameBytes(final Ju0 value) {
    this.name = value.T();
    this.presenceBits |= 1;
  }

  private void setKind(final Kind value) {
    this.kind = value.getNumber();
    this.presenceBits |= 2;
  }

  private void setItem(final int idx, final Item value) {
    value.getClass();
    this.ensureItemsMutable();
    this.items.set(idx, value);
  }

  public static DeclarationBuilder newBuilder() {
    return DEFAULT_INSTANCE.t0();
  }

  public static DeclarationBuilder newBuilderFrom(final Declaration prototype) {
    return DEFAULT_INSTANCE.U0(prototype);
  }

  static Declaration defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Declaration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Declaration parseDelimitedFrom(final InputStream input) throws IOException {
    return sv0.e1(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseDelimitedFrom(final InputStream input, final cv0 extensions) throws IOException {
    return sv0.f1(DEFAULT_INSTANCE, input, extensions);
  }

  public static Declaration parseFrom(final Ju0 data) throws Iv0 {
    return sv0.g1(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final Pu0 input) throws IOException {
    return sv0.h1(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseFrom(final Pu0 input, final cv0 extensions) throws IOException {
    return sv0.m1(DEFAULT_INSTANCE, input, extensions);
  }

  public static Declaration parseFrom(final Ju0 data, final cv0 extensions) throws Iv0 {
    return sv0.l1(DEFAULT_INSTANCE, data, extensions);
  }

  public static Declaration parseFrom(final InputStream input) throws IOException {
    return sv0.i1(DEFAULT_INSTANCE, input);
  }

  public static Declaration parseFrom(final ByteBuffer data) throws Iv0 {
    return sv0.j1(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final byte[] data) throws Iv0 {
    return sv0.k1(DEFAULT_INSTANCE, data);
  }

  public static Declaration parseFrom(final InputStream input, final cv0 extensions) throws IOException {
    return sv0.n1(DEFAULT_INSTANCE, input, extensions);
  }

  public static Declaration parseFrom(final ByteBuffer data, final cv0 extensions) throws Iv0 {
    return sv0.o1(DEFAULT_INSTANCE, data, extensions);
  }

  public static Declaration parseFrom(final byte[] data, final cv0 extensions) throws Iv0 {
    return sv0.p1(DEFAULT_INSTANCE, data, extensions);
  }

  // Runtime hooks, selected by the ordinal of the requested operation.
  @Override
  protected final Object B1(final rv0 method, final Object arg0, final Object arg1) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        final String info =
            "";
        final Object[] objects = new Object[] {
          "",
          "",
          "",
          Item.class,
          "",
          Kind.internalGetVerifier(),
        };
        return sv0.M0(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new Declaration();
      }
      case 4: {
        return new DeclarationBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        ow0<Declaration> parser = PARSER;
        if (parser == null) {
          synchronized (Declaration.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new nv0(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public List<Item> getItemsList() {
    return items;
  }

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
    final Kind result = Kind.forNumber(kind);
    return result == null ? Kind.ENUM_FALSE : result;
  }

  @Override
  public Ju0 getNameBytes() {
    return Ju0.S(name);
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
    final Declaration instance = new Declaration();
    DEFAULT_INSTANCE = instance;
    sv0.u1(Declaration.class, instance);
  }

  // Package-level access to the private mutators above.
  static void addAllItems(final Declaration message, final Iterable<? extends Item> values) {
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

  static void setNameBytes(final Declaration message, final Ju0 value) {
    message.setNameBytes(value);
  }

  static void setKind(final Declaration message, final Kind value) {
    message.setKind(value);
  }

  static void setItem(final Declaration message, final int idx, final Item value) {
    message.setItem(idx, value);
  }

}
