package jp.co.belratia.nts.commons.passfile;

/**
 * {@link AbstractPassfile}実装クラス<br>
 * 
 * {@link AbstractPassfile}の実装が必要な場合はこのクラスを使用してインスタンスを生成する。
 * 
 */
public final class SimplePassfile extends AbstractPassfile {

	/**
	 * 構築
	 * 
	 * @param bytes passfileの内容
	 */
	protected SimplePassfile(final byte[] bytes) {
		// Protected, so instances are made through PassfileReader's reflection in this package.
		super(bytes);
	}
}
