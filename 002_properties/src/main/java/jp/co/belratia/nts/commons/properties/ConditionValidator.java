/*
 * Runs a list of Validators against a configuration only when a ConditionJudgment holds for it,
 * and does nothing otherwise. The constructor stores the judgment and registers the first
 * Validator; addValidator appends more.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * ある条件を満足する場合、指定されたValidatorを実行します。<br>
 * 逆に、満足されない場合は実行しません。
 * @see Validator
 */
public final class ConditionValidator implements Validator{

    /**
     * 条件
     */
    private ConditionJudgment judgment;

    /**
     * Validator群。条件を満足する場合に、ここに指定したValidator
     * によるチェック処理が実施されます。
     */
    private List validators = new ArrayList();

    /**
     * @param judge 条件
     * @param validator Validator(１つ目)
     */
    public ConditionValidator(ConditionJudgment judge, Validator validator) {
        this.judgment = judge;
        addValidator(validator);
    }

    /**
     * Validatorを追加します。
     * @param validator Validator
     */
    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    /**
     * 条件を満足した場合のみ、Validatorを実行します。
     * @see Validator#validate(org.apache.commons.configuration.Configuration)
     */
    public void validate(Configuration config)
        throws PropertyParseException {

        // The judgment is evaluated once per call. The validators then run in insertion order, and
        // the first PropertyParseException propagates unchanged and skips the rest.
        if (judgment.isSatisfied(config)) {
            for (Iterator i = validators.iterator(); i.hasNext(); ) {
                ((Validator)i.next()).validate(config);
            }
        }
    }
}
