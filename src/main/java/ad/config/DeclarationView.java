/*
 * Read view of a Declaration: an optional name (also available as raw bytes), an optional Kind,
 * and a repeated list of Item entries.
 */
package ad.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface DeclarationView extends MessageLiteOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasKind();

    Kind getKind();

    List<Item> getItemsList();

    int getItemsCount();

    Item getItem(int index);
}
