/*
 * Read view of Source: a nested ValueA, a Kind read through getValueType but checked with
 * hasValueB, and three ints.
 */
package ad.config;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SourceOrBuilder extends MessageLiteOrBuilder {
    boolean hasValueA();

    ValueA getValueA();

    boolean hasValueB();

    Kind getValueType();

    boolean hasValueC();

    int getValueC();

    boolean hasValueD();

    int getValueD();

    boolean hasValueE();

    int getValueE();
}
