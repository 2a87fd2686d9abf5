/*
 * Delegates the blank and character checks to IsFilePathValidator, then requires the path to be
 * absolute for the running platform.
 */
package jp.co.belratia.nts.commons.properties;

import java.io.File;

/**
 * 絶対パスを示す文字列の場合に有効とします。
 * <br>
 * つまり，
 * ","、";"、"*"、"?"、"\""、"<"、">"、"|"を含まない
 * 絶対パスの場合をvalidとするClassです。
 */
public class IsFileAbsolutePathValidator implements Validatable {

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target) throws PropertyParseException {
        //まずファイルパスチェック
        new IsFilePathValidator().validate(target);

        // This line is reached only with non-blank text, so File never receives null; "logs/app"
        // is rejected as relative.
        if ((new File(target)).isAbsolute() == false) {
            throw new PropertyParseException("Invalid Absolute path:" + target);
        }
    }
}
