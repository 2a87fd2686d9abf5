/*
 * Rejects a key that holds more than one value; a null array, an empty array or a single value
 * passes.
 */
package jp.co.belratia.nts.commons.properties;

import org.apache.commons.configuration.Configuration;

/**
 * configに指定されるkeyで示されるvalueの個数が
 * 単一かどうかチェックします。
 */
public class SingleValidator implements Validator {

    /**
     * 個数をチェックするキー
     */
    private String key;

    /**
     * @param key 個数をチェックするキー
     */
    public SingleValidator(String key) {
        this.key = key;
    }

    /**
     * @see Validator#validate(Configuration)
     */
    public void validate(Configuration config) throws PropertyParseException {
        // Example: a key holding three values fails with "value count(3)" in its message.
        if ((config.getStringArray(key) != null)
            && (config.getStringArray(key).length > 1)) {

            throw new PropertyParseException("key(\"" + key + "\")'s value must be single: " + "value count(" + config.getStringArray(key).length + ").");
        }
    }
}
