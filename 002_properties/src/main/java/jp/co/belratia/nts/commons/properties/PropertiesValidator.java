/*
 * Holds one Configuration and a list of Validators and runs the validators against it in insertion
 * order. validate stops at the first PropertyParseException. With no validators registered,
 * validate returns without checking anything.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * Propertiesのバリデータです。
 *
 */
public final class PropertiesValidator {

    /**
     * プロパティ
     */
    private Configuration config;

    /** 
     * 検証用のバリデータのリスト
     */
    private List validators;

    /**
     * コンストラクタ
     * 
     * @param config Configuration
     */
    public PropertiesValidator(Configuration config) {
        validators = new ArrayList();
        this.config = config;
    }

    /** 
     * 検証用のバリデータを追加します。
     * 
     * @param validator
     */
    public void addValueValidator(Validator validator) {
        // A validator added after validate has run is applied only on later calls.
        validators.add(validator);
    }

    /** 
     * 検証を実行します。
     * この結果で、プロパティの値が不正であった場合は例外が発生します。
     * 
     * @throws PropertyParseException
     */
    public void validate() throws PropertyParseException {
        for (int i = 0; i < validators.size(); i++) {
            ((Validator)validators.get(i)).validate(config);
        }
    }
}
