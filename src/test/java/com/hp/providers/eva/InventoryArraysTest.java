/*
 * Runs the host front end through Front over the simulated arrays and counts or searches the
 * printed lines. It checks array, controller, enclosure, card and association enumerations, a
 * Comment modify, and the error for an unknown array. One test builds a temporary install whose
 * data adds a second controller enclosure, to check which chassis holds a card.
 * storageSystemStateMapsToStatus calls StorageSystemProvider.makeInstance directly, with no
 * process.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InventoryArraysTest {

	/**
	 * The object path of array 50001FE15000A9F0 as the front prints it. It is used both as
	 * expected output and as an association end in requests.
	 */
	private static final String ARRAY_A = "HPEVA_StorageSystem.CreationClassName=\"HPEVA_StorageSystem\",Name=\"50001FE15000A9F0\"";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Counts the output lines that begin with prefix. A class name followed by a dot thus counts
	 * the instance paths printed for that class.
	 */
	private static int count(String output, String prefix) {
		int n = 0;
		for (String line : output.split("\n")) {
			if (line.startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void arraysJobListsTheArraysAndModifiesTheComment() throws Exception {
		// The requests run in order in one process, so the later enumerate sees the comment the
		// modify set.
		String out = Front.run(
				"enumerate HPEVA_StorageSystem",
				"modify HPEVA_StorageSystem CreationClassName=HPEVA_StorageSystem Name=50001FE15000A9F0 : Comment=\"Moved to site C\"",
				"enumerate HPEVA_StorageSystem Name=50001FE15000A9F0",
				"modify HPEVA_StorageSystem CreationClassName=HPEVA_StorageSystem Name=50001FE15000FFFF : Comment=\"x\"",
				"enumerate HPEVA_HSVStorageProduct");
		assertTrue(out, out.contains(ARRAY_A + "\n"));
		assertTrue(out, out.contains("Licenses = Basic, DRM, Snapshot"));
		assertTrue(out, out.contains("Licenses = Basic, DRM\n"));
		assertTrue(out, out.contains("Comment = Lab array, site A"));
		assertEquals(out, 2, count(out, "Comment = Moved to site C"));
		// The failed modify names the array in dashed form, 5000-1FE1-5000-FFFF, not in the plain
		// form the request used.
		assertTrue(out, out.contains("error: CIM_ERR_INVALID_PARAMETER: lookup of StorgaeSystem Set on 5000-1FE1-5000-FFFF failed"));
		assertEquals(out, 2, count(out, "HPEVA_HSVStorageProduct."));
	}

	@Test
	public void controllersAndEnclosuresJobListsThemPerArray() throws Exception {
		String out = Front.run(
				"enumerate HPEVA_StorageProcessorSystem",
				"enumerate HPEVA_StorageDiskEnclosure",
				"enumerate HPEVA_StorageControllerChassis",
				"enumerate HPEVA_RackEnclosure",
				"enumerate HPEVA_StorageProcessorCard Name=50001FE15000A9F0.P8398FXAAR1002");
		assertTrue(out, out.contains("Name = 50001FE15000A9F0.P8398FXAAR1001"));
		assertTrue(out, out.contains("Name = 50001FE15000A9F0.P8398FXAAR1002"));
		assertEquals(out, 4, count(out, "HPEVA_StorageProcessorSystem."));
		assertEquals(out, 3, count(out, "HPEVA_StorageDiskEnclosure."));
		// The Tag is the array WWN, a dot, then the enclosure path; each "\\" in the Java literal
		// is one backslash.
		assertTrue(out, out.contains("Tag = 50001FE15000A9F0.\\Hardware\\Rack 1\\Controller Enclosure 1"));
		assertEquals(out, 2, count(out, "HPEVA_StorageControllerChassis."));
		// With the Name filter, exactly one card path is printed, keyed by Tag.
		assertEquals(out, 1, count(out, "HPEVA_StorageProcessorCard.CreationClassName=\"HPEVA_StorageProcessorCard\",Tag=\"50001FE15000A9F0.P8398FXAAR1002\""));
		// each disk enclosure is in the rack of its own array
		assertEquals(out, 3, count(out, "HPEVA_RackEnclosure."));
		// No rack enclosure line may carry both arrays' WWN endings, A9F0 and B7C0.
		for (String line : out.split("\n")) {
			if (line.startsWith("HPEVA_RackEnclosure.")) {
				assertFalse(line, line.contains("A9F0") && line.contains("B7C0"));
			}
		}
	}

	@Test
	public void aCardIsInTheChassisThatHoldsIt() throws Exception {
		// array A with controller B in a second controller enclosure
		String installed = System.getProperty("XenaProvider.InstalledPath");
		// Copies the shared data with controller P8398FXAAR1002 moved to "Controller Enclosure 2".
		// That enclosure is added right after the one with serial SGA0450ABC.
		Path data = tmp.newFile("arrays.xml").toPath();
		Files.writeString(data, Files.readString(Path.of(installed, "../stubs/data/simulated-arrays.xml"))
				.replace("serialnumber=\"P8398FXAAR1002\"", "serialnumber=\"P8398FXAAR1002\" enclosure=\"Controller Enclosure 2\"")
				.replace("serialnumber=\"SGA0450ABC\"/>",
						"serialnumber=\"SGA0450ABC\"/><controllerenclosure name=\"Controller Enclosure 2\" serialnumber=\"SGA0450ABD\"/>"));
		File install = tmp.newFolder("install");
		new File(install, "config").mkdir();
		// The copied SalConfig.xml points at the temporary data file, so this run loads the
		// changed arrays rather than the shared ones.
		Files.writeString(new File(install, "config/SalConfig.xml").toPath(), Files.readString(Path.of(installed, "config/SalConfig.xml"))
				.replace("../stubs/data/simulated-arrays.xml", data.toString()));
		String out = Front.runIn(install.getPath(),
				"enumerate HPEVA_PackageInChassis PartComponent=HPEVA_StorageProcessorCard.CreationClassName=\"HPEVA_StorageProcessorCard\",Tag=\"50001FE15000A9F0.P8398FXAAR1002\"");
		assertEquals(out, 1, count(out, "HPEVA_PackageInChassis."));
		// Inside a quoted key of an object path, each backslash is printed doubled; "\\\\" in Java
		// is two backslashes, unlike the single ones in the Tag at 165.
		assertTrue(out, out.contains("GroupComponent = HPEVA_StorageControllerChassis.CreationClassName=\"HPEVA_StorageControllerChassis\",Tag=\"50001FE15000A9F0.\\\\Hardware\\\\Rack 1\\\\Controller Enclosure 2\"\n"));
	}

	@Test
	public void storageSystemStateMapsToStatus() throws Exception {
		// The provider is built on the HPEVA_StorageSystem class of namespace root/eva, without a
		// front process.
		StorageSystemProvider provider = new StorageSystemProvider(
				CxNamespace.getOrCreateNamespace("root/eva").getExpectedClass("HPEVA_StorageSystem"));
		// Each row gives an operational state, then the expected OperationalStatus, HealthState
		// and Status. For example, "attention" gives [3], 10 and Degraded; any state not listed,
		// and managed_by_other_agent, gives [1], 0 and Unknown.
		String[][] cases = {
				{ "good", "[2]", "5", "OK" },
				{ "attention", "[3]", "10", "Degraded" },
				{ "failed", "[6]", "20", "Error" },
				{ "managed_by_other_agent", "[1]", "0", "Unknown" },
				{ "unheard_of", "[1]", "0", "Unknown" } };
		for (String[] c : cases) {
			StorageSystemProvider.StorageSystemData ss = new StorageSystemProvider.StorageSystemData();
			ss.setElementName("eva");
			ss.setSystemWWN("50001FE15000A9F0");
			ss.setOperationalState(c[0]);
			CxInstance inst = provider.makeInstance(ss);
			// CxInstance.format prints the array value as a bracketed list.
			assertEquals(c[0], c[1], CxInstance.format(inst.get("OperationalStatus")));
			assertEquals(c[0], c[2], CxInstance.format(inst.get("HealthState")));
			assertEquals(c[0], c[3], inst.get("Status"));
		}
	}

	@Test
	public void componentCSFollowsEitherEnd() throws Exception {
		// The first request follows the association from the array end, the second from a
		// controller of array B7C0.
		String out = Front.run(
				"enumerate HPEVA_ComponentCS GroupComponent=" + ARRAY_A,
				"enumerate HPEVA_ComponentCS PartComponent=HPEVA_StorageProcessorSystem.CreationClassName=\"HPEVA_StorageProcessorSystem\",Name=\"50001FE15000B7C0.P5498GXBBR2002\"");
		// Three associations in all: two with array A as the group from the first request, one
		// with B7C0's array from the second.
		assertEquals(out, 3, count(out, "HPEVA_ComponentCS."));
		assertEquals(out, 2, count(out, "GroupComponent = " + ARRAY_A));
		assertTrue(out, out.contains("PartComponent = HPEVA_StorageProcessorSystem.CreationClassName=\"HPEVA_StorageProcessorSystem\",Name=\"50001FE15000A9F0.P8398FXAAR1002\""));
		assertTrue(out, out.contains("GroupComponent = HPEVA_StorageSystem.CreationClassName=\"HPEVA_StorageSystem\",Name=\"50001FE15000B7C0\""));
	}
}
