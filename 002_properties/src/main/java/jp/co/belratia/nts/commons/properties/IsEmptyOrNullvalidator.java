/*
 * Accepts only null or blank text, where blank means nothing left after trimming whitespace; any
 * other value throws PropertyParseException carrying that value.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * ブランクまたはnullの場合に有効とします。
 */
public class IsEmptyOrNullvalidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException {

        if (!GenericValidator.isBlankOrNull(target)) {
            throw new PropertyParseException("target is \"" + target + "\"");
        }
    }
}
