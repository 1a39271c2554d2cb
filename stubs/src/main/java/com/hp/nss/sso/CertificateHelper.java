/*
 * Stand-in for HP SSO's com.hp.nss.sso.CertificateHelper (HP Systems Insight Manager single
 * sign-on library), which cannot be had here. The real helper asks the local RSM (Replication
 * Solutions Manager) for the Command View certificate; this one reads the certificate RSM keeps
 * from a file, named by -DRSM.CertificateFile=<file> (default:
 * <XenaProvider.InstalledPath, else .>/config/rsm.cert), in DER or PEM form.
 */
package com.hp.nss.sso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;

public class CertificateHelper {

	public static final String CERTIFICATE_FILE_PROPERTY = "RSM.CertificateFile";

	/**
	 * Writes the Command View certificate kept by the local RSM to out, PEM-encoded.
	 * Throws when RSM keeps no certificate or the one it keeps cannot be read.
	 */
	public static void recoverRsmPEMEncodedCVCertificate(PrintWriter out)
			throws IOException, CertificateException {
		File file = certificateFile();
		if (!file.isFile()) {
			throw new FileNotFoundException("RSM keeps no certificate: " + file
					+ " not found (set -D" + CERTIFICATE_FILE_PROPERTY + "=<file>)");
		}
		Certificate cert;
		try (InputStream in = new FileInputStream(file)) {
			cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
		String base64 = Base64.getEncoder().encodeToString(cert.getEncoded());
		out.println("-----BEGIN CERTIFICATE-----");
		for (int i = 0; i < base64.length(); i += 64) {
			out.println(base64.substring(i, Math.min(i + 64, base64.length())));
		}
		out.println("-----END CERTIFICATE-----");
		if (out.checkError()) {
			throw new IOException("could not write the certificate");
		}
	}

	private static File certificateFile() {
		String name = System.getProperty(CERTIFICATE_FILE_PROPERTY);
		if (name != null) {
			return new File(name);
		}
		String installed = System.getProperty("XenaProvider.InstalledPath", ".");
		return new File(installed + File.separator + "config", "rsm.cert");
	}
}
