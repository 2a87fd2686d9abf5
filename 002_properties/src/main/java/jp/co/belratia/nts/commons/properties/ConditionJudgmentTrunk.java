package jp.co.belratia.nts.commons.properties;

import org.apache.commons.configuration.Configuration;

/**
 * ConditionJudgmentオブジェクトに対して論理ANDまたはORを実現します。
 * @see ConditionJudgment
 */
public final class ConditionJudgmentTrunk implements ConditionJudgment {

    /**
     * These are the only operator codes isSatisfied accepts; any other value throws
     * IllegalStateException.
     */
    private static final int OPERATOR_AND = 1;
    private static final int OPERATOR_OR = 2;

    /**
     * 第一オペランドの条件
     */
    private ConditionJudgment operand1;

    /**
     * 第二オペランドの条件
     */
    private ConditionJudgment operand2;

    /**
     * 演算子
     */
    private int operator;

    /**
     * 外部からインスタンス化はできません。
     * @param operand1 第一パラメータ
     * @param operand2 第二パラメータ
     * @param operator 演算子
     */
    private ConditionJudgmentTrunk(ConditionJudgment operand1, ConditionJudgment operand2, int operator) {
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.operator = operator;
    }

    /**
     * 条件1と条件2のand条件のConditionを作成します。
     * @param operand1 条件1
     * @param operand2 条件2
     * @return and条件のConditionJudgment
     */
    public static ConditionJudgment and(ConditionJudgment operand1, ConditionJudgment operand2) {
        return new ConditionJudgmentTrunk(operand1, operand2, OPERATOR_AND);
    }

    /**
     * 条件1と条件2のor条件のConditionを作成します。
     * @param operand1 条件1
     * @param operand2 条件2
     * @return or条件のConditionJudgment
     */
    public static ConditionJudgment or(ConditionJudgment operand1, ConditionJudgment operand2) {
        return new ConditionJudgmentTrunk(operand1, operand2, OPERATOR_OR);
    }

    /**
     * 条件を満たすかどうかを判定します。<br>
     * @param config 判断対象を持つconfig
     * @return 条件を満たす場合true、そうでない場合false
     */
    public boolean isSatisfied(Configuration config) {
        if (operator == OPERATOR_AND) {
            // && and || short-circuit, so operand2 is evaluated only when operand1 does not
            // already decide the result.
            return operand1.isSatisfied(config) && operand2.isSatisfied(config);
        } else if (operator == OPERATOR_OR) {
            return operand1.isSatisfied(config) || operand2.isSatisfied(config);
        }
        throw new IllegalStateException("Invalid operator:" + operator);
    }

    /**
     * 自分とand条件のConditionを新規のConditionとして返します。
     * 求めるものは、this && anotherの条件を満たすもの、になります。
     * @param another Condition
     * @return Condition
     */
    public ConditionJudgment and(ConditionJudgment another) {
        // This passes this as the left operand. A chain like a.and(b).or(c) nests as (a && b) ||
        // c, in call order with no operator precedence.
        return and(this, another);
    }

    /**
     * 自分とor条件のConditionを新規のConditionとして返します。
     * 求めるものは、this || anotherの条件を満たすもの、になります。
     * @param another Condition
     * @return Condition
     */
    public ConditionJudgment or(ConditionJudgment another) {
        return or(this, another);
    }
}
