package jp.co.belratia.nts.commons.properties;

import org.apache.commons.configuration.Configuration;

/**
 * 条件判断のインターフェースです。
 */
public interface ConditionJudgment {

    /**
     * 条件を満足するかどうかをbooleanで返します。
     * @param config 判断対象を持つconfig
     * @return 条件を満足する場合true
     */
    public boolean isSatisfied(Configuration config);

    /**
     * 自分とand条件のConditionJudgmentを新規のConditionJudgmentとして
     * 返します。
     * @param condition ConditionJudgment
     * @return ConditionJudgment
     */
    public ConditionJudgment and(ConditionJudgment condition);

    /**
     * 自分とor条件のConditionJudgmentを新規のConditionJudgmentとして
     * 返します。
     * @param condition ConditionJudgment
     * @return ConditionJudgment
     */
    public ConditionJudgment or(ConditionJudgment condition);
}
