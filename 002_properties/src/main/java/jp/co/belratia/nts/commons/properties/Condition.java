package jp.co.belratia.nts.commons.properties;

/**
 * ExistCondition及びNotExistConditionのsuperインターフェースです。
 * @see ExistCondition
 * @see NotExistCondition
 */
public interface Condition {

    /**
     * 条件が満足されているかどうかを返します。
     * @param value 値
     * @return 満足される場合true
     */
    public boolean isSatisfied(String value);
}
