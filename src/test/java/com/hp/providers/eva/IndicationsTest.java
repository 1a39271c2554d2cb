/*
 * Tests how the provider turns incoming traps and volume life-cycle changes into CIM indications.
 * Two tests start the host's front as a separate java process through RunningFront, which feeds
 * requests on its standard input, sends UDP traps to a free loopback port and reads what it
 * prints. The other tests build the indication supplier in-process and call createAIfromEventInfo
 * or getStorageSystemWWNFromTrap directly, to check date parsing, severity mapping and WWN
 * extraction. WakingFront sits between RunningFront's input and HostMain. RunningFront counts the
 * log lines that end a poll with a semaphore, so a test can wait for each poll.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appiq.cxws.CxDatetime;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.HostMain;
import com.hp.cim.eva.AlertIndication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.UnsignedInt16;

import org.junit.Test;

public class IndicationsTest {

	/**
	 * WWN of an array in the simulated data. ARRAY is that array's object path as the front prints
	 * it, and SERVICE is the call prefix naming its configuration service, to which a method name
	 * and its arguments are appended.
	 */
	private static final String WWN = "50001FE15000A9F0";
	private static final String ARRAY = "HPEVA_StorageSystem.CreationClassName=\"HPEVA_StorageSystem\",Name=\"" + WWN + "\"";
	private static final String SERVICE = "call HPEVA_StorageConfigurationService CreationClassName=HPEVA_StorageConfigurationService"
			+ " Name=" + WWN + " SystemCreationClassName=HPEVA_StorageSystem SystemName=" + WWN + " : ";

	@Test
	public void aTrapBecomesAnAlertIndicationOnItsArray() throws Exception {
		try (RunningFront front = new RunningFront()) {
			// its answer means the host has started, so the trap port is open
			front.send("enumerate HPEVA_StorageSystem Name=" + WWN);
			front.await("Name = " + WWN);
			// The trap is plain key=value lines, and its second recommended action carries the
			// array WWN as dashed bytes, which makes that array the alerting element. Severity 1
			// is the CRITICAL entry of the mapping tested below, printed as 6, and the event ID
			// joins the specific OID and the incident ID with a dot.
			front.trap("mSpecificOID=136\nServiceIncidentUniqueID=EVA-0001\nServiceEventSeverity=1\n"
					+ "ServiceIncidentEvent=Disk drive 001 has failed\n"
					+ "ServiceRecommendedAction2=Storage System World Wide ID: 50-00-1F-E1-50-00-A9-F0 Storage System Named- EVA-LAB-A\n");
			front.await("indication: HPEVA_AlertIndication", "AlertingManagedElement = " + ARRAY, "PerceivedSeverity = 6",
					"Description = Disk drive 001 has failed", "EventID = 136.EVA-0001");
		}
	}

	@Test
	public void aVolumeCreatedAndDeletedBetweenPollsGivesInstCreationAndInstDeletion() throws Exception {
		String out;
		try (RunningFront front = new RunningFront()) {
			front.wake(); // the first poll only notes what is there
			// Enumerating the new volume makes the front print its object path, which the
			// assertions pick out later; "wait" is not "wake", so WakingFront passes it on to the
			// front as an ordinary request.
			front.send(SERVICE + "CreateOrModifyElementFromStoragePool \"vol-lc\" uint16:2 - - uint64:1073741824"
					+ " HPEVA_StoragePool.ElementName=\"Default Disk Group\" -", "wait", "enumerate HPEVA_StorageVolume Caption=\"vol-lc\"");
			// This poll sees the new volume and the next one, after the delete, sees it gone;
			// since wake blocks until each poll ends, each step's indications are printed before
			// the next step starts.
			front.wake();
			front.send(SERVICE + "ReturnToStoragePool - HPEVA_StorageVolume.Caption=\"vol-lc\"");
			front.wake();
			// close is called inside the block so that the stdout reader has finished and output()
			// is complete; the later close from try-with-resources finds the process and thread
			// already ended.
			front.close();
			out = front.output();
		}
		// The first line starting with the volume class is the path printed by the enumerate. The
		// creation must come after it and the deletion after the creation, and both indications
		// must name that same path as SourceInstanceModelPath.
		Matcher volume = Pattern.compile("(?m)^HPEVA_StorageVolume\\..*$").matcher(out);
		assertTrue(out, volume.find());
		int created = out.indexOf("indication: HPEVA_InstCreation");
		int deleted = out.indexOf("indication: HPEVA_InstDeletion");
		assertTrue(out, volume.end() < created && created < deleted);
		assertTrue(out, out.substring(created, deleted).contains("\nSourceInstanceModelPath = " + volume.group() + "\n"));
		assertTrue(out, out.substring(deleted).contains("\nSourceInstanceModelPath = " + volume.group() + "\n"));
	}

	/** The supplier as the host makes it, without its trap port. */
	private static IndicationSupplier supplier() throws Exception {
		CxNamespace.getOrCreateNamespace("root/eva"); // where it finds HPEVA_AlertIndication
		System.setProperty("provider.indications.disable", "true");
		return IndicationSupplier.getIndicationSupplier();
	}

	@Test
	public void trapDatesAreReadInBothForms() throws Exception {
		EventInfo trap = new EventInfo();
		// Calendar months are zero-based, so 6 is July; the expected time is built in the JVM's
		// default zone, so the EST suffix of this short form does not shift the result.
		trap.ServiceIncidentTimeofOriginalEvent = "07/15/04 18:48:12 EST";
		assertEquals(CxDatetime.valueOf(new GregorianCalendar(2004, 6, 15, 18, 48, 12).getTime()),
				supplier().createAIfromEventInfo(trap).get("EventTime"));
		// The long form applies its zone: 13:06:39 EDT is four hours behind UTC, hence 17:06:39Z.
		trap.ServiceIncidentTimeofOriginalEvent = "Tue 20 Jul 2004 13:06:39 EDT";
		assertEquals(CxDatetime.valueOf(Date.from(Instant.parse("2004-07-20T17:06:39Z"))),
				supplier().createAIfromEventInfo(trap).get("EventTime"));
		// A date in neither form leaves EventTime unset instead of failing the conversion.
		trap.ServiceIncidentTimeofOriginalEvent = "2004-07-20";
		assertNull(supplier().createAIfromEventInfo(trap).get("EventTime"));
	}

	@Test
	public void webesSeveritiesMapToPerceivedSeverities() throws Exception {
		// Indexed by trap severity: 0 to 5 give unknown, critical, major, minor, degraded/warning
		// and information, in that order.
		UnsignedInt16[] perceived = { AlertIndication.PERCEIVED_SEVERITY_UNKNOWN, AlertIndication.PERCEIVED_SEVERITY_CRITICAL,
				AlertIndication.PERCEIVED_SEVERITY_MAJOR, AlertIndication.PERCEIVED_SEVERITY_MINOR,
				AlertIndication.PERCEIVED_SEVERITY_DEGRADED_WARNING, AlertIndication.PERCEIVED_SEVERITY_INFORMATION };
		EventInfo trap = new EventInfo();
		for (int severity = 0; severity < perceived.length; severity++) {
			trap.ServiceEventSeverity = severity;
			assertEquals(perceived[severity], supplier().createAIfromEventInfo(trap).get("PerceivedSeverity"));
		}
	}

	@Test
	public void theArrayWWNIsTakenFromTheSecondRecommendedAction() throws Exception {
		// The WWN is the dashed token between "World Wide ID:" and "Storage System Named-";
		// without the trailing name, or without that text at all, none is found.
		assertEquals("60-08-05-B0-00-01-4F-DB", supplier().getStorageSystemWWNFromTrap(
				"Storage System World Wide ID: 60-08-05-B0-00-01-4F-DB Storage System Named- NSSEVA #12"));
		assertNull(supplier().getStorageSystemWWNFromTrap("Storage System World Wide ID: 60-08-05-B0-00-01-4F-DB"));
		assertNull(supplier().getStorageSystemWWNFromTrap("Replace the disk drive"));
		// with no WWN in the trap, the array is UNKNOWN and so is the format of the alerting element
		EventInfo trap = new EventInfo();
		trap.ServiceRecommendedAction2 = "Replace the disk drive";
		assertEquals(IndicationSupplier.UNKNOWN, supplier().createAIfromEventInfo(trap).get("SystemName"));
		assertEquals(AlertIndication.ALERTING_ELEMENT_FORMAT_UNKNOWN, supplier().createAIfromEventInfo(trap).get("AlertingElementFormat"));
	}

	/**
	 * The front as a user runs it (Front.run), kept running while the test sends it requests and
	 * traps. Its standard input goes through WakingFront; its debug log tells when the life-cycle
	 * supplier has ended a poll.
	 */
	private static final class RunningFront implements AutoCloseable {
		/**
		 * A loopback UDP port picked at start and handed to the child through EVA_TRAP_PORT, where
		 * trap() sends its packets.
		 */
		private final int trapPort;
		private final Process process;
		private final Writer requests;
		/**
		 * A StringBuffer, because the stdout reader thread appends to it while the test thread
		 * reads it in await and in failure messages.
		 */
		private final StringBuffer output = new StringBuffer();
		private final Thread outputReader;
		/**
		 * One permit per finished poll, released by the stderr reader; wake takes one.
		 */
		private final Semaphore polls = new Semaphore(0);

		RunningFront() throws Exception {
			// Binding to port 0 lets the system pick a free port, which is read back and released
			// so that the front can bind it.
			try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
				trapPort = free.getLocalPort();
			}
			ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
					"-cp", System.getProperty("java.class.path"),
					"-DXenaProvider.InstalledPath=" + System.getProperty("XenaProvider.InstalledPath"),
					"-Dappiq.log.level=debug", WakingFront.class.getName());
			pb.environment().put("EVA_TRAP_PORT", String.valueOf(trapPort));
			process = pb.start();
			requests = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
			// Standard output is kept whole for assertions. Standard error is only scanned, but it
			// is still drained so the child never blocks on a full pipe.
			outputReader = reader(process.getInputStream(), line -> output.append(line).append('\n'));
			reader(process.getErrorStream(), line -> {
				if (line.contains("Life Cycle Indication Supplier Sleeping")) {
					polls.release();
				}
			});
		}

		/**
		 * Starts a thread that feeds each line of the stream to the consumer until end of stream,
		 * and an IOException ends it quietly; only the stdout thread is kept, so that close can
		 * join it.
		 */
		private static Thread reader(InputStream from, Consumer<String> to) {
			Thread t = new Thread(() -> {
				try (BufferedReader r = new BufferedReader(new InputStreamReader(from, StandardCharsets.UTF_8))) {
					for (String line; (line = r.readLine()) != null;) {
						to.accept(line);
					}
				} catch (IOException e) {
					// the front has gone
				}
			});
			t.start();
			return t;
		}

		void send(String... lines) throws IOException {
			for (String line : lines) {
				requests.write(line + "\n");
			}
			// Flushing makes the child see the requests now rather than when the writer's buffer
			// fills.
			requests.flush();
		}

		/** Wakes the life-cycle supplier once the requests sent so far are served, and waits for its poll to end. */
		void wake() throws Exception {
			send("wake");
			if (!polls.tryAcquire(60, TimeUnit.SECONDS)) {
				fail("no poll after a wake-up:\n" + output);
			}
		}

		void trap(String text) throws IOException {
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			try (DatagramSocket s = new DatagramSocket()) {
				s.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), trapPort));
			}
		}

		/** Waits until the output holds each of the lines. */
		void await(String... lines) throws InterruptedException {
			// Checks every 100 ms for up to 30 s. A newline before the output and around each
			// wanted line makes only whole lines match, so "Name = X" never matches "Name = X1".
			for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
				boolean all = true;
				for (String line : lines) {
					all &= ("\n" + output).contains("\n" + line + "\n");
				}
				if (all) {
					return;
				}
			}
			fail("expected " + String.join(", ", lines) + " in:\n" + output);
		}

		/** Ends the input, so the front ends once the requests are served. */
		@Override
		public void close() throws Exception {
			// Closing stdin makes WakingFront's read return -1, so the host ends; after 60 s the
			// child is killed, and the join waits until the stdout reader has taken every printed
			// line.
			requests.close();
			if (!process.waitFor(60, TimeUnit.SECONDS)) {
				process.destroyForcibly();
			}
			outputReader.join();
		}

		/** All it printed. */
		String output() {
			return output.toString();
		}
	}

	/** The host's front, where a "wake" line wakes the life-cycle supplier's thread once the requests before it are served. */
	public static final class WakingFront {
		public static void main(String[] args) throws Exception {
			BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			// Replaced before HostMain runs, so the host reads its requests through this stream.
			System.setIn(new InputStream() {
				private byte[] line = new byte[0];
				private int next;

				// the front asks for more only when it has served the lines before
				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					// Loops until a request line is buffered. A "wake" line only interrupts the
					// supplier thread, so the front never sees it, and the wake happens only after
					// the front has read all the earlier requests.
					while (next == line.length) {
						String request = lines.readLine();
						if (request == null) {
							return -1;
						}
						if (request.equals("wake")) {
							try {
								LifeCycleIndicationSupplier.getLifeCycleIndicationSupplier().interrupt();
							} catch (Exception e) {
								// Wrapped because read may throw only IOException.
								throw new IOException(e);
							}
						} else {
							line = (request + "\n").getBytes(StandardCharsets.UTF_8);
							next = 0;
						}
					}
					// Hands out at most len bytes of the current line, and the rest stays for the
					// next call.
					int n = Math.min(len, line.length - next);
					System.arraycopy(line, next, b, off, n);
					next += n;
					return n;
				}

				@Override
				public int read() throws IOException {
					byte[] b = new byte[1];
					// Goes through the array read; the mask keeps bytes above 127 from coming back
					// negative and being taken for -1, end of stream.
					return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
				}
			});
			HostMain.main(args);
		}
	}
}
