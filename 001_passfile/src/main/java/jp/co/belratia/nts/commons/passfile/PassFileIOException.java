package jp.co.belratia.nts.commons.passfile;

/**
 * PassFile入出力例外
 * 
 */
public class PassFileIOException extends Exception {

	/**
	 * 構築
	 * 
	 * @param message
	 */
	public PassFileIOException(final String message) {
		super(message);
	}

	/**
	 * 構築
	 * 
	 * @param cause
	 */
	public PassFileIOException(final Throwable cause) {
		// Keeps the underlying IOException from loading as the cause.
		super(cause);
	}
}
