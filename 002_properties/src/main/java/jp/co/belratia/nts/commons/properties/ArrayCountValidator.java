/*
 * Checks that a configuration key holds exactly as many values as each registered target key, and
 * rejects the configuration at the first mismatch. validate reads the checked key's values once,
 * then walks the targets in the order they were added. getLength turns a null array into a count
 * of zero, so absent keys and empty arrays compare as equal.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * configに指定されるkeyで示されるvalueの個数が
 * 対象となるkeyのvalueの個数と等しいかどうかを判定します。<br>
 * config内でkeyに対するvalueが存在する場合は
 * その配列の長さを、存在しない場合は長さ0を個数とします。
 */
public class ArrayCountValidator implements Validator {

    /**
     * 個数をチェックするキー
     */
    private String key;

    /**
     * 使用されていない型クラス
     */
    private Class clazz;

    /**
     * 個数を比較する対象となるkey(String)のリスト
     */
    protected List targets = new ArrayList();

    /**
     * @param key 個数をチェックするキー
     */
    public ArrayCountValidator(String key) {
        this.key = key;
    }

    /**
     * @param key 個数をチェックするキー
     * @param targetKeys 対象となるkey群
     */
    public ArrayCountValidator(String key, String[] targetKeys) {
        this.key = key;
        // targetKeys must not be null; each key is copied into the shared targets list, so later
        // addTarget calls extend the same set.
        for (int i = 0; i < targetKeys.length; i++) {
            this.targets.add(targetKeys[i]);
        }
    }

    /**
     * 対象となるkeyを追加します。
     * @param target 対象となるkey
     */
    public void addTarget(String target) {
        targets.add(target);
    }

    /**
     * @see Validator#validate(Configuration)
     */
    public void validate(Configuration config)
        throws PropertyParseException {

        // Example: a key holding {"a","b"} counts 2 and a target holding {"x"} counts 1, so the
        // exception names both keys with counts 2 and 1.
        int value = getLength(config.getStringArray(key));

        for (Iterator i = targets.iterator(); i.hasNext(); ) {
            String targetKey = (String)i.next();
            int targetValue = getLength(config.getStringArray(targetKey));
            if (value != targetValue) {
                throw new PropertyParseException("key(\"" + key + "\")'s" +
                    " value count(" + value + ") and " + "key(\"" +
                    targetKey + "\")'s value count(" + targetValue +") is" +
                    " not same.");
            }
        }
    }

    /**
     * 配列の長さを返します。<br>
     * 配列がnullである場合は長さ0を返します。
     * @param array 長さを取得する配列
     * @return 配列長さ
     */
    private int getLength(String[] array) {
        if (array == null) {
            return 0;
        }
        return array.length;
    }
}
