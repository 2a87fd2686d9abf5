/*
 * Accepts null or blank text without further checks. Any other text must avoid the characters in
 * the regex and must form an absolute path under java.io.File rules for the running platform, so
 * "C:\dir" passes on Windows but not on Unix.
 */
package jp.co.belratia.nts.commons.properties;

import java.io.File;

import org.apache.commons.validator.GenericValidator;

/**
 * 絶対パスまたはnullを示す文字列の場合に有効とします。
 * つまり，
 * ","、";"、"*"、"?"、"\""、"<"、">"、"|"を含まない
 * 絶対パスの場合をvalidとするClassです。
 */
public class IsFileAbsolutePathOrNullValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException{
        if (!GenericValidator.isBlankOrNull(target)) {
            if (!GenericValidator.matchRegexp(target, "^[^,;*?\"<>|]*$")
                ||!(new File(target)).isAbsolute()) {

                throw new PropertyParseException(
                    "Invalid Absolute path:" + target);
            }
        }
    }
}
