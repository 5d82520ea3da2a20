/*
 * Protobuf-lite builder for Declaration, seeded with the instance that
 * Declaration.defaultInstance() returns.
 */
package ad.config;

import com.google.protobuf.GeneratedMessageLite;

public final class DeclarationBuilder extends GeneratedMessageLite.Builder<Declaration, DeclarationBuilder> {
    DeclarationBuilder() {
        super(Declaration.defaultInstance());
    }
}
