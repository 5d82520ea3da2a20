/*
 * Protobuf-lite builder for Settings, seeded with the instance from Settings.defaultInstance().
 */
package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings, SettingsBuilder> {
    SettingsBuilder() {
        super(Settings.defaultInstance());
    }
}
