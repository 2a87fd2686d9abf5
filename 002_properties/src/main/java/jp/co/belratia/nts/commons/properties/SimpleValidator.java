/*
 * Applies each registered Validatable to every value of one key, with no condition attached.
 * validate reads the key again for each Validatable. It wraps any failure in a new
 * PropertyParseException that names the key and keeps the original exception as its cause.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * configのkeyと判定用のValidatableを""１対多""で処理するValidatorです。<br>
 * ""1対多""とは、対応するパターンを示しています。<br>
 * つまり、無条件でagentExecutePeriodはIntを取るべきであるといったチェックに
 * 用います。<br>
 * 条件等を付加する際は、ConditionValidatorを用います。
 */
public class SimpleValidator implements Validator {

    /**
     * チェックするキー
     */
    protected String key;

    /**
     * 判定用のValidator群
     */
    protected List validators = new ArrayList();

    /**
     * インスタンス化はできません。
     */
    private SimpleValidator() {}

    public SimpleValidator(String key) {
        this.key = key;
    }

    /**
     * キーとチェック用のValidatorを設定します。<br>
     * @param key キー
     * @param validatable Validatable
     */
    public SimpleValidator(String key, Validatable validatable) {
        this(key);
        addValidator(validatable);
    }

    /**
     * keyに対するValidatableを登録します。
     * @param validatable Validatable
     */
    public void addValidator(Validatable validatable) {
        this.validators.add(validatable);
    }

    /**
     * 登録されたValidatableでチェックします。チェックNGの場合、例外をスローします。
     * @throws PropertyParseException チェックエラー
     */
    public void validate(Configuration config)
        throws PropertyParseException {

        // Validatables run in insertion order, and the first failure stops all later checks.
        for (int i = 0; i < validators.size(); i++) {
            Validatable validatable = (Validatable)validators.get(i);
            try {
                String[] values = config.getStringArray(key);
                // A key with no array values is checked once through getString, which may pass
                // null: IsNotEmptyOrNotNullValidator then fails and IsEmptyOrNullvalidator passes.
                if (values != null && values.length != 0) {
                    for (int j = 0; j < values.length; j++) {
                        validatable.validate(values[j]);
                    }
                } else {
                    validatable.validate(config.getString(key));
                }
            } catch (PropertyParseException e) {
                // Example: key "a" with value "x" under IntRangeValidator gives the message
                // Invalid key(a) or value: target is "x".
                throw new PropertyParseException("Invalid key(" + key + ") or value: " + e.getMessage(), e);
            }
        }
    }
}
