/*
 * Checks the PassFile singleton by writing a 1024-byte passfile into the root of the test classes
 * location, where getInstance is expected to find it. The file's content comes from
 * PassfileReaderWriterTest.sample and is written by PassfileWriter. setUp and tearDown both clear
 * the cached instance, so each test loads the file again. tearDown also deletes the file, so
 * missingPassfileFails finds nothing.
 */
package jp.co.belratia.nts.commons.passfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * {@link PassFile}のテスト<br>
 * テストクラスパス上にpassfileを書き出して読み込ませる。
 */
public class PassFileTest {

	private File passfile;

	@Before
	public void setUp() throws Exception {
		// Resolved through toURI so that encoded characters in the location are decoded; tests
		// that never call install leave this file absent.
		passfile = new File(new File(PassFileTest.class.getProtectionDomain()
				.getCodeSource().getLocation().toURI()), "passfile");
		// Without this reset, an instance cached by an earlier test would hide a newly written
		// file, or the lack of one.
		PassFile.clearInstance();
	}

	@After
	public void tearDown() {
		passfile.delete();
		PassFile.clearInstance();
	}

	/**
	 * クラスパス上のpassfileを書き出す
	 */
	private void install() throws IOException {
		new PassfileWriter(passfile).write(PassfileReaderWriterTest.sample());
	}

	@Test
	public void readsInstalledPassfile() throws Exception {
		install();
		final PassFile pf = PassFile.getInstance();
		// Repeated calls must return the same cached object rather than read the file again.
		assertSame(pf, PassFile.getInstance());
		assertTrue(pf.isCorrectProductId("NTS001"));
		assertFalse(pf.isCorrectProductId("NTS002"));
		assertEquals("A12345", pf.getSerialNo(PassfileReaderWriterTest.KEY));
		assertEquals("PROTEC", pf.getProtectKey());
		assertTrue(pf.isEvaluationCopy());
		// Reads the last three bytes of the six-byte "PROTEC" that sample writes at offset 248
		// (248 + 3 = 251).
		assertEquals("TEC", pf.getValueByString(251, 3));
		// The '1' flag that sample sets at 256, followed by a zero byte left over from the blank
		// buffer.
		assertArrayEquals(new byte[] { '1', 0 }, pf.getValue(256, 2));
	}

	@Test
	public void evaluationCopyOnlyForOne() throws Exception {
		final AbstractPassfile pf = PassfileReaderWriterTest.sample();
		final byte[] others = { '0', 'Y' };
		for (int i = 0; i < others.length; i++) {
			// Rewrites only the flag byte; each pass writes and reloads so that '0' and 'Y' are
			// each checked on their own.
			pf.setBytes(256, new byte[] { others[i] });
			new PassfileWriter(passfile).write(pf);
			// Otherwise getInstance would return the object read in the previous pass and ignore
			// the rewritten file.
			PassFile.clearInstance();
			assertFalse(PassFile.getInstance().isEvaluationCopy());
		}
	}

	@Test
	public void missingPassfileFails() {
		assertThrows(PassFileIOException.class, PassFile::getInstance);
	}

	@Test
	public void passfileOfWrongSizeFails() throws Exception {
		final FileOutputStream os = new FileOutputStream(passfile);
		// One byte short of 1024; a wrong size gives PassFileIllegalException, not the IO
		// exception a missing file gives.
		os.write(new byte[1023]);
		os.close();
		assertThrows(PassFileIllegalException.class, PassFile::getInstance);
	}

	@Test
	public void badArgumentsFail() throws Exception {
		install();
		final PassFile pf = PassFile.getInstance();
		// A five-character product ID where six are expected, then a five-byte key where six are
		// needed.
		assertThrows(PassFileArgumentException.class, () -> pf.isCorrectProductId("NTS01"));
		assertThrows(PassFileArgumentException.class, () -> pf.getSerialNo(new byte[5]));
		assertThrows(PassFileArgumentException.class, () -> pf.getValue(-1, 1));
		assertThrows(PassFileArgumentException.class, () -> pf.getValue(0, 0));
		// 1020 + 5 runs past the last index 1023, while a one-byte read at 1023 is still in range.
		assertThrows(PassFileArgumentException.class, () -> pf.getValueByString(1020, 5));
		assertEquals(1, pf.getValue(1023, 1).length);
	}
}
