/*
 * Rejects null or blank text, then leaves the address format decision to GenericValidator.isEmail,
 * throwing PropertyParseException with a message that begins with the rejected text.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * メールアドレスを示す文字列の場合に有効とします。
 */
public class IsMailAddressValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException{
        if (GenericValidator.isBlankOrNull(target)
            || !GenericValidator.isEmail(target)) {

            throw new PropertyParseException(
                target + " is not e-mail address.");
        }
    }
}
