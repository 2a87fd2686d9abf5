/*
 * Accepts any text that is neither null nor all whitespace; ExistCondition relies on this
 * exception to report absence.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * ブランクまたはnullではない場合に有効とします。
 */
public class IsNotEmptyOrNotNullValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException {

        if (GenericValidator.isBlankOrNull(target)) {
            throw new PropertyParseException("target is \"" + target + "\"");
        }
    }
}
