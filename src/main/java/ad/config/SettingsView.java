/*
 * Read view of a Settings message. It exposes nested message fields (style, retry, storage,
 * limits, auth, source, range, headers) and int or long fields such as count, offset and
 * timeoutMillis, and each field is paired with a has-check that tells whether it was set.
 */
package ad.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingsView extends MessageLiteOrBuilder {
    Style getStyle();

    boolean hasRetry();

    boolean hasStyle();

    boolean hasMode();

    boolean hasSource();

    Storage getStorage();

    boolean hasOffset();

    Retry getRetry();

    boolean hasAuth();

    Limits getLimits();

    boolean hasCount();

    boolean hasHeaders();

    boolean hasDepth();

    boolean hasLevel();

    boolean hasStorage();

    Auth getAuth();

    boolean hasWindow();

    boolean hasTimeoutMillis();

    Source getSource();

    Range getRange();

    boolean hasRange();

    boolean hasPriority();

    boolean hasLimits();

    int getCount();

    int getOffset();

    int getPriority();

    int getMode();

    int getLevel();

    int getWindow();

    int getDepth();

    long getTimeoutMillis();

    Headers getHeaders();
}
