/*
 * Tests reads through Properties over a Commons Configuration: string and list getters with and
 * without defaults, the empty NULL instance, and isValue's flag words in any case. The config
 * helper is shared by the other properties test classes.
 */
package jp.co.belratia.nts.commons.properties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

/**
 * {@link Properties}のテストです。
 */
public class PropertiesTest {

    /**
     * 行を読み込んだConfigurationを返します。
     */
    static Configuration config(String... lines) throws ConfigurationException {
        // Joins the lines with newlines and loads them through a reader, so each argument becomes
        // one properties line and comma values are split into lists.
        PropertiesConfiguration config = new PropertiesConfiguration();
        config.load(new StringReader(String.join("\n", lines)));
        return config;
    }

    @Test
    public void readsStrings() throws Exception {
        Properties properties = new Properties(config("name = app", "hosts = a, b, c"));
        assertEquals("app", properties.getString("name"));
        assertNull(properties.getString("missing"));
        assertEquals("app", properties.getString("name", "none"));
        assertEquals("none", properties.getString("missing", "none"));
        // The comma list comes back split and trimmed, in order.
        assertArrayEquals(new String[] {"a", "b", "c"}, properties.getArrayString("hosts"));
        // NULL holds no keys: it gives null for a string and an empty array, not null, for a list.
        assertNull(Properties.NULL.getString("name"));
        assertEquals(0, Properties.NULL.getArrayString("name").length);
    }

    @Test
    public void readsFlagWordsInAnyCase() throws Exception {
        Properties properties = new Properties(config(
            "t1 = Yes", "t2 = y", "t3 = TRUE", "t4 = oN",
            "f1 = nO", "f2 = N", "f3 = False", "f4 = OFF", "other = maybe"));
        // yes, y, true and on read as true in any case, and no, n, false and off read as false.
        for (int i = 1; i <= 4; i++) {
            assertTrue(properties.isValue("t" + i));
            assertFalse(properties.isValue("f" + i));
        }
        // Without a default, both an unrecognised word and a missing key throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> properties.isValue("other"));
        assertThrows(IllegalStateException.class, () -> properties.isValue("missing"));
        // The default replaces an unrecognised or missing value, but a recognised word still wins,
        // as "t1" shows.
        assertTrue(properties.isValue("other", true));
        assertFalse(properties.isValue("missing", false));
        assertTrue(properties.isValue("t1", false));
    }
}
