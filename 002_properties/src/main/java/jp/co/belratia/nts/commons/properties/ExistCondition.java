/*
 * Reports whether a value is present by running IsNotEmptyOrNotNullValidator and turning its
 * exception into false, so null and blank values give false.
 */
package jp.co.belratia.nts.commons.properties;

/**
 * 存在するか判定するConditionです。
 */
public class ExistCondition implements Condition {

    /**
     * 値が存在するかを判定します。
     * @see Condition#isSatisfied(String)
     */
    public boolean isSatisfied(String target) {
        try {
            new IsNotEmptyOrNotNullValidator().validate(target);
        } catch (PropertyParseException e) {
            return false;
        }
        return true;
    }
}
