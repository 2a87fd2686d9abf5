/*
 * Tests one configuration key against a list of Condition objects, and every condition must hold
 * for every value of that key. and and or pass this leaf to ConditionJudgmentTrunk, which builds a
 * new node and leaves this leaf unchanged, so leaves can be combined into trees that cover several
 * keys.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * configのkeyに対するvalueが同時に満足する
 * 複数の条件を示すクラスです。<br>
 * ConditionJudgmentTrunkがこのクラスの条件同士をand, orすると、
 * ２つ以上のkeyに対する条件の判定をするConditionを実現できます。
 * @see ConditionJudgmentTrunk
 */
public final class ConditionJudgmentLeaf implements ConditionJudgment {

    /**
     * 判断対象のキー
     */
    private String key;

    /**
     * keyに対応するvalueに適用するConditionの配列
     */
    private List conditions = new ArrayList();

    private ConditionJudgmentLeaf() {};

    public ConditionJudgmentLeaf(String key) {
        this.key = key;
    }

    /**
     * keyに対応するvalueに適用する条件を追加します。
     * @param condition 条件
     */
    public void addCondition(Condition condition) {
        conditions.add(condition);
    }

    /**
     * 自分とand条件のConditionJudgmentを新規のConditionJudgmentとして
     * 返します。
     * 求めるものは、this && otherの条件を満たすもの、になります。
     * @param other ConditionJudgment
     * @return ConditionJudgment
     */
    public ConditionJudgment and(ConditionJudgment other) {
        return ConditionJudgmentTrunk.and(this, other);
    }

    /**
     * 自分とor条件のConditionJudgmentを新規のConditionJudgmentとして
     * 返します。
     * 求めるものは、this || otherの条件を満たすもの、になります。
     * @param other ConditionJudgment
     * @return ConditionJudgment
     */
    public ConditionJudgment or(ConditionJudgment other) {
        return ConditionJudgmentTrunk.or(this, other);
    }

    /**
     * 条件を満足するかどうかをbooleanで返します。<br>
     * ２つ以上の条件を追加した場合は、すべての条件を満たした場合のみ
     * trueを返します。
     * @param config 判断対象を持つconfig
     * @return 条件を満足する場合true
     */
    public boolean isSatisfied(Configuration config) {
        String[] values = config.getStringArray(key);
        // With no conditions added the loop is skipped and the result is true.
        for (int i = 0; i < conditions.size(); i++) {
            Condition condition = (Condition)conditions.get(i);
            // When the key has no array values, the single getString result is tested instead, and
            // it may be null: for an absent key ExistCondition yields false and NotExistCondition
            // yields true.
            if (values != null && values.length != 0) {
                for (int j = 0; j < values.length; j++) {
                    // Example: for values {"x", ""}, ExistCondition fails on the second value and
                    // the method returns false.
                    if (!condition.isSatisfied(values[j])) {
                        return false;
                    }
                }
            } else {
                if (!condition.isSatisfied(config.getString(key))) {
                    return false;
                }
            }
        }
        return true;
    }
}
