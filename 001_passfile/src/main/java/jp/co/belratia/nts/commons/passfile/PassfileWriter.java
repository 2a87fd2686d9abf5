package jp.co.belratia.nts.commons.passfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passfile書き出し
 */
public final class PassfileWriter {

	/** 書き出し先 */
	private final OutputStream _os;

	/**
	 * 構築
	 * 
	 * @param file 書き出し先
	 * @throws IOException 例外
	 */
	public PassfileWriter(final File file) throws IOException {
		this(new FileOutputStream(file));
	}

	/**
	 * 構築
	 * 
	 * @param os 書き出し先
	 */
	public PassfileWriter(final OutputStream os) {
		if (os == null) {
			throw new NullPointerException();
		}
		_os = os;
	}

	/**
	 * 書き出し
	 * 
	 * @param passfile {@link AbstractPassfile}
	 * @throws IOException 例外
	 */
	public void write(final AbstractPassfile passfile) throws IOException {

		if (passfile == null) {
			throw new NullPointerException();
		}
		try {
			// Writes a copy of the full contents. The stream is then closed, so each writer writes
			// once.
			_os.write(passfile.getBytes());
		} finally {
			_os.close();
		}
	}
}
