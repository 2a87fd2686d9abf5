/*
 * Tests conditional validation: a ConditionJudgment, evaluated against a Configuration, decides
 * whether a ConditionValidator runs its SimpleValidators. A leaf judgment checks one key against
 * every Condition added to it, and and/or combine judgments into larger expressions.
 * Configurations are built with PropertiesTest.config.
 */
package jp.co.belratia.nts.commons.properties;

import static jp.co.belratia.nts.commons.properties.PropertiesTest.config;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.commons.configuration.Configuration;
import org.junit.Test;

/**
 * {@link ConditionValidator}と条件判断のテストです。
 */
public class ConditionValidatorTest {

    /**
     * Builds a leaf on one key with a single condition; further conditions can be added later, as
     * leafConditionsHoldOnEveryValue does.
     */
    private static ConditionJudgmentLeaf leaf(String key, Condition condition) {
        ConditionJudgmentLeaf leaf = new ConditionJudgmentLeaf(key);
        leaf.addCondition(condition);
        return leaf;
    }

    @Test
    public void validatesOnlyWhenJudgmentHolds() throws Exception {
        // The judgment that "mode" exists gates the port checks; a validator added after
        // construction runs as well as the one passed in.
        ConditionValidator validator = new ConditionValidator(leaf("mode", new ExistCondition()),
            new SimpleValidator("port", new IsNotEmptyOrNotNullValidator()));
        validator.addValidator(new SimpleValidator("port", IntRangeValidator.getInstance(1, 65535)));
        // There is no mode key here, so the non-numeric port passes unchecked.
        validator.validate(config("port = abc"));
        validator.validate(config("mode = server", "port = 80"));
        // With mode set, the range check rejects "abc".
        assertThrows(PropertyParseException.class, () -> validator.validate(config("mode = server", "port = abc")));
    }

    @Test
    public void leafConditionsHoldOnEveryValue() throws Exception {
        Configuration config = config("empty =", "list = a, b", "holes = a,,b");
        assertTrue(leaf("missing", new NotExistCondition()).isSatisfied(config));
        assertFalse(leaf("missing", new ExistCondition()).isSatisfied(config));
        // An empty value counts as not existing.
        assertTrue(leaf("empty", new NotExistCondition()).isSatisfied(config));
        assertFalse(leaf("empty", new ExistCondition()).isSatisfied(config));
        assertTrue(leaf("list", new ExistCondition()).isSatisfied(config));
        // "a,,b" has an empty element, so neither condition holds for every value and both report
        // false.
        assertFalse(leaf("holes", new ExistCondition()).isSatisfied(config));
        assertFalse(leaf("holes", new NotExistCondition()).isSatisfied(config));

        ConditionJudgmentLeaf both = leaf("list", new ExistCondition());
        both.addCondition(new NotExistCondition());
        // A leaf needs all of its conditions to hold, so Exist and NotExist on the same key never
        // both do.
        assertFalse(both.isSatisfied(config));
        // A leaf with no conditions is satisfied.
        assertTrue(new ConditionJudgmentLeaf("list").isSatisfied(config));
    }

    @Test
    public void andOr() throws Exception {
        Configuration config = config("a = 1");
        ConditionJudgment yes = leaf("a", new ExistCondition());
        ConditionJudgment no = leaf("b", new ExistCondition());
        assertTrue(yes.and(yes).isSatisfied(config));
        assertFalse(yes.and(no).isSatisfied(config));
        assertTrue(no.or(yes).isSatisfied(config));
        assertFalse(no.or(no).isSatisfied(config));
        // Calls combine from left to right: (yes and no) or yes is true, while (no or yes) and no
        // is false.
        assertTrue(yes.and(no).or(yes).isSatisfied(config));
        assertFalse(no.or(yes).and(no).isSatisfied(config));
    }
}
