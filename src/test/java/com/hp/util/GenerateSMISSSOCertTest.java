/*
 * Runs GenerateSMISSSOCert.main in a child JVM that uses this test's class path and has the
 * RSM.CertificateFile property set. In one test, keytool makes an RSA key pair and exports its
 * certificate, and the output must be PEM with 64-character body lines that decodes to the same
 * DER bytes. In the other, the property names a file that does not exist, and the child must still
 * exit with 0, print a message with a stack frame from main, and leave the output file empty.
 */
package com.hp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GenerateSMISSSOCert writes ./config/HPSMISSSO.cert, so each run is a java process started,
 * as a user would, in a temporary directory.
 */
public class GenerateSMISSSOCertTest {

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so the two runs never see
	 * each other's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Tools are taken from the JDK running the tests, so the child JVM and keytool match it.
	 */
	private static final String JAVA_BIN = System.getProperty("java.home") + File.separator + "bin" + File.separator;

	/**
	 * Merges stderr into stdout so a single stream is read; reading it to the end before waitFor
	 * keeps the child from blocking on a full pipe. A non-zero exit fails with the captured output
	 * as the message.
	 */
	private static String exec(File dir, String... command) throws Exception {
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, p.waitFor());
		return output;
	}

	/**
	 * The certificate path reaches the child only as a -D system property; java.class.path is
	 * inherited so the child can load the class.
	 */
	private static String generate(File dir, File rsmCert) throws Exception {
		return exec(dir, JAVA_BIN + "java", "-cp", System.getProperty("java.class.path"),
				"-DRSM.CertificateFile=" + rsmCert, "com.hp.util.GenerateSMISSSOCert");
	}

	@Test
	public void writesTheRsmCertificatePemEncoded() throws Exception {
		File dir = tmp.getRoot();
		File rsmCert = new File(dir, "rsm.cert");
		exec(dir, JAVA_BIN + "keytool", "-genkeypair", "-keystore", "rsm.p12", "-storepass", "secret12",
				"-alias", "cv", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Command View, O=HP");
		exec(dir, JAVA_BIN + "keytool", "-exportcert", "-keystore", "rsm.p12", "-storepass", "secret12",
				"-alias", "cv", "-file", rsmCert.getPath());
		// Both tests create the config directory before the run.
		new File(dir, "config").mkdir();

		generate(dir, rsmCert);

		File out = new File(dir, "config/HPSMISSSO.cert");
		List<String> lines = Files.readAllLines(out.toPath());
		assertEquals("-----BEGIN CERTIFICATE-----", lines.get(0));
		assertEquals("-----END CERTIFICATE-----", lines.get(lines.size() - 1));
		// subList(1, size - 2) skips the header, the last body line (which may be shorter than 64)
		// and the footer; for example, with three body lines, only the first two are checked.
		for (String line : lines.subList(1, lines.size() - 2)) {
			assertEquals(64, line.length());
		}
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		// Both files are parsed and their DER encodings compared, so the output must be the same
		// certificate, not only well-formed PEM.
		Certificate written = cf.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(out.toPath())));
		Certificate kept;
		try (FileInputStream in = new FileInputStream(rsmCert)) {
			kept = cf.generateCertificate(in);
		}
		assertArrayEquals(kept.getEncoded(), written.getEncoded());
	}

	@Test
	public void reportsWhenRsmKeepsNoCertificate() throws Exception {
		File dir = tmp.getRoot();
		File out = new File(tmp.newFolder("config"), "HPSMISSSO.cert");
		// Content written in advance makes it detectable whether the run replaces the old output.
		Files.writeString(out.toPath(), "an old certificate\n");

		String output = generate(dir, new File(dir, "none.cert"));

		assertTrue(output, output.contains("RSM keeps no certificate"));
		// Requires a stack trace that passes through main; exec has already required exit code 0.
		assertTrue(output, output.contains("at com.hp.util.GenerateSMISSSOCert.main"));
		// File.length also gives 0 for a missing file, so this holds whether the old file was
		// emptied or removed.
		assertEquals(0, out.length());
	}
}
