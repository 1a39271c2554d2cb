/*
 * Drives EVABridge, built over the service that EVAConnection.getSalService returns, against the
 * simulated arrays. It checks the two listed systems and the fields of one, that a created volume
 * appears in the volume list and takes its RAID cost out of its disk group's remaining space, and
 * that an oversize request fails with a SalServerException and changes neither the list nor the
 * space. Each call to pool re-reads the disk group, so "before" and "after" values show the
 * service's state at that moment.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.RaidLevel;

import java.math.BigInteger;

import org.junit.Test;

/**
 * EVAConnection and EVABridge against the Command View stand-in and its data file
 * (stubs/data/simulated-arrays.xml, named in EVAProvider/config/SalConfig.xml).
 */
public class SimulatedArrayTest {

	/**
	 * World wide name of the system that every call in these tests addresses: sixteen hex digits.
	 */
	private static final String LAB_A = "50001FE15000A9F0";
	/**
	 * One binary gigabyte, 2^30 = 1073741824 bytes, the unit the space checks are worked in.
	 */
	private static final BigInteger GB = BigInteger.valueOf(1L << 30);

	private static EVABridge bridge() {
		return new EVABridge(EVAConnection.getSalService());
	}

	/**
	 * Finds the group by element name in the list, then fetches it again by id with getStoragePool
	 * so its space figures are read afresh; a missing name fails the test through AssertionError
	 * rather than a null pointer later.
	 */
	private static StoragePoolProvider.StoragePoolData pool(EVABridge bridge, String name) throws Exception {
		StoragePoolProvider.StoragePoolData[] pools = bridge.getStoragePools(LAB_A, false);
		for (int i = 0; i < pools.length; i++) {
			if (pools[i].getElementName().equals(name)) {
				return bridge.getStoragePool(LAB_A, pools[i].getPoolId());
			}
		}
		throw new AssertionError("no disk group " + name);
	}

	/**
	 * Linear scan of the system's volumes by element name; true on the first match.
	 */
	private static boolean listed(EVABridge bridge, String volumeName) {
		StorageVolumeProvider.StorageVolumeData[] vols = bridge.getStorageVolumes(LAB_A);
		for (int i = 0; i < vols.length; i++) {
			if (vols[i].getElementName().equals(volumeName)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void listsTheArraysOfTheDataFile() {
		StorageSystemProvider.StorageSystemData[] systems = bridge().getStorageSystems();
		assertEquals(2, systems.length);
		// The order of the returned systems is not assumed: whichever of the two carries LAB_A is
		// checked.
		StorageSystemProvider.StorageSystemData a = systems[0].getSystemWWN().equals(LAB_A) ? systems[0] : systems[1];
		assertEquals(LAB_A, a.getSystemWWN());
		assertEquals("EVA-LAB-A", a.getElementName());
		assertEquals("EVA8000", a.getModel());
		assertEquals("good", a.getOperationalState());
		// Licenses come back as one comma-joined string, so all three flags are compared together.
		assertEquals("true,true,true", a.getLicenses());
	}

	@Test
	public void createdVolumeIsListedAndTakesItsRaidCostFromThePool() throws Exception {
		EVABridge bridge = bridge();
		StoragePoolProvider.StoragePoolData before = pool(bridge, "Default Disk Group");
		StorageVolumeProvider.StorageVolumeData vol =
				bridge.createStorageVolume(LAB_A, before.getPoolId(), 10 * 1024, "sim-test-vd", RaidLevel.RAID5, false);
		assertEquals("sim-test-vd", vol.getElementName());
		assertEquals("vraid5", vol.getRaidLevel());
		assertTrue(listed(bridge, "sim-test-vd"));
		// Worked: 25 GB = 26843545600 bytes, shifted right by one gives 13421772800 bytes (12.5
		// GB), which must be exactly the drop in remaining space.
		BigInteger after = pool(bridge, "Default Disk Group").getRemainingManagedSpace();
		// 10 GB at vraid5 take 12.5 GB of the disk group
		assertEquals(before.getRemainingManagedSpace().subtract(GB.multiply(BigInteger.valueOf(25)).shiftRight(1)), after);
	}

	@Test
	public void createBeyondThePoolsFreeSpaceIsRefused() throws Exception {
		EVABridge bridge = bridge();
		StoragePoolProvider.StoragePoolData before = pool(bridge, "Default Disk Group");
		// Remaining bytes shifted right by 20 give whole MB, rounded down by under 1 MB, so adding
		// 1024 still asks for more than 1023 MB beyond the free space; for example, 5 GB plus 512
		// KB free gives 5120 + 1024 = 6144 MB.
		long tooBigMB = before.getRemainingManagedSpace().shiftRight(20).longValue() + 1024;
		try {
			bridge.createStorageVolume(LAB_A, before.getPoolId(), tooBigMB, "sim-test-too-big", RaidLevel.RAID0, false);
			fail("a volume larger than the disk group's free space was made");
		} catch (SalServerException e) {
			assertNotNull(e.getMessage());
			// Only the start of the message is fixed; passing the message as the assertion text
			// shows it in full when the prefix differs.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Not enough free space in disk group Default Disk Group"));
		}
		// A refused create must leave no volume of that name and exactly the same remaining space.
		assertTrue(!listed(bridge, "sim-test-too-big"));
		assertEquals(before.getRemainingManagedSpace(), pool(bridge, "Default Disk Group").getRemainingManagedSpace());
	}
}
