/*
 * Read-only view shared by AdSettingsProto and its builder. Each singular field pairs a has-check,
 * which tells whether the field was set, with a getter. Formats is a repeated enum field that can
 * be read as a whole list, as a count, or as one entry by index.
 */
package ad.config;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface AdSettingsProtoOrBuilder extends MessageLiteOrBuilder {
    boolean hasValueV();

    long getValueV();

    boolean hasValueW();

    Kind getValueW();

    boolean hasValueX();

    long getValueX();

    boolean hasValueY();

    long getValueY();

    boolean hasValueB();

    Kind getValueB();

    boolean hasValueC();

    Kind getValueC();

    boolean hasValueD();

    Kind getValueD();

    boolean hasValueE();

    int getValueE();

    boolean hasValueF();

    Kind getValueF();

    boolean hasValueG();

    ValueType getValueG();

    boolean hasValueH();

    long getValueH();

    boolean hasSettings();

    Settings getSettings();

    /**
     * Each entry is an AdFormatType, and getFormat takes an index from 0 up to getFormatsCount
     * minus one.
     */
    List<AdFormatType> getFormatsList();

    int getFormatsCount();

    AdFormatType getFormat(int index);
}
