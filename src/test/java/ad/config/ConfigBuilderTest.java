/*
 * Checks that a built Source is a snapshot: later builder changes and clears leave it untouched.
 * Cleared fields fall back to their defaults and lose their has-flags. Building a copy of a
 * cleared Source and merging the first Source back into it yields a Source equal to the first.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigBuilderTest {
    @Test
    public void buildsImmutableSourceAndClearsFields() {
        ValueA valueA = new ValueABuilder().build();
        ConfigBuilder builder = Source.newBuilder().setValueAMessage(valueA).setValueType(Kind.ENUM_TRUE)
                .setValueX(3).setValueY(4).setValueZ(5);
        Source source = builder.build();
        assertSame(valueA, source.getValueA());
        assertEquals(Kind.ENUM_TRUE, source.getValueType());
        assertEquals(3, source.getValueC());
        assertEquals(4, source.getValueD());
        assertEquals(5, source.getValueE());
        assertTrue(source.hasValueA() && source.hasValueB() && source.hasValueC() && source.hasValueD() && source.hasValueE());

        // setValueX feeds getValueC, as the first build showed with 3. Clearing D and E here must
        // not reach the source that was already built.
        builder.setValueX(9).clearValueD().clearValueE().clearValueF().clearValueG();
        assertEquals(3, source.getValueC());
        assertTrue(source.hasValueD() && source.hasValueA());

        Source cleared = builder.build();
        assertEquals(9, cleared.getValueC());
        assertEquals(0, cleared.getValueD() + cleared.getValueE());
        // Once it is cleared, the kind reads ENUM_FALSE rather than ENUM_TRUE.
        assertEquals(Kind.ENUM_FALSE, cleared.getValueType());
        assertFalse(cleared.hasValueA() || cleared.hasValueB() || cleared.hasValueD() || cleared.hasValueE());
        assertFalse(builder.clearValueC().hasValueC());
        assertEquals(source, Source.newBuilderFrom(cleared).mergeFrom(source).build());
    }
}
