/*
 * Reads a passfile and prints its fields, decoding the serial number with the key given as the
 * second argument. It then loads a properties file, validates port, mail and debug while building
 * Properties, and prints those three values. Any exception prints its message and exits with
 * status 1.
 */
package jp.co.belratia.nts.commons.example;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.configuration.PropertiesConfiguration;

import jp.co.belratia.nts.commons.passfile.AbstractPassfile;
import jp.co.belratia.nts.commons.passfile.PassfileReader;
import jp.co.belratia.nts.commons.properties.IntRangeValidator;
import jp.co.belratia.nts.commons.properties.IsFlagValidator;
import jp.co.belratia.nts.commons.properties.IsMailAddressValidator;
import jp.co.belratia.nts.commons.properties.Properties;
import jp.co.belratia.nts.commons.properties.PropertiesValidator;
import jp.co.belratia.nts.commons.properties.SimpleValidator;

/**
 * ライブラリの使用例です。<br>
 * passfileの各項目と、検証したプロパティの値を表示します。
 * <p>
 * 引数: &lt;passfile&gt; &lt;シリアル番号のデコードキー(6バイト)&gt; &lt;プロパティファイル&gt;
 * </p>
 */
public final class Example {

    private Example() {}

    public static void main(String[] args) {
        // Checks the argument count before indexing args, so a short command line gets usage text
        // instead of an index error.
        if (args.length != 3) {
            System.err.println("usage: Example <passfile> <key> <properties file>");
            System.exit(1);
        }
        try {
            // passfileの読み込み
            AbstractPassfile passfile = new PassfileReader(new File(args[0])).read();
            System.out.println("product ID:      " + passfile.getProductID());
            // The key is taken as UTF-8 bytes; a key that is not six bytes long is rejected and
            // reported by the catch below.
            System.out.println("serial number:   " + passfile.getSerialNo(args[1].getBytes(StandardCharsets.UTF_8)));
            System.out.println("license owner:   " + passfile.getLicenseOwner());
            System.out.println("protect key:     " + passfile.getProtectKey());
            System.out.println("evaluation copy: " + passfile.isEvaluationCopy());

            // プロパティの検証と読み込み
            PropertiesConfiguration config = new PropertiesConfiguration(new File(args[2]));
            PropertiesValidator validator = new PropertiesValidator(config);
            validator.addValueValidator(new SimpleValidator("port", IntRangeValidator.getInstance(1, 65535)));
            validator.addValueValidator(new SimpleValidator("mail", new IsMailAddressValidator()));
            validator.addValueValidator(new SimpleValidator("debug", new IsFlagValidator()));
            // Validation runs here, so a bad value stops the run after the passfile lines are
            // printed but before any property is.
            Properties properties = new Properties(config, validator);
            System.out.println("port:  " + properties.getString("port"));
            System.out.println("mail:  " + properties.getString("mail"));
            // debug has passed IsFlagValidator, which the tests show rejects null and words that
            // are not flags, so isValue sees a recognised word here.
            System.out.println("debug: " + properties.isValue("debug"));
        } catch (Exception e) {
            // Only the message is printed, with no stack trace.
            System.err.println("error: " + e.getMessage());
            System.exit(1);
        }
    }
}
