/*
 * Protobuf-lite enum whose only constant is numbered 0. forNumber returns null for any other
 * number, so verifier accepts 0 alone.
 */
package ad.config;

import com.google.protobuf.Internal;

public enum ValueType implements Internal.EnumLite {
    UNSPECIFIED(0);

    private final int value;

    ValueType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static ValueType forNumber(int value) {
        for (ValueType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

    public static Internal.EnumVerifier verifier() {
        return value -> forNumber(value) != null;
    }
}
