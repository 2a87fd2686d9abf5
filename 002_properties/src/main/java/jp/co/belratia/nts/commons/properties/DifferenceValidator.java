/*
 * Rejects a configuration when any value of the checked key equals any value of a registered
 * target key. Each target carries a class with a String constructor. Both sides are turned into
 * instances of that class through reflection and compared with equals, so the class decides what
 * counts as equal. addTarget verifies the constructor up front. validate loops over its own
 * values, then the targets, then the target values, and stops at the first match.
 */
package jp.co.belratia.nts.commons.properties;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * keyで指定されたvalueを、
 * targetsで指定したkeyで指定されたvalueと異なるか
 * チェックするクラスです。<br>
 * <p>
 * 例えばkeyに対して２つの値A,Bが指定され、
 * targetsがkey「TEST」のみでその値がCとDの２つがあった場合は
 * A,BはそれぞれC,Dと異なるのでvalidです。
 * </p>
 * <p>
 * ここでの異なるとは、keyのvalueがtargetsで指定した値と＜全て異なる＞という意味であり、
 * ただ一つでも等しいものがある場合はその時点でinvalidとしPropertyParseExceptionが
 * 発生します。
 * </p>
 */
public class DifferenceValidator  implements Validator {

    /**
     * チェック対象のkeyと、そのvalueの型を保持します。
     */
    private class Target {

        /**
         * 判定対象とするkey
         */
        private String key;

        /**
         * そのkeyに対するvalueのタイプ
         */
        private Class clazz;

        /**
         * key and clazz are fixed at registration; validate reads both fields directly.
         */
        private Target(String key, Class clazz) {
            this.key = key;
            this.clazz = clazz;
        }
    }

    /**
     * チェックするキー
     */
    protected String key;

    /**
     * チェック対象となるキー群。
     *
     */
    protected List targets = new ArrayList();

    /**
     * インスタンス化はできません。
     */
    private DifferenceValidator() {}

    /**
     * チェックするキーを指定して初期化します。
     * @param key チェックするキー
     */
    public DifferenceValidator(String key) {
        this.key = key;
    }

    /**
     * チェック対象のキーを設定します。
     * valueはStringとして比較されます。
     * @param key チェック対象のキー
     */
    public void addTarget(String key) {
        addTarget(key, String.class);
    }

    /**
     * チェック対象のキーと、そのvalueの型を設定します。
     * clazzにStringを引数とするコンストラクタが存在するかを
     * ここで確認します。
     * @param key チェック対象のキー
     * @param clazz そのkeyに対するvalueの型クラス
     * @throws IllegalArgumentException clazzにコンストラクタが存在しない場合
     */
    public void addTarget(String key, Class clazz) throws IllegalArgumentException {
        try {
            // Checking for a String constructor here makes an unsuitable class fail at
            // registration with IllegalArgumentException rather than later inside validate.
            clazz.getConstructor(new Class[] {String.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e.getMessage());
        }
        targets.add(new Target(key, clazz));
    }

    /**
     * @see Validator#validate(Configuration)
     */
    public void validate(Configuration config)
        throws PropertyParseException {

        // Both arrays have at least one entry, because getStringArray falls back to a single
        // getString result.
        String[] myValues = getStringArray(config, key);
        for (int i = 0; i < myValues.length; i++) {
            for (Iterator targetIter = targets.iterator(); targetIter.hasNext(); ) {
                Target target = (Target)targetIter.next();
                String[] targetValues = getStringArray(config, target.key);
                try {
                    // Example with Integer.class: own value "01" and target value "1" both become
                    // Integer 1, so they count as the same and the exception is thrown. With
                    // String.class the two values differ.
                    Object obj = target.clazz.getConstructor(new Class[] {String.class}).newInstance(new Object[]{myValues[i]});
                    for (int j = 0; j < targetValues.length; j++) {
                        if (obj.equals(target.clazz.getConstructor(new Class[] {String.class}).newInstance(new Object[]{targetValues[j]}))) {
                            throw new PropertyParseException("key(\"" + this.key + "\") and " + "key(\"" + target.key + "\") are " + "same value(\"" + myValues[i] + "\")."
);
                        }
                    }
                } catch (InstantiationException e) {
                    // An abstract class or an inaccessible constructor surfaces as
                    // IllegalStateException, not as a parse failure.
                    e.printStackTrace();
                    throw new IllegalStateException(e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new IllegalStateException(e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    // A constructor that rejects its text, such as Integer given "abc", lands here
                    // and is rethrown as PropertyParseException with that exception as its cause.
                    Throwable t = e.getTargetException();
                    throw new PropertyParseException(t.getMessage(), t);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }
    }

    /**
     * configからkeyを使用してvalueを文字列配列として取得します。
     * 配列が取得できない場合は、getStringの結果を要素数１の
     * 配列としたものを返します。
     * @param config コンフィグ
     * @param key キー
     * @return 文字列配列
     */
    private String[] getStringArray(Configuration config, String key) {
        // An absent key therefore yields a one-element array whose only element can be null.
        String[] values = config.getStringArray(key);
        if (values == null || values.length == 0) {
            values = new String[1];
            values[0] = config.getString(key);
        }
        return values;
    }
}
