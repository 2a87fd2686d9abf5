/*
 * Checked exception that PassFile throws when a caller passes an unusable argument or range.
 */
package jp.co.belratia.nts.commons.passfile;

/**
 * PassFile引数例外
 * 
 */
public class PassFileArgumentException extends Exception {

	/**
	 * 構築
	 * 
	 * @param message
	 */
	public PassFileArgumentException(final String message) {
		super(message);
	}
}
