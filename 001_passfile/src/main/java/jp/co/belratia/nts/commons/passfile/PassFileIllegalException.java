/*
 * Checked exception that PassFile throws when the passfile resource has an unexpected size.
 */
package jp.co.belratia.nts.commons.passfile;

/**
 * PassFile不正例外
 * 
 */
public class PassFileIllegalException extends Exception {

	/**
	 * 構築
	 * 
	 * @param message
	 */
	public PassFileIllegalException(final String message) {
		super(message);
	}
}
