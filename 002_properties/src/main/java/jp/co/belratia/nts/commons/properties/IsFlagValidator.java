/*
 * Accepts text that Flag recognises as a true or false word in any case; null and unknown words
 * such as "1" are rejected.
 */
package jp.co.belratia.nts.commons.properties;

/**
 * フラグを示す文字列の場合に有効とします。
 */
public class IsFlagValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target) throws PropertyParseException {
        if (!(new Flag(target)).isFlag()) {
            throw new PropertyParseException("Invalid flag:" + target);
        }
    }
}
