/*
 * Rejects null or blank text and text containing any of the listed characters. Relative and
 * absolute paths both pass, and unlike IsFileNameValidator, slash, backslash and colon are
 * allowed.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * 絶対パスまたは相対パスを示す文字列の場合に有効とします。<br>
 *
 * つまり，
 * ","、";"、"*"、"?"、"\""、"<"、">"、"|"を含まない
 * 絶対パスまたは相対パスの場合をvalidとするClassです。
 */
public class IsFilePathValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException{
        if (GenericValidator.isBlankOrNull(target)
            || !GenericValidator.matchRegexp(target, "^[^,;*?\"<>|]*$")) {

            throw new PropertyParseException("Invalid Absolute path:" + target);
        }
    }
}
