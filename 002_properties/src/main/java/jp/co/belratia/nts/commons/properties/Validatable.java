package jp.co.belratia.nts.commons.properties;

/**
 * 対象の文字列をチェックするValidator用のインターフェースです。
 * Validatableは、基本的に設定値のチェックを想定します。
 * <br>
 * <p>
 * Validatableには条件を設定することはできません。<br>
 * 条件等を付加する際は、ConditionValidatorを用います。
 * </p>
 */
public interface Validatable {

    /**
     * 文字列を解析し、チェック処理を実行します。
     * 指定された文字列が有効な場合は何もせず、正常終了します。
     * 指定された文字列が無効な場合は例外を発生します。
     * @param target チェック対象の文字列
     * @throws PropertyParseException 指定された文字列が無効な場合
     */
    public void validate(String target) throws PropertyParseException;
}
