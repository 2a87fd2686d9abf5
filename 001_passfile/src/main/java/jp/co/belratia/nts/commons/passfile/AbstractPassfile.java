/*
 * Wraps a byte-array license record and reads or writes its fields at fixed byte offsets: a
 * product ID, an XOR-encoded serial number, a Shift_JIS owner name with a two-digit ASCII length,
 * a protect key and an evaluation flag. Every accessor goes through getBytes(int, int) or
 * setBytes, which copy out of or into the array given to the constructor. The owner text and its
 * length are separate fields that setLicenseOwner keeps in step, and getLicenseOwner relies on the
 * length field to know how many bytes to decode.
 */
package jp.co.belratia.nts.commons.passfile;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * passfileマネージャ<br>
 * 
 */
public abstract class AbstractPassfile {

	// passfileの各項目のバイト位置／サイズの定義
	private static final int[] RANGE_PRODUCT_ID = { 0, 6 };
	/**
	 * Each range is {start offset, byte count}, so the serial number occupies offsets 6 to 11,
	 * right after the product ID.
	 */
	private static final int[] RANGE_SERIAL_NO = { 6, 6 };
	private static final int[] RANGE_LICENSE_OWNER = { 181, 48 };
	/**
	 * Holds two ASCII decimal digits telling how many of the owner bytes are in use, e.g. "05".
	 */
	private static final int[] RANGE_OWNER_LENGTH = { 229, 2 };
	private static final int[] RANGE_PROTECT_KEY = { 248, 6 };
	private static final int[] RANGE_EVALUATION = { 256, 1 };

	/** 文字セット */
	private static final String CHARSET = "Shift_JIS";

	/**
	 * passfileの内容を保持するバイト配列.
	 */
	private final byte[] _bytes;

	/**
	 * 構築
	 * 
	 * @param bytes passfileの内容
	 */
	protected AbstractPassfile(final byte[] bytes) {
		if (bytes == null) {
			throw new NullPointerException();
		}
		// The array is kept as given, not copied, so setBytes changes the caller's array too; its
		// length is not checked here, so a short array fails only when a field past its end is
		// read.
		_bytes = bytes;
	}

	/**
	 * @return passfileの内容
	 */
	final byte[] getBytes() {
		// Returns a copy so that whoever writes the result out cannot change the stored contents
		// through it.
		final byte[] temp = new byte[this._bytes.length];
		System.arraycopy(this._bytes, 0, temp, 0, this._bytes.length);
		return temp;
	}

	/**
	 * 指定した位置、サイズのバイト列を返す<br>
	 * 
	 * @param index 読み込み開始位置
	 * @param size  読み込みバイト数
	 * @return 指定した長さのバイト列
	 */
	public final byte[] getBytes(final int index, final int size) {
		byte[] temp = new byte[size];
		// System.arraycopy throws IndexOutOfBoundsException when index + size runs past the
		// array's end.
		System.arraycopy(this._bytes, index, temp, 0, size);
		return temp;
	}

	/**
	 * 指定位置からバイト列を設定する<br>
	 * 
	 * @param index 設定開始位置
	 * @param bytes 設定バイト列
	 */
	public final void setBytes(final int index, final byte[] bytes) {
		if (bytes == null) {
			throw new NullPointerException();
		}
		System.arraycopy(bytes, 0, this._bytes, index, bytes.length);
	}

	/**
	 * 商品識別情報を返す<br>
	 * 
	 * @return 商品識別情報
	 */
	public final String getProductID() {
		return new String(this.getBytes(RANGE_PRODUCT_ID[0],
				RANGE_PRODUCT_ID[1]));
	}

	/**
	 * passfileからシリアル番号を取得する<br>
	 * 
	 * @param key デコードに使用するキー
	 * @return デコード済みシリアル番号
	 */
	public final String getSerialNo(final byte[] key) {

		if (key == null) {
			throw new NullPointerException();
		}
		// The key must match the serial field's length because each key byte is XORed with the
		// serial byte at the same position.
		if (key.length != RANGE_SERIAL_NO[1]) {
			throw new IllegalArgumentException("Decode key is not 6 bytes.");
		}

		// シリアル番号をバイト列で取得
		byte[] bytes = this.getBytes(RANGE_SERIAL_NO[0], RANGE_SERIAL_NO[1]);

		// デコードし文字列に変換
		final char[] result = new char[RANGE_SERIAL_NO[1]];
		for (int i = 0; i < RANGE_SERIAL_NO[1]; i++) {
			// Undoes the XOR done in setSerialNo: a stored 0x71 with key byte 0x40 gives 0x31, the
			// character '1'. A result with the high bit set is sign-extended, so it becomes a char
			// of 0xFF80 or above.
			result[i] = (char) (bytes[i] ^ key[i]);
		}
		return new String(result);
	}

	/**
	 * シリアル番号をエンコードしてpassfileに設定する<br>
	 * 
	 * @param serialNo シリアル番号
	 * @param key      エンコードに使用するキー
	 */
	public final void setSerialNo(final String serialNo, final byte[] key) {

		if (serialNo == null || key == null) {
			throw new NullPointerException();
		}
		if (key.length != RANGE_SERIAL_NO[1]) {
			throw new IllegalArgumentException("Decode key is not 6 bytes.");
		}
		if (serialNo.length() != RANGE_SERIAL_NO[1]) {
			throw new IllegalArgumentException("Invalid size: " + serialNo);
		}

		// シリアル番号(ASCII)をエンコード
		final byte[] temp = new byte[RANGE_SERIAL_NO[1]];
		for (int i = 0; i < RANGE_SERIAL_NO[1]; i++) {
			// The byte cast keeps only the low eight bits; '1' (0x31) with key byte 0x40 is stored
			// as 0x71.
			temp[i] = (byte) (serialNo.charAt(i) ^ key[i]);
		}
		// passfileに設定
		this.setBytes(RANGE_SERIAL_NO[0], temp);
	}

	/**
	 * passfileから利用組織情報を取得する<br>
	 * 
	 * @return 利用組織情報
	 */
	public final String getLicenseOwner() {

		String result = "";

		// 利用組織のバイト数を取得
		int size = getOwnerLength();

		// バイト列を文字列に変換
		if (size > 0) {
			try {
				// Decodes only the first size bytes, so the zero padding is left out; a length of
				// 0, a negative length or an unreadable length returns the empty string.
				result = new String(this.getBytes(RANGE_LICENSE_OWNER[0], size),
						CHARSET);
			} catch (UnsupportedEncodingException e) {
				// Turns the checked exception into an unchecked IllegalStateException and keeps
				// the original as its cause.
				final RuntimeException cause = new IllegalStateException(e
						.getMessage());
				cause.initCause(e);
				throw cause;
			}
		}
		return result;
	}

	/**
	 * passfileから利用組織のバイト数を取得する<br>
	 * 
	 * @return バイト数
	 */
	private int getOwnerLength() {

		int result = 0;

		// 利用組織のバイト数を取得
		final String size = new String(this.getBytes(RANGE_OWNER_LENGTH[0],
				RANGE_OWNER_LENGTH[1])).trim();
		if (size.length() > 0) {
			try {
				// "07" gives 7, and " 7" trims to "7"; non-numeric text is ignored and the length
				// reads as 0.
				result = Integer.parseInt(size);
			} catch (NumberFormatException e) {
				// なにもしない
			}
		}
		return result;
	}

	/**
	 * 利用組織の情報を設定する<br>
	 * 
	 * @param owner 利用組織
	 */
	public final void setLicenseOwner(final String owner) {

		if (owner == null) {
			throw new NullPointerException();
		}

		// The whole 48-byte field is rewritten with zero padding, so bytes left by a longer
		// earlier owner do not remain.
		final byte[] temp = new byte[RANGE_LICENSE_OWNER[1]];
		Arrays.fill(temp, (byte) 0);
		try {
			// 利用組織のバイト配列生成
			final byte[] bytes = owner.getBytes(CHARSET);
			// Checked before any write, so an owner longer than 48 encoded bytes leaves the record
			// unchanged.
			if (bytes.length > RANGE_LICENSE_OWNER[1]) {
				throw new IllegalArgumentException("Too long name: " + owner);
			}
			System.arraycopy(bytes, 0, temp, 0, bytes.length);
			// The field is written first and then its length: "ABC" writes 3 bytes plus 45 zeros
			// and stores "03".
			this.setBytes(RANGE_LICENSE_OWNER[0], temp);
			// サイズ設定
			this.setOwnerLength(bytes.length);

		} catch (UnsupportedEncodingException e) {
			final RuntimeException cause = new IllegalStateException(e
					.getMessage());
			cause.initCause(e);
			throw cause;
		}
	}

	/**
	 * 文字列サイズを設定する<br>
	 * 
	 * @param size
	 */
	private void setOwnerLength(final int size) {

		if (size < 0) {
			throw new IllegalArgumentException();
		}

		// 2桁ゼロ埋めする
		final String temp = new DecimalFormat("00").format(size);
		// DecimalFormat("00") pads to two digits, so 5 becomes "05"; 100 becomes "100" and is
		// rejected.
		if (temp.length() > RANGE_OWNER_LENGTH[1]) {
			throw new IllegalArgumentException("Too big size: " + size);
		}

		// passfileに設定
		this.setBytes(RANGE_OWNER_LENGTH[0], temp.getBytes());
	}

	/**
	 * passfileから秘匿科目要求キーを取得する<br>
	 * 
	 * @return 秘匿科目要求キー
	 */
	public final String getProtectKey() {
		return new String(this.getBytes(RANGE_PROTECT_KEY[0],
				RANGE_PROTECT_KEY[1]));
	}

	/**
	 * passfileから評価版の情報を取得する<br>
	 * 
	 * @return 評価版の情報
	 */
	public final boolean isEvaluationCopy() {

		boolean result = false;

		// ライセンス区分をバイト列で取得
		final byte[] bytes = this.getBytes(RANGE_EVALUATION[0],
				RANGE_EVALUATION[1]);

		// ライセンス区分を判定
		switch (bytes[0]) {
		// Only the character '1' marks an evaluation copy; '0' and every other byte mean false.
		case '0':
			result = false;
			break;
		case '1':
			result = true;
			break;
		default:
			result = false;
		}
		return result;
	}
}
