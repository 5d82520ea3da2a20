/*
 * Protobuf-lite enum with a single constant, numbered 0. forNumber maps a wire number back to its
 * constant or returns null, and verifier accepts only numbers that forNumber knows.
 */
package ad.config;

import com.google.protobuf.Internal;

public enum AdFormatType implements Internal.EnumLite {
    AD_FORMAT_TYPE_UNSPECIFIED(0);

    private final int value;

    AdFormatType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static AdFormatType forNumber(int value) {
        for (AdFormatType v : values()) {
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
