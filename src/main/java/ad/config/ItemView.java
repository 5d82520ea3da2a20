/*
 * Marker view for Item messages; it adds no accessors of its own.
 */
package ad.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemView extends MessageLiteOrBuilder {
}
