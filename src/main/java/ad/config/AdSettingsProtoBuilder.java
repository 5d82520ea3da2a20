/*
 * Protobuf-lite builder for AdSettingsProto that starts from that message's shared default
 * instance.
 */
package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class AdSettingsProtoBuilder extends GeneratedMessageLite.Builder<AdSettingsProto, AdSettingsProtoBuilder> {
    AdSettingsProtoBuilder() {
        super(AdSettingsProto.defaultInstanceStatic());
    }
}
