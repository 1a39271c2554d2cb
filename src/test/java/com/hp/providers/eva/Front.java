package com.hp.providers.eva;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs the host's front (com.appiq.cxws.HostMain) as a user does: one java process, with the
 * given requests on its standard input, over a fresh simulated array. Returns what it printed.
 */
public final class Front {

	private Front() {
	}

	public static String run(String... requests) throws Exception {
		return runIn(System.getProperty("XenaProvider.InstalledPath"), requests);
	}

	/** As run, with the configuration of another install directory. */
	public static String runIn(String installedPath, String... requests) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-DXenaProvider.InstalledPath=" + installedPath,
				"com.appiq.cxws.HostMain").redirectError(ProcessBuilder.Redirect.DISCARD).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write((String.join("\n", requests) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return output;
	}
}
