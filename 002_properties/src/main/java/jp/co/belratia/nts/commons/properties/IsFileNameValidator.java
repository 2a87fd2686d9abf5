/*
 * Rejects null or blank names and any name containing a listed character anywhere, because the
 * pattern is anchored at both ends. For example, "a.txt" passes, while "dir/a.txt" and "c:x" fail.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * ファイル名として適切である場合に有効とします。
 * 基本的にファイル名に","、":"、";"、"*"、"?"、"/"、"\"、"\""、"<"、">"、"|"を含まなければvalid。
 */
public class IsFileNameValidator implements Validatable{

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException {

        if (GenericValidator.isBlankOrNull(target)
            || !GenericValidator.matchRegexp(target,
                                "^[^,:;*?/\\\\\"<>|]*$")) {

            throw new PropertyParseException("Invalid file name:" + target);
        }
    }
}
