/*
 * Tests the round trip of the passfile format. PassfileReader builds an AbstractPassfile from
 * exactly 1024 bytes, setters place fields at fixed offsets, and PassfileWriter writes the whole
 * image back. blank reads an all-zero buffer to get an empty passfile. sample, which PassFileTest
 * also uses, fills in product ID, the key-encoded serial number, license owner, protect key and
 * the evaluation flag. The other tests cover reading into a caller's subclass, short input, and
 * the argument checks of the setters and getters.
 */
package jp.co.belratia.nts.commons.passfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * {@link PassfileReader}、{@link PassfileWriter}、{@link AbstractPassfile}のテスト
 */
public class PassfileReaderWriterTest {

	/**
	 * Six bytes, the serial number length; the setter and the getter each reject keys of any other
	 * length.
	 */
	static final byte[] KEY = "k3y!ab".getBytes();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * 独自の{@link AbstractPassfile}実装
	 */
	public static class CustomPassfile extends AbstractPassfile {
		/**
		 * Only forwards the raw bytes; the test needs a distinct subtype to see that the reader
		 * builds the class it is given.
		 */
		public CustomPassfile(final byte[] bytes) {
			super(bytes);
		}
	}

	/**
	 * 空のpassfileを読み込みで生成する
	 */
	private static AbstractPassfile blank() throws IOException {
		// A zero-filled 1024-byte stream gives a passfile with every field empty, ready for the
		// setters.
		return new PassfileReader(new ByteArrayInputStream(new byte[1024])).read();
	}

	/**
	 * 各項目を設定したpassfileを生成する
	 */
	static AbstractPassfile sample() throws IOException {
		final AbstractPassfile pf = blank();
		// The product ID is written raw at offsets 0 to 5.
		pf.setBytes(0, "NTS001".getBytes());
		// Stored at offset 6, each character XORed with the key byte at the same index, as
		// writtenPassfileReadsBack checks.
		pf.setSerialNo("A12345", KEY);
		pf.setLicenseOwner("ベルラティア株式会社");
		pf.setBytes(248, "PROTEC".getBytes());
		pf.setBytes(256, new byte[] { '1' });
		return pf;
	}

	@Test
	public void writtenPassfileReadsBack() throws Exception {
		final File file = folder.newFile("passfile");
		new PassfileWriter(file).write(sample());
		assertEquals(1024, file.length());

		final AbstractPassfile read = new PassfileReader(file).read();
		// With no class argument, the reader produces SimplePassfile.
		assertTrue(read instanceof SimplePassfile);
		assertEquals("NTS001", read.getProductID());
		assertEquals("A12345", read.getSerialNo(KEY));
		assertEquals("ベルラティア株式会社", read.getLicenseOwner());
		assertEquals("PROTEC", read.getProtectKey());
		assertTrue(read.isEvaluationCopy());
		// シリアル番号はキーとのXORで、利用組織のバイト数は2桁で格納される
		final byte[] encoded = new byte[6];
		for (int i = 0; i < 6; i++) {
			// Rebuilds the stored bytes: character i XOR KEY[i], cast back to a byte.
			encoded[i] = (byte) ("A12345".charAt(i) ^ KEY[i]);
		}
		assertArrayEquals(encoded, read.getBytes(6, 6));
		// Ten full-width characters at two bytes each in Shift_JIS give 20, stored as two ASCII
		// digits at offset 229.
		assertEquals("20", new String(read.getBytes(229, 2)));
	}

	@Test
	public void readsIntoGivenClass() throws Exception {
		final File file = folder.newFile("passfile");
		new PassfileWriter(file).write(blank());

		// Covers both the stream constructor and the file constructor when a class is given.
		assertTrue(new PassfileReader(new ByteArrayInputStream(new byte[1024]),
				CustomPassfile.class).read() instanceof CustomPassfile);
		assertTrue(new PassfileReader(file, CustomPassfile.class).read() instanceof CustomPassfile);
	}

	@Test
	public void shortInputFails() {
		// Input of 1023 bytes is one short; the reader fails with an IOException rather than
		// padding it.
		assertThrows(IOException.class,
				() -> new PassfileReader(new ByteArrayInputStream(new byte[1023])).read());
	}

	@Test
	public void badValuesFail() throws Exception {
		final AbstractPassfile pf = blank();
		assertThrows(IllegalArgumentException.class, () -> pf.setSerialNo("A12345", new byte[5]));
		assertThrows(IllegalArgumentException.class, () -> pf.getSerialNo(new byte[7]));
		assertThrows(IllegalArgumentException.class, () -> pf.setSerialNo("A1234", KEY));
		// Shift_JISで50バイト
		assertThrows(IllegalArgumentException.class,
				() -> pf.setLicenseOwner("あいうえおかきくけこさしすせそたちつてとなにぬねの"));
		// Twenty-four characters (48 bytes) are accepted, while the 25 above (50 bytes) were
		// rejected, so the owner field must stay under 50 bytes.
		pf.setLicenseOwner("あいうえおかきくけこさしすせそたちつてとなにぬね");
		assertEquals("48", new String(pf.getBytes(229, 2)));

		// Null arguments fail with NullPointerException, not with the IllegalArgumentException
		// used for bad lengths.
		assertThrows(NullPointerException.class, () -> pf.setSerialNo(null, KEY));
		assertThrows(NullPointerException.class, () -> pf.getSerialNo(null));
		assertThrows(NullPointerException.class, () -> pf.setLicenseOwner(null));
		assertThrows(NullPointerException.class, () -> pf.setBytes(0, null));
		assertThrows(NullPointerException.class,
				() -> new PassfileWriter(new ByteArrayOutputStream()).write(null));
	}

	@Test
	public void evaluationAndOwnerBytes() throws Exception {
		final AbstractPassfile pf = blank();
		assertFalse(pf.isEvaluationCopy());
		// A blank passfile reads as not an evaluation copy, with an empty owner string.
		assertEquals("", pf.getLicenseOwner());
		pf.setBytes(256, new byte[] { '1' });
		assertTrue(pf.isEvaluationCopy());
		pf.setBytes(256, new byte[] { '0' });
		assertFalse(pf.isEvaluationCopy());
		// Only '1' turns the flag on; 'Y' reads as false, just like '0'.
		pf.setBytes(256, new byte[] { 'Y' });
		assertFalse(pf.isEvaluationCopy());
	}
}
