/*
 * Wraps a Commons Configuration with read helpers: plain and defaulted string lookup, array
 * lookup, and boolean parsing through Flag. The second constructor runs a PropertiesValidator
 * before returning, so a failing configuration never yields an instance.
 */
package jp.co.belratia.nts.commons.properties;

import java.util.Hashtable;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Apache Commons のConfiguration をデコレートし、プロパティ値の取得方法に基づくクラスです。
 */
public class Properties {

    /**
     * A shared instance over an empty PropertiesConfiguration, so lookups through it find no keys.
     */
    public static Properties NULL = new Properties(new PropertiesConfiguration()) {};

    /**
     * Apache Commons のConfigration
     */
    private Configuration config;

    private Hashtable validators;

    /**
     * コンストラクタ
     * 
     * @param config Configuration
     */
    public Properties(Configuration config) {
        validators = new Hashtable();
        this.config = config;
    }

    /**
     * コンストラクタ
     * 
     * @param config Configuration
     * @param validator Validator
     * @throws PropertyParseException
     */
    public Properties(Configuration config, PropertiesValidator validator)
    throws PropertyParseException {

        this(config);
        // Validation uses the Configuration held by the PropertiesValidator, which need not be the
        // config passed here.
        validator.validate();
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public String getString(String key, String defaultValue) {
        String value = config.getString(key);
        // Only a missing value is replaced; an empty string is returned as is.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    public String[] getArrayString(String key) {
        return config.getStringArray(key);
    }

    public boolean isValue(String key) {
        String value = getString(key);
        Flag flag = new Flag(value);
        if (flag.isTrue()) {
            return true;
        }
        if (flag.isFalse()) {
            return false;
        }
        // A missing key also reaches this line, because Flag(null) matches neither set.
        throw new IllegalStateException("Invalid flag string:" + value + " key:" + key);
    }

    public boolean isValue(String key, boolean defaultTrue) {
        try {
            return isValue(key);
        } catch (IllegalStateException e) {
            // Example: a key that is absent or set to "maybe" returns defaultTrue, while "off"
            // returns false.
            return defaultTrue;
        }
    }
}
