/*
 * Tests the disks and ports inventory through Front.run, each run on a fresh simulated array, by
 * matching the printed text and counting lines by prefix. It also checks in-process, on instances
 * built by the disk helper, how DiskDriveProvider formats capacity and occupancy in gigabytes and
 * maps a disk's operational state to Status, OperationalStatus and HealthState.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;

import java.math.BigInteger;

import org.junit.Test;

/**
 * The disks job and the ports job through the host's front, and the rules they rest on.
 */
public class InventoryDisksPortsTest {

	private static final String ARRAY_A = "HPEVA_StorageSystem.CreationClassName=\"HPEVA_StorageSystem\",Name=\"50001FE15000A9F0\"";

	@Test
	public void disksJobListsGroupedAndUngroupedDisksWithCapacityFirmwareAndLoops() throws Exception {
		// In order: one disk by device ID, the basis of the ungrouped-disks extent, the disk-port
		// controllers of one disk, a device ID that matches no disk, and the ungrouped extent
		// itself.
		String out = Front.run("enumerate HPEVA_DiskDrive DeviceID=50001FE15000A9F004000015 SystemName=50001FE15000A9F0",
				"enumerate HPEVA_DiskExtentBasedOn Dependent=HPEVA_DiskGroupExtent.CreationClassName=\"HPEVA_DiskGroupExtent\","
						+ "DeviceID=\"Ungrouped Disks\",SystemCreationClassName=\"HPEVA_StorageSystem\",SystemName=\"50001FE15000A9F0\"",
				"enumerate HPEVA_ProtocolControllerForDiskDrive Dependent=HPEVA_DiskExtent.CreationClassName=\"HPEVA_DiskExtent\","
						+ "DeviceID=\"50001FE15000A9F004000015\",SystemCreationClassName=\"HPEVA_StorageSystem\",SystemName=\"50001FE15000A9F0\"",
				"enumerate HPEVA_DiskDrive DeviceID=50001FE15000A9F0040000FF SystemName=50001FE15000A9F0",
				"enumerate HPEVA_DiskGroupExtent DeviceID=\"Ungrouped Disks\" SystemName=50001FE15000A9F0");
		assertTrue(out, out.contains("Caption = Shelf 2, Disk Bay 6, Disk Group DG-Archive\n"));
		assertTrue(out, out.contains("FormattedCapacity = 500 GB\nDiskType = fata\nOccupancy = 100 GB\n"));
		assertTrue(out, out.contains("FirmwareRevision = HP05\n"));
		// Only one disk drive is printed: the device ID ending in FF finds nothing, and the last
		// assertion shows it raises no error.
		assertEquals(1, count(out, "HPEVA_DiskDrive."));
		assertEquals(9, count(out, "HPEVA_DiskExtentBasedOn."));
		// 9 ungrouped disks of 300 GB, in 512-byte blocks
		assertTrue(out, out.contains("\nNumberOfBlocks = " + 9 * 300 * 2097152L + "\n"));
		// Two associations tie the disk to controllers of P8398FXAAR1001 whose names start with
		// Loop 1.
		assertEquals(2, count(out, "Antecedent = HPEVA_DiskPortSCSIProtocolController.CreationClassName=\"HPEVA_DiskPortSCSIProtocolController\",DeviceID=\"P8398FXAAR1001.Loop 1"));
		assertFalse(out, out.contains("error:"));
	}

	@Test
	public void portsJobShowsPortsWithWWNsAndSpeedsEndpointsAndTheWebAccessPoint() throws Exception {
		String out = Front.run("enumerate HPEVA_HostFCPort SystemName=50001FE15000A9F0.P8398FXAAR1002",
				"enumerate HPEVA_HostFCPort DeviceID=50001FE15000A9F8",
				"enumerate HPEVA_DeviceSAPImplementationForFCPort Dependent=HPEVA_SCSIProtocolEndPoint.CreationClassName=\"HPEVA_SCSIProtocolEndPoint\","
						+ "Name=\"50001FE15000A9F0.P8398FXAAR1002.Loop 1B\",SystemCreationClassName=\"HPEVA_StorageProcessorSystem\","
						+ "SystemName=\"50001FE15000A9F0.P8398FXAAR1002\"",
				"enumerate HPEVA_WebSAPAvailableForElement ManagedElement=" + ARRAY_A,
				"call HPEVA_SCSIProtocolEndPoint Name=\"50001FE15000A9F0.P8398FXAAR1002.FP2\" : BroadcastReset");
		// Command View's port speed in Gb/s becomes bits per second: 4 and 2 here
		assertTrue(out, out.contains("Name = 50001FE15000A9FC\nOperationalStatus = [2]\nStatus = good\nSpeed = 4250000000\n"));
		// 4 becomes 4250000000 and 2 becomes 2125000000, that is 1062500000 b/s for each Gb/s.
		assertTrue(out, out.contains("Name = 50001FE15000A9FD\nOperationalStatus = [2]\nStatus = good\nSpeed = 2125000000\n"));
		// a port found by its WWN alone
		assertTrue(out, out.contains("Name = 50001FE15000A9F8\n"));
		assertTrue(out, out.contains("Antecedent = HPEVA_DiskFCPort.CreationClassName=\"HPEVA_DiskFCPort\",DeviceID=\"50001FE15000A9E6\""));
		assertTrue(out, out.contains("AvailableSAP = HPEVA_WebAccessPoint.CreationClassName=\"HPEVA_WebAccessPoint\","
				+ "Name=\"HPEVA_WebAccessPoint.50001FE15000A9F0\""));
		// BroadcastReset, the last request, answers with 1.
		assertTrue(out, out.endsWith("ReturnValue = 1\n"));
	}

	private static int count(String out, String prefix) {
		int n = 0;
		for (String line : out.split("\n")) {
			if (line.startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Builds a disk instance in-process from a state, a media size in KB and a raw occupancy
	 * string; the node WWID gives it an identity.
	 */
	private static CxInstance disk(String state, long mediaSizeKB, String occupancy) {
		CxClass cc = CxNamespace.getOrCreateNamespace("root/eva").getExpectedClass("HPEVA_DiskDrive");
		DiskDriveProvider.DiskDriveData d = new DiskDriveProvider.DiskDriveData();
		d.setNodeWWID("2000000C50A1B001");
		d.setOperationalState(state);
		d.setMediaSize(BigInteger.valueOf(mediaSizeKB));
		d.setOccupancy(occupancy);
		return new DiskDriveProvider(cc).makeInstance(d);
	}

	@Test
	public void capacityAndOccupancyShowInGigabytesToThreePlaces() throws Exception {
		// 300 × 1024 × 1024 KB is exactly 300 GB and prints without decimals, while occupancy
		// 1000000 prints as 1.907 GB.
		CxInstance whole = disk("good", 300L * 1024 * 1024, "1000000");
		assertEquals("300 GB", whole.get("FormattedCapacity"));
		assertEquals("1.907 GB", whole.get("Occupancy"));
		// 71687369 KB over 1048576 KB per GB is 68.3664…, shown to three places as 68.366.
		assertEquals("68.366 GB", disk("good", 71687369L, "").get("FormattedCapacity"));
		// An empty occupancy string gives no Occupancy property at all.
		assertNull(disk("good", 1024, "").get("Occupancy"));
	}

	@Test
	public void operationalStateMapsToStatusAndHealth() throws Exception {
		// Each row holds a state, then the expected OperationalStatus and HealthState; rebuilding,
		// outside the three known states, gets [1] and 0.
		String[][] cases = { { "good", "[2]", "5" }, { "attention", "[3]", "10" }, { "failed", "[6]", "20" },
				{ "rebuilding", "[1]", "0" } };
		for (String[] c : cases) {
			CxInstance i = disk(c[0], 1024, null);
			// Status carries the raw state string unchanged.
			assertEquals(c[0], i.get("Status"));
			assertEquals(c[0], c[1], CxInstance.format(i.get("OperationalStatus")));
			assertEquals(c[0], c[2], CxInstance.format(i.get("HealthState")));
		}
	}
}
