package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigBuilder
        extends GeneratedMessageLite.Builder<Source, ConfigBuilder>
        implements SourceOrBuilder {
    public ConfigBuilder clearValueC() {
        copyOnWrite();
        Source.clearValueCStatic((Source) instance);
        return this;
    }

    public ConfigBuilder clearValueD() {
        copyOnWrite();
        Source.clearValueDStatic((Source) instance);
        return this;
    }

    public ConfigBuilder clearValueE() {
        copyOnWrite();
        Source.clearValueEStatic((Source) instance);
        return this;
    }

    public ConfigBuilder clearValueF() {
        copyOnWrite();
        Source.clearValueFStatic((Source) instance);
        return this;
    }

    public ConfigBuilder clearValueG() {
        copyOnWrite();
        Source.clearValueGStatic((Source) instance);
        return this;
    }

    public ConfigBuilder setValueA(ValueA value) {
        copyOnWrite();
        Source.setValueAStatic((Source) instance, value);
        return this;
    }

    public ConfigBuilder setValueBuilder(
            ValueABuilder builderForValue) {
        copyOnWrite();
        Source.setValueAMessageStatic((Source) instance,
                (ValueA) builderForValue.build());
        return this;
    }

    public ConfigBuilder setValueAMessage(ValueA value) {
        copyOnWrite();
        Source.setValueAMessageStatic((Source) instance, value);
        return this;
    }

    public ConfigBuilder setValueType(Kind value) {
        copyOnWrite();
        Source.setValueTypeStatic((Source) instance, value);
        return this;
    }

    public ConfigBuilder setValueX(int value) {
        copyOnWrite();
        Source.setValueXStatic((Source) instance, value);
        return this;
    }

    public ConfigBuilder setValueY(int value) {
        copyOnWrite();
        Source.setValueYStatic((Source) instance, value);
        return this;
    }

    public ConfigBuilder setValueZ(int value) {
        copyOnWrite();
        Source.setValueZStatic((Source) instance, value);
        return this;
    }

    @Override
    public int getValueC() {
        return ((Source) instance).getValueC();
    }

    @Override
    public int getValueD() {
        return ((Source) instance).getValueD();
    }

    @Override
    public int getValueE() {
        return ((Source) instance).getValueE();
    }

    @Override
    public Kind getValueType() {
        return ((Source) instance).getValueType();
    }

    @Override
    public ValueA getValueA() {
        return ((Source) instance).getValueA();
    }

    @Override
    public boolean hasValueA() {
        return ((Source) instance).hasValueA();
    }

    @Override
    public boolean hasValueB() {
        return ((Source) instance).hasValueB();
    }

    @Override
    public boolean hasValueC() {
        return ((Source) instance).hasValueC();
    }

    @Override
    public boolean hasValueD() {
        return ((Source) instance).hasValueD();
    }

    @Override
    public boolean hasValueE() {
        return ((Source) instance).hasValueE();
    }

    ConfigBuilder() {
        super(Source.defaultInstanceStatic());
    }

}
