/*
 * Protobuf-lite enum with two constants, numbered 0 and 1. forNumber returns null for any other
 * number, and verifier uses that to reject unknown wire values.
 */
package ad.config;

import com.google.protobuf.Internal;

public enum Kind implements Internal.EnumLite {
    ENUM_FALSE(0),
    ENUM_TRUE(1);

    private final int value;

    Kind(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static Kind forNumber(int value) {
        for (Kind v : values()) {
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
