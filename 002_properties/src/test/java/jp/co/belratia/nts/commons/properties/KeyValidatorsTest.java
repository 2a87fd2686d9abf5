/*
 * Tests validators that compare keys with one another. DifferenceValidator requires a key's values
 * to differ from those of its targets, compared as strings or after conversion to a given class.
 * ArrayCountValidator requires equal element counts. SingleValidator allows at most one value.
 */
package jp.co.belratia.nts.commons.properties;

import static jp.co.belratia.nts.commons.properties.PropertiesTest.config;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.commons.configuration.Configuration;
import org.junit.Test;

/**
 * キー同士を比較する{@link DifferenceValidator}、{@link ArrayCountValidator}、
 * {@link SingleValidator}のテストです。
 */
public class KeyValidatorsTest {

    @Test
    public void differenceAsStringOrAsGivenClass() throws Exception {
        // As strings, "02" and "2" differ, but as Integer they are both 2, so only the typed
        // comparison fails.
        Configuration config = config("a = 1, 02", "b = 2, 3");
        DifferenceValidator asString = new DifferenceValidator("a");
        asString.addTarget("b");
        asString.validate(config);

        DifferenceValidator asInteger = new DifferenceValidator("a");
        asInteger.addTarget("b", Integer.class);
        PropertyParseException e = assertThrows(PropertyParseException.class, () -> asInteger.validate(config));
        // The message must name both keys in double quotes; it is passed as the assertion text so
        // that a failure shows it.
        assertTrue(e.getMessage(), e.getMessage().contains("\"a\"") && e.getMessage().contains("\"b\""));

        // The string "02" appears in both keys, so the plain string comparison fails too.
        assertThrows(PropertyParseException.class, () -> asString.validate(config("a = 1, 02", "b = 02")));
        // Object is refused as a comparison class as soon as the target is added.
        assertThrows(IllegalArgumentException.class, () -> asString.addTarget("b", Object.class));
    }

    @Test
    public void arrayCount() throws Exception {
        Configuration config = config("a = 1, 2", "b = x, y", "c = z");
        new ArrayCountValidator("a", new String[] {"b"}).validate(config);
        // Both keys are missing and this passes; at 329 a present key with a missing target fails.
        new ArrayCountValidator("missing", new String[] {"other"}).validate(config);
        ArrayCountValidator validator = new ArrayCountValidator("a");
        validator.addTarget("b");
        validator.addTarget("c");
        // a and b each hold two values, but c holds one, so adding c makes the check fail.
        assertThrows(PropertyParseException.class, () -> validator.validate(config));
        assertThrows(PropertyParseException.class, () -> new ArrayCountValidator("c", new String[] {"missing"}).validate(config));
    }

    @Test
    public void single() throws Exception {
        Configuration config = config("one = 1", "two = 1, 2");
        new SingleValidator("one").validate(config);
        // A missing key passes; only more than one value fails.
        new SingleValidator("missing").validate(config);
        assertThrows(PropertyParseException.class, () -> new SingleValidator("two").validate(config));
    }
}
