/*
 * Classifies a string as a true word, a false word or neither, ignoring case. Each check compares
 * this Flag by equals against the fixed TRUE and FALSE sets. isFlag accepts a value found in
 * either set.
 */
package jp.co.belratia.nts.commons.properties;

/**
 * FlagはBOOL値を表す文字列を受け取り
 * trueとして扱っていい値か、falseとして扱って良い値か
 * をそれぞれの集合objectを用いて判定・表現します。<br>
 * <p>
 * ここでtrueとして許容される値は、次のものです。
 * [Yes, Y, True, On]<br>
 * ここでfalseとして許容される値は、次のものです。
 * [No, N, False, Off]
 * <br>
 * 大文字小文字は区別されません。
 * </p>
 */
public final class Flag {

    /**
     * trueとして扱われる文字のパターン
     */
    private static final Flag[] TRUE = {new Flag("yes"),
                                        new Flag("true"),
                                        new Flag("y"),
                                        new Flag("on")};

    /**
     * falseとして扱われるパターン
     */
    private static final Flag[] FALSE = {new Flag("no"),
                                         new Flag("false"),
                                         new Flag("n"),
                                         new Flag("off")};

    /**
     * チェック対象となるフラグ
     */
    private String flag;

    public Flag(String flag) {
        this.flag = flag;
    }

    /**
     * フラグを判定します。<br>
     * TRUE値(isTrue)かFALSE値(isFalse)のどちらかを満足している場合は
     * trueを返します。
     * @return フラグ判定結果
     */
    public boolean isFlag() {
        // Example: "On" is true, while "maybe" is neither, so isFlag returns false for it.
        return isTrue() || isFalse();
    }

    /**
     * TRUE値を満足しているかどうかを返します。
     * @return TRUE値を満足しているかどうか
     */
    public boolean isTrue() {
        for (int i = 0; i < TRUE.length; i++) {
            // The constant is the receiver, so a Flag built from null simply compares unequal
            // instead of throwing; new Flag(null).isFlag() is false.
            if (TRUE[i].equals(this)) {
                return true;
            }
        }
        return false;
    }

    /**
     * FALSE値を満足しているかどうかを返します。
     * @return FALSE値を満足しているかどうか
     */
    public boolean isFalse() {
        for (int i = 0; i < FALSE.length; i++) {
            if (FALSE[i].equals(this)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isTrue・isFalseでの判定の為に用意しています。<br>
     * つまり、staticなTRUE・FALSEの集合に本クラスを使用する時は
     * equalsを適切に実現する必要があります。
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Only another Flag can match, by case-insensitive text: new Flag("YES") equals the "yes"
        // constant. Any other object falls back to identity comparison.
        if (obj == null) {
            return false;
        }
        if (obj.getClass() == Flag.class) {
            Flag another = (Flag)obj;
            if (flag.equalsIgnoreCase(another.flag)) {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }
}
