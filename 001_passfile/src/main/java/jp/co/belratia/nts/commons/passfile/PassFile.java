/*
 * Loads a 1024-byte license record once from the class-path resource named passfile and answers
 * read-only field lookups from that in-memory copy. getInstance creates the single instance lazily
 * under a lock, the private constructor fills the buffer through init, and clearInstance drops the
 * instance so the next getInstance reloads the resource. The fixed offsets used here (product ID
 * 0, serial 6, protect key 248, evaluation flag 256) match the ranges in AbstractPassfile, and
 * bytes become characters one byte per char, with no charset.
 */
package jp.co.belratia.nts.commons.passfile;

import java.io.IOException;
import java.io.InputStream;

/**
 * passfileマネージャ<br>
 * 
 */
public class PassFile {

	private static final int PASSFILE_LENGTH = 1024;

	private static final String PASS_FILE_NAME = "passfile";

	private byte[] pfbuf = new byte[PASSFILE_LENGTH];

	private static PassFile instance = null;

	/**
	 * 構築
	 * 
	 * @throws PassFileIOException 入出力エラーが発生した場合
	 */
	private PassFile() throws PassFileIOException, PassFileIllegalException {
		init();
	}

	/**
	 * PassFileインスタンスを返す。
	 * 
	 * @return PassFileインスタンス
	 * @throws PassFileIOException
	 * @throws PassFileIllegalException
	 */
	public static synchronized PassFile getInstance()
			throws PassFileIOException, PassFileIllegalException {
		// If construction throws, instance stays null and the next call attempts the load again.
		if (instance == null) {
			instance = new PassFile();
		}
		return instance;
	}

	/**
	 * 初期化
	 * 
	 * @throws PassFileIOException
	 * @throws PassFileIllegalException
	 */
	private void init() throws PassFileIOException, PassFileIllegalException {
		try {
			InputStream is = null;
			try {
				// passfileロード
				Class clazz = (passFileClass == null ? (passFileClass = loadClass("jp.co.belratia.nts.commons.passfile.PassFile")) : passFileClass);
				// The resource is found through the loader of this class, and passFileClass caches
				// the Class after the first loadClass call.
				ClassLoader argoLoader = clazz.getClassLoader();
				is = argoLoader.getResourceAsStream(PASS_FILE_NAME);
				if (is == null) {
					throw new PassFileIOException(PASS_FILE_NAME + "が存在しません。");
				}
				// Depends on available() reporting the full 1024 bytes before the read; any other
				// count is reported as a malformed file.
				if (is.available() != PASSFILE_LENGTH) {
					throw new PassFileIllegalException(PASS_FILE_NAME
							+ "のサイズが異常です。");
				}
				is.read(pfbuf, 0, PASSFILE_LENGTH);
			} finally {
				if (is != null) {
					// Closing in finally releases the stream on the size-check failures as well.
					is.close();
				}
			}
		} catch (IOException e) {
			// Read and close failures both surface as a PassFileIOException that wraps the
			// original.
			throw new PassFileIOException(e);
		}
	}

	/**
	 * 商品識別情報をチェックする<br>
	 * 
	 * @param productId 商品識別情報
	 * @return チェック結果(true:正常 false:異常)
	 */
	public boolean isCorrectProductId(final String productId)
			throws PassFileArgumentException {

		if (productId == null || productId.length() != 6) {
			throw new PassFileArgumentException(
					"与えられた商品識別情報が異常です。");
		}
		// Compares against bytes 0 to 5 converted one byte per char, so only an ASCII ID can
		// match.
		if (productId.equals(this.bytesToString(this.getBytes(0, 6)))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * シリアル番号を取得する<br>
	 * 
	 * @param key デコードに使用するキー
	 * @return デコード済みシリアル番号
	 */
	public String getSerialNo(final byte[] key) throws PassFileArgumentException {

		if (key == null || key.length != 6) {
			throw new PassFileArgumentException("デコードキーが異常です。");
		}

		// シリアル番号をバイト列で取得
		final byte[] serial = this.getBytes(6, 6);

		// デコードし文字列に変換
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			// Additive operators bind tighter than XOR, so this computes serial[i] ^ ((key[i] -
			// 0x30) + 0x30), which equals serial[i] ^ key[i].
			sb.append((char) (serial[i] ^ key[i] - 0x30 + 0x30));
		}
		return sb.toString();
	}

	/**
	 * 秘匿科目要求キーを取得する<br>
	 * 
	 * @return 秘匿科目要求キー
	 */
	public String getProtectKey() {
		return this.bytesToString(this.getBytes(248, 6));
	}

	/**
	 * 評価版の情報を取得する<br>
	 * 
	 * @return 評価版の情報
	 */
	public boolean isEvaluationCopy() throws PassFileIllegalException {

		// ライセンス区分をバイト列で取得
		final byte[] evaluation = this.getBytes(256, 1);

		// ライセンス区分を判定
		switch (evaluation[0]) {
		// '1' means an evaluation copy, while '0' and any other byte mean it is not one.
		case '0':
			return false;
		case '1':
			return true;
		default:
			return false;
		}
	}

	/**
	 * 指定された位置、長さのバイト列を取得する<br>
	 * 
	 * @param offset 取得開始位置
	 * @param length 取得長さ
	 * @return 指定された位置、長さのバイト列
	 */
	public byte[] getValue(final int offset, final int length)
			throws PassFileArgumentException {
		// An offset of 1024 passes this check, but the length check then rejects it because length
		// must be at least 1. Offset 1020 with length 4 ends exactly at 1024 and is allowed;
		// length 5 is not.
		if (offset < 0 || offset > PASSFILE_LENGTH) {
			throw new PassFileArgumentException("読み込み開始位置が異常です。");
		}
		if (length <= 0 || offset + length > PASSFILE_LENGTH) {
			throw new PassFileArgumentException("読み込みバイト数が異常です。");
		}
		return this.getBytes(offset, length);
	}

	/**
	 * 指定された位置、長さの文字列を取得する<br>
	 * 
	 * @param offset 取得開始位置
	 * @param length 取得長さ
	 * @return 指定された位置、長さの文字列
	 */
	public String getValueByString(final int offset, final int length)
			throws PassFileArgumentException {
		return bytesToString(getValue(offset, length));
	}

	/**
	 * 指定された位置、サイズのバイト列を返す<br>
	 * 
	 * @param offset 読み込み開始位置
	 * @param length 読み込みバイト数
	 * @return 指定した長さのバイト列
	 */
	private byte[] getBytes(final int offset, final int length) {
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++) {
			result[i] = pfbuf[offset + i];
		}
		return result;
	}

	/**
	 * バイト配列から文字列への変換
	 * 
	 * @param bytes
	 * @return 変換された文字列
	 */
	private String bytesToString(final byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// The cast sign-extends negative bytes, so byte 0x80 becomes the char 0xFF80 rather
			// than a Latin-1 character.
			sb.append((char) bytes[i]);
		}
		return sb.toString();
	}

	/**
	 * 保持しているインスタンスを破棄する
	 */
	static void clearInstance() {
		// Package-private; the next getInstance call reads the resource again.
		instance = null;
	}

	/**
	 * クラスリソースの論理名を指定して、Java実行環境内にある、クラスまたはインタフェースの参照<br>
	 * <br>
	 * 
	 * @param className クラスリソースの論理名
	 * @return ロードされたクラス
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException e) {
			// A missing class surfaces as NoClassDefFoundError, an Error rather than a checked
			// exception, carrying only the message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	
	static Class passFileClass;
}
