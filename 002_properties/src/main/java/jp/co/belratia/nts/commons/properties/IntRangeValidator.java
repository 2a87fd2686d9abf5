/*
 * Accepts a string only if it parses as an int within an inclusive minimum and maximum. Instances
 * come from three factories, and the one-sided factories fill the open bound with
 * Integer.MIN_VALUE or Integer.MAX_VALUE.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.validator.GenericValidator;

/**
 * int値の範囲をチェックするクラスです。
 * @see java.lang.Integer#MAX_VALUE
 * @see java.lang.Integer#MIN_VALUE
 */
public class IntRangeValidator implements Validatable{

    /**
     * 最大値
     */
    private int max = Integer.MAX_VALUE;

    /**
     * 最小値
     */
    private int min = Integer.MIN_VALUE;

    /**
     * 外部からインスタンス化はできません
     */
    private IntRangeValidator(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * ここで指定した最大値・最小値において
     * 有効な整数を引数に持てるIntRangeValidatorを返します。
     * @param min 有効とする最小値
     * @param max 有効とする最大値
     * @return IntRangeValidatorインスタンス
     */
    public static IntRangeValidator getInstance(int min, int max) {
        return new IntRangeValidator(min, max);
    }

    /**
     * ここで指定した最小値以上の整数を引数に持てるIntRangeValidatorを返します。
     * 実質的には上限関係なしの1つのValidatorが作成できるということです。
     * @param min 有効とする最小値
     * @return IntRangeValidatorインスタンス
     */
    public static IntRangeValidator getInstanceWithMin(int min) {
        return new IntRangeValidator(min, Integer.MAX_VALUE);
    }

    /**
     * ここで指定した最大値以下の整数を引数に持てるIntRangeValidatorを返します。
     * 実質的には下限関係なしの1つのValidatorが作成できるということです。
     * @param max 有効とする最大値
     * @return IntRangeValidatorインスタンス
     */
    public static IntRangeValidator getInstanceWithMax(int max) {
        return new IntRangeValidator(Integer.MIN_VALUE, max);
    }

    /**
     * @see Validatable#validate(String)
     */
    public void validate(String target)
        throws PropertyParseException{

        // The bounds are not checked at construction, so a reversed pair such as getInstance(10,
        // 1) makes every call fail here.
        if (max < min) {
            throw new PropertyParseException("invalid max(" + max + ") and min(" + min + ")");
        }
        // Null, blank, and text that does not parse as an int, such as "12a" or a number beyond
        // the int range, are all rejected before parseInt runs.
        if (GenericValidator.isBlankOrNull(target)
            || !GenericValidator.isInt(target)) {

            throw new PropertyParseException("target is \"" + target + "\"");
        }
        // Both ends are inclusive: getInstanceWithMin(1) accepts "1" and rejects "0".
        if (!GenericValidator.isInRange(Integer.parseInt(target), min, max)) {

            throw new PropertyParseException("invalid range(max=" + max + ", min=" + min + ") :" + target);
        }
    }
}
