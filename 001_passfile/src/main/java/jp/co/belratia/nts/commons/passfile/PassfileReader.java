/*
 * Reads exactly 1024 bytes from a file or stream, closes the stream, and wraps the bytes in an
 * AbstractPassfile subclass that it builds by reflection through that class's byte-array
 * constructor. SimplePassfile is used when no class is given. Each reader can read only once,
 * because read closes the stream in every case.
 */
package jp.co.belratia.nts.commons.passfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Passfile読み取り
 */
public final class PassfileReader {

	/** 読み取りサイズ */
	private static final int LENGTH = 1024;

	/** 読み取り元データ */
	private final InputStream _is;

	/** {@link AbstractPassfile}のインスタンス生成に使用するクラス */
	private final Class _class;

	/**
	 * 構築<br>
	 * {@link SimplePassfile}のインスタンスが生成されます。
	 * 
	 * @param file 読み取り元ファイル
	 * @throws IOException
	 */
	public PassfileReader(final File file) throws IOException {
		// The file is opened here, so a missing file fails at construction with
		// FileNotFoundException.
		this(new FileInputStream(file));
	}

	/**
	 * 構築
	 * 
	 * @param file 読み取り元ファイル
	 * @param clazz {@link AbstractPassfile}のインスタンス生成に使用するクラス
	 * @throws IOException
	 */
	public PassfileReader(final File file, final Class clazz)
			throws IOException {
		this(new FileInputStream(file), clazz);
	}

	/**
	 * 構築<br>
	 * {@link SimplePassfile}のインスタンスが生成されます。
	 * 
	 * @param is 読み取り元データ
	 */
	public PassfileReader(final InputStream is) {
		this(is, SimplePassfile.class);
	}

	/**
	 * 構築
	 * 
	 * @param is 読み取り元データ
	 * @param clazz {@link AbstractPassfile}のインスタンス生成使用するクラス
	 */
	public PassfileReader(final InputStream is, final Class clazz) {
		if (is == null || clazz == null) {
			throw new NullPointerException();
		}
		_is = is;
		_class = clazz;
	}

	/**
	 * 読み込み<br>
	 * 
	 * @return {@link AbstractPassfile}インスタンス
	 * @throws IOException 読み取りサイズ異常の場合
	 */
	public AbstractPassfile read() throws IOException {
		final byte[] bytes = new byte[LENGTH];
		try {
			// A single read call must return all 1024 bytes, so a shorter file, or a stream that
			// returns fewer bytes in one call, is rejected.
			if (_is.read(bytes) != LENGTH) {
				throw new IOException("Unexpected end of file.");
			}
		} finally {
			_is.close();
		}
		Object obj = null;
		try {
			// getDeclaredConstructor also finds non-public constructors such as SimplePassfile's
			// protected one, but the class must declare a constructor taking exactly byte[].
			final Constructor con = _class.getDeclaredConstructor(byte[].class);
			obj = con.newInstance(new Object[] { bytes });
		} catch (SecurityException e) {
			// Every reflection failure becomes an IllegalStateException that carries only the
			// original message.
			throw new IllegalStateException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InstantiationException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getMessage());
		}
		// A class that does not extend AbstractPassfile fails here with ClassCastException.
		return (AbstractPassfile) obj;
	}
}
