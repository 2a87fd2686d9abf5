/*
 * A checked exception that the validators in this package use to report rejected values; the
 * cause-taking constructors let wrappers such as SimpleValidator keep the inner error.
 */
package jp.co.belratia.nts.commons.properties;

/**
 * Property ファイルのパースエラーを通知するための例外です。
 *
 */
public class PropertyParseException extends Exception {

    public PropertyParseException() {
        super();
    }

    public PropertyParseException(String message) {
        super(message);
    }

    public PropertyParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public PropertyParseException(Throwable cause) {
        super(cause);
    }
}
