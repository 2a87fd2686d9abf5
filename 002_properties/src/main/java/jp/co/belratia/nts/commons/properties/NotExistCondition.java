/*
 * Reports absence by running IsEmptyOrNullvalidator and mapping its exception to false, so null or
 * whitespace-only values give true.
 */
package jp.co.belratia.nts.commons.properties;

/**
 * 存在しないか判定するConditionです。
 */
public class NotExistCondition implements Condition {

    /**
     * 値が存在しないかを判定します。
     * @see Condition#isSatisfied(String)
     */
    public boolean isSatisfied(String target) {
        try {
            new IsEmptyOrNullvalidator().validate(target);
        } catch (PropertyParseException e) {
            return false;
        }
        return true;
    }
}
