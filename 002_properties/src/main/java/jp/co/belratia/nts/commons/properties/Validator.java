package jp.co.belratia.nts.commons.properties;

import org.apache.commons.configuration.Configuration;

/**
 * プロパティの値を検証する振る舞いを実現するインターフェースです。
 *
 */
public interface Validator {

    /**
     * プロパティの値を検証する処理を実行します。
     * 検証に通過した場合は何もせず正常終了します。
     * 検証に通過しなかった場合は、例外が発生します。
     * 
     * @param config Configuration
     * @throws PropertyParseException
     */
    public void validate(Configuration config) throws PropertyParseException;
}
