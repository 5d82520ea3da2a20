/*
 * Builds Source messages in the protobuf-lite builder style. Each mutator first calls
 * copyOnWrite(), so the wrapped instance is copied if a built message still shares it, and then
 * passes the change to a package-private static method on Source. Getters and has methods read the
 * current instance directly, without copying. Each mutator returns this so calls can be chained.
 */
package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigBuilder
        extends GeneratedMessageLite.Builder<Source, ConfigBuilder>
        implements SourceOrBuilder {
    public ConfigBuilder clearValueC() {
        copyOnWrite();
        Source.clearValueCStatic(instance);
        return this;
    }

    public ConfigBuilder clearValueD() {
        copyOnWrite();
        Source.clearValueDStatic(instance);
        return this;
    }

    public ConfigBuilder clearValueE() {
        copyOnWrite();
        Source.clearValueEStatic(instance);
        return this;
    }

    public ConfigBuilder clearValueF() {
        copyOnWrite();
        Source.clearValueFStatic(instance);
        return this;
    }

    public ConfigBuilder clearValueG() {
        copyOnWrite();
        Source.clearValueGStatic(instance);
        return this;
    }

    /**
     * This goes through setValueAStatic, a separate entry point from the setValueAMessageStatic
     * used by the next two methods.
     */
    public ConfigBuilder setValueA(ValueA value) {
        copyOnWrite();
        Source.setValueAStatic(instance, value);
        return this;
    }

    public ConfigBuilder setValueBuilder(
            ValueABuilder builderForValue) {
        // builderForValue is built at this point, so only its fields as they are now are stored.
        copyOnWrite();
        Source.setValueAMessageStatic(instance,
                builderForValue.build());
        return this;
    }

    public ConfigBuilder setValueAMessage(ValueA value) {
        copyOnWrite();
        Source.setValueAMessageStatic(instance, value);
        return this;
    }

    public ConfigBuilder setValueType(Kind value) {
        copyOnWrite();
        Source.setValueTypeStatic(instance, value);
        return this;
    }

    public ConfigBuilder setValueX(int value) {
        copyOnWrite();
        Source.setValueXStatic(instance, value);
        return this;
    }

    public ConfigBuilder setValueY(int value) {
        copyOnWrite();
        Source.setValueYStatic(instance, value);
        return this;
    }

    public ConfigBuilder setValueZ(int value) {
        copyOnWrite();
        Source.setValueZStatic(instance, value);
        return this;
    }

    @Override
    public int getValueC() {
        // The read happens without copyOnWrite, so it shows every change made through this builder
        // so far.
        return instance.getValueC();
    }

    @Override
    public int getValueD() {
        return instance.getValueD();
    }

    @Override
    public int getValueE() {
        return instance.getValueE();
    }

    @Override
    public Kind getValueType() {
        return instance.getValueType();
    }

    @Override
    public ValueA getValueA() {
        return instance.getValueA();
    }

    @Override
    public boolean hasValueA() {
        return instance.hasValueA();
    }

    @Override
    public boolean hasValueB() {
        return instance.hasValueB();
    }

    @Override
    public boolean hasValueC() {
        return instance.hasValueC();
    }

    @Override
    public boolean hasValueD() {
        return instance.hasValueD();
    }

    @Override
    public boolean hasValueE() {
        return instance.hasValueE();
    }

    /**
     * The builder starts from Source's default instance. copyOnWrite replaces it with a private
     * copy before the first change, so the shared default is not modified.
     */
    ConfigBuilder() {
        super(Source.defaultInstanceStatic());
    }

}
