/*
 * Tests PropertiesValidator, SimpleValidator and the single Validatable checks. Building
 * Properties with a validator checks the configuration during construction and throws
 * PropertyParseException on a bad value. SimpleValidator applies each of its Validatables to each
 * value of its key. The remaining tests run each Validatable over accepted and rejected strings,
 * including empty and null, through assertValid and assertInvalid.
 */
package jp.co.belratia.nts.commons.properties;

import static jp.co.belratia.nts.commons.properties.PropertiesTest.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.commons.configuration.Configuration;
import org.junit.Test;

/**
 * {@link PropertiesValidator}、{@link SimpleValidator}と各{@link Validatable}のテストです。
 */
public class PropertiesValidatorTest {

    /**
     * Port must lie in 1–65535, and every element of "files" must be a bare file name.
     */
    private static PropertiesValidator validator(Configuration config) {
        PropertiesValidator validator = new PropertiesValidator(config);
        validator.addValueValidator(new SimpleValidator("port", IntRangeValidator.getInstance(1, 65535)));
        validator.addValueValidator(new SimpleValidator("files", new IsFileNameValidator()));
        return validator;
    }

    @Test
    public void goodValuesPass() throws Exception {
        Configuration config = config("port = 8080", "files = a.txt, b.txt");
        assertEquals("8080", new Properties(config, validator(config)).getString("port"));
    }

    @Test
    public void badValueOfListKeyFails() throws Exception {
        // Only the second list element is bad, yet construction fails as a whole, and the message
        // names the key.
        Configuration config = config("port = 8080", "files = a.txt, b/c.txt");
        PropertyParseException e = assertThrows(PropertyParseException.class,
            () -> new Properties(config, validator(config)));
        assertTrue(e.getMessage(), e.getMessage().contains("files"));
    }

    @Test
    public void everyValidatableOfKeyRuns() throws Exception {
        SimpleValidator validator = new SimpleValidator("port", new IsNotEmptyOrNotNullValidator());
        // Both checks must pass: 80 passes, while 8080 passes the non-empty check but fails the
        // maximum of 1024.
        validator.addValidator(IntRangeValidator.getInstanceWithMax(1024));
        validator.validate(config("port = 80"));
        assertThrows(PropertyParseException.class, () -> validator.validate(config("port = 8080")));
        // A missing key reaches the checks as null and fails the non-empty check.
        assertThrows(PropertyParseException.class, () -> validator.validate(config("other = 80")));
    }

    private static void assertValid(Validatable validatable, String... targets) throws Exception {
        for (int i = 0; i < targets.length; i++) {
            // validate throws on rejection, so the test stops at the first target that is refused.
            validatable.validate(targets[i]);
        }
    }

    private static void assertInvalid(Validatable validatable, String... targets) {
        for (int i = 0; i < targets.length; i++) {
            String target = targets[i];
            // The copy into a local lets the lambda capture it, and passing it as the message
            // shows which target was wrongly accepted.
            assertThrows(target, PropertyParseException.class, () -> validatable.validate(target));
        }
    }

    @Test
    public void intRange() throws Exception {
        assertValid(IntRangeValidator.getInstance(1, 10), "1", "10");
        // Both bounds are inclusive; non-numeric input and null are rejected.
        assertInvalid(IntRangeValidator.getInstance(1, 10), "0", "11", "abc", null);
        // With the minimum above the maximum, nothing can pass.
        assertInvalid(IntRangeValidator.getInstance(10, 1), "5");
        assertValid(IntRangeValidator.getInstanceWithMin(0), "0", "2147483647");
        // 2147483648 is above the minimum but outside int range, so it fails.
        assertInvalid(IntRangeValidator.getInstanceWithMin(0), "-1", "2147483648");
        assertValid(IntRangeValidator.getInstanceWithMax(0), "0", "-2147483648");
        assertInvalid(IntRangeValidator.getInstanceWithMax(0), "1");
    }

    @Test
    public void fileNamesAndPaths() throws Exception {
        assertValid(new IsFileNameValidator(), "a.txt", "名前 1");
        // Path separators and reserved characters are rejected, while spaces and non-ASCII
        // characters are accepted.
        assertInvalid(new IsFileNameValidator(), "a/b", "a\\b", "a:b", "a,b", "a;b", "a*b", "a?b", "a\"b",
            "a<b", "a>b", "a|b", "", null);
        // Slash and backslash separators, and a drive-letter colon, are accepted in a path.
        assertValid(new IsFilePathValidator(), "dir/a.txt", "/dir/a.txt", "c:\\dir\\a.txt");
        assertInvalid(new IsFilePathValidator(), "dir/a;b", "dir/a*b", "dir/a|b", "", null);
        assertValid(new IsFileAbsolutePathValidator(), "/dir/a.txt");
        assertInvalid(new IsFileAbsolutePathValidator(), "dir/a.txt", "/dir/a?b", "", null);
        // Unlike the plain absolute-path check, this accepts empty and null.
        assertValid(new IsFileAbsolutePathOrNullValidator(), "/dir/a.txt", "", null);
        assertInvalid(new IsFileAbsolutePathOrNullValidator(), "dir/a.txt", "/dir/a<b");
    }

    @Test
    public void mailFlagAndEmptiness() throws Exception {
        assertValid(new IsMailAddressValidator(), "user@example.com");
        assertInvalid(new IsMailAddressValidator(), "user@", "user.example.com", "", null);
        assertValid(new IsFlagValidator(), "Y", "off");
        assertInvalid(new IsFlagValidator(), "maybe", "", null);
        // Whitespace-only text counts as empty.
        assertValid(new IsEmptyOrNullvalidator(), "", " ", null);
        assertInvalid(new IsEmptyOrNullvalidator(), "x");
        assertValid(new IsNotEmptyOrNotNullValidator(), "x");
        assertInvalid(new IsNotEmptyOrNotNullValidator(), "", " ", null);
    }
}
