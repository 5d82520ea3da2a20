/*
 * Protobuf-lite builder for ValueA that starts from its shared default instance.
 */
package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class ValueABuilder extends GeneratedMessageLite.Builder<ValueA, ValueABuilder> {
    ValueABuilder() {
        super(ValueA.getDefaultInstance());
    }
}
