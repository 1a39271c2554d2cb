/*
 * Checks disk groups and virtual disks on the simulated array through the front's scripted
 * commands. It also calls the providers' goal, space and RAID-level rules directly. Scripted tests
 * read results with value, which finds the n-th "name = value" line, so each assertion picks a
 * result by its name and its position in run order. Volume creation runs as a job, so scripts
 * issue "wait" before reading jobs or new volumes. Direct tests build CxInstance objects from the
 * class default values with chosen properties set.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxProperty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

import org.junit.Test;

public class PoolsVolumesTest {

	/**
	 * System name of the array. It serves as the service's Name and SystemName keys and as the
	 * prefix of pool InstanceIDs.
	 */
	private static final String WWN = "50001FE15000A9F0";
	private static final String SERVICE = "HPEVA_StorageConfigurationService CreationClassName=HPEVA_StorageConfigurationService"
			+ " Name=" + WWN + " SystemCreationClassName=HPEVA_StorageSystem SystemName=" + WWN + " : ";
	/**
	 * Primordial pool of the ungrouped disks. The failure test also edits it into the name of a
	 * pool that does not exist.
	 */
	private static final String UNGROUPED = "HPEVA_StoragePool.InstanceID=\"" + WWN + ".Ungrouped Disks\"";
	private static final String DEFAULT_POOL = "HPEVA_StoragePool.ElementName=\"Default Disk Group\"";
	private static final String CALL_DEFAULT_POOL = "call HPEVA_StoragePool ElementName=\"Default Disk Group\" : ";
	/**
	 * One GiB in bytes, as the front prints it.
	 */
	private static final String GB = "1073741824";

	/**
	 * Builds a CreateOrModifyElementFromStoragePool call from a quoted name, type uint16:2, the
	 * goal path or "-", the size in bytes as uint64, and the pool path.
	 */
	private static String createVolume(String name, String goal, String size, String pool) {
		return "call " + SERVICE + "CreateOrModifyElementFromStoragePool \"" + name + "\" uint16:2 - " + goal
				+ " uint64:" + size + " " + pool + " -";
	}

	/** The value of the n-th (from 0) "name = value" line of the output. */
	private static String value(String output, String name, int n) {
		// Multiline mode lets ^ and $ match at each line. Quoting the name keeps any regex
		// characters in it literal.
		Matcher m = Pattern.compile("(?m)^" + Pattern.quote(name) + " = (.*)$").matcher(output);
		// find runs n+1 times, so the match left is the n-th occurrence. If one is missing, the
		// test fails and prints the whole output.
		for (int i = 0; i <= n; i++) {
			assertTrue(name + " #" + n + " in:\n" + output, m.find());
		}
		return m.group(1);
	}

	@Test
	public void poolsAreListedCreatedExpandedRenamedAndDeleted() throws Exception {
		// 2576980377600 bytes is 8 × 300 GiB, so DG-New takes 8 disks. The second call adds
		// 322122547200 bytes, one more disk, to the pool passed as its last argument.
		String out = Front.run(
				"enumerate HPEVA_StoragePool InstanceID=\"" + WWN + ".Ungrouped Disks\"",
				"call HPEVA_StoragePool InstanceID=\"" + WWN + ".Ungrouped Disks\" : GetSupportedSizeRange uint16:2 - - - -",
				"call " + SERVICE + "CreateOrModifyStoragePool \"DG-New\" - - uint64:2576980377600 [" + UNGROUPED + "] - -",
				"call " + SERVICE + "CreateOrModifyStoragePool - - - uint64:322122547200 [" + UNGROUPED
						+ "] - ref:HPEVA_StoragePool.ElementName=\"DG-New\"",
				"modify HPEVA_StoragePool ElementName=\"DG-New\" : ElementName=\"DG-Renamed\"",
				"enumerate HPEVA_StoragePool ElementName=\"DG-Renamed\"",
				"call " + SERVICE + "DeleteStoragePool - HPEVA_StoragePool.ElementName=\"DG-Renamed\"",
				"enumerate HPEVA_StoragePool InstanceID=\"" + WWN + ".Ungrouped Disks\"");
		// the primordial pool of the 9 ungrouped 300 GB disks; a new pool takes 8 to all 9 of them
		assertEquals("true", value(out, "Primordial", 0));
		assertEquals("9", value(out, "TotalDisks", 0));
		// 8 × 300 × 1073741824 = 2576980377600, the same size requested for DG-New.
		assertEquals(String.valueOf(8 * 300 * 1073741824L), value(out, "MinimumVolumeSize", 0));
		assertEquals(String.valueOf(9 * 300 * 1073741824L), value(out, "MaximumVolumeSize", 0));
		// created with 8 disks, expanded by the 9th, renamed
		assertEquals("0", value(out, "ReturnValue", 1));
		// size is the output argument of each CreateOrModifyStoragePool call; n counts those calls
		// in order.
		assertEquals(String.valueOf(8 * 300 * 1073741824L), value(out, "size", 0));
		assertEquals("0", value(out, "ReturnValue", 2));
		assertEquals(String.valueOf(9 * 300 * 1073741824L), value(out, "size", 1));
		assertTrue(out.contains("ElementName = DG-Renamed\n"));
		// The second TotalDisks comes from listing DG-Renamed: 9 disks after the expansion.
		assertEquals("9", value(out, "TotalDisks", 1));
		// deleted: its disks are ungrouped again
		assertEquals("0", value(out, "ReturnValue", 3));
		// The third TotalDisks comes from the final listing of the ungrouped disks, after the
		// delete.
		assertEquals("9", value(out, "TotalDisks", 2));
	}

	@Test
	public void volumesAreCreatedByJobsListedRenamedGrownAndReturned() throws Exception {
		// Canned goals for vraid1 and vraid5, keyed by the system name and the level.
		String vraid1 = "HPEVA_CannedStorageSetting.InstanceID=\"HPEVA_CannedStorageSetting." + WWN + ".any.vraid1\"";
		String vraid5 = "HPEVA_CannedStorageSetting.InstanceID=\"HPEVA_CannedStorageSetting." + WWN + ".any.vraid5\"";
		String out = Front.run(
				"enumerate HPEVA_StoragePool ElementName=\"Default Disk Group\"",
				createVolume("vol-a", vraid1, "10737418240", DEFAULT_POOL),
				createVolume("vol-b", vraid5, "21474836480", DEFAULT_POOL),
				"wait",
				"enumerate root/eva:CIM_ConcreteJob",
				"enumerate HPEVA_Job ElementName=\"vol-b creation.\"",
				"enumerate HPEVA_StoragePool ElementName=\"Default Disk Group\"",
				"enumerate HPEVA_VolumeAllocatedFromStoragePool Dependent=HPEVA_StorageVolume.Caption=\"vol-b\"",
				"modify HPEVA_StorageVolume Caption=\"vol-a\" : ElementName=\"vol-a2\"",
				"call " + SERVICE + "CreateOrModifyElementFromStoragePool - uint16:2 - - uint64:32212254720 - "
						+ "ref:HPEVA_StorageVolume.Caption=\"vol-a2\"",
				"enumerate HPEVA_StorageVolume Caption=\"vol-a2\"",
				"call " + SERVICE + "ReturnToStoragePool - HPEVA_StorageVolume.Caption=\"vol-a2\"",
				"call " + SERVICE + "ReturnToStoragePool - HPEVA_StorageVolume.Caption=\"vol-b\"",
				"enumerate HPEVA_StoragePool ElementName=\"Default Disk Group\"");
		// The default pool's free space before any volume exists; it is the baseline for every
		// space check below.
		long free = Long.parseLong(value(out, "RemainingManagedSpace", 0));
		// Both creations return 4096, and their jobs are then listed with JobState 7, completed.
		assertEquals("4096", value(out, "ReturnValue", 0));
		assertEquals("4096", value(out, "ReturnValue", 1));
		assertEquals("7", value(out, "JobState", 0));
		assertEquals("7", value(out, "JobState", 1));
		// The third JobStatus line in the output.
		assertEquals("Job Completed", value(out, "JobStatus", 2));
		// 10 GB at vraid1 take 20 GB, 20 GB at vraid5 take 25 GB
		assertEquals(String.valueOf(free - 45 * 1073741824L), value(out, "RemainingManagedSpace", 1));
		// The pool's SpaceConsumed for vol-b: 20 GB at vraid5 costs five fourths of that, 25 GB.
		assertEquals(String.valueOf(25 * 1073741824L), value(out, "SpaceConsumed", 0));
		// renamed and grown to 30 GB of 512-byte blocks
		assertEquals("0", value(out, "ReturnValue", 2));
		assertTrue(out.contains("Caption = vol-a2\n"));
		// 32212254720 bytes is 30 GiB. At 512 bytes a block, 1 GiB is 2097152 blocks, so the
		// volume has 62914560 blocks.
		assertEquals(String.valueOf(30 * 2097152), value(out, "NumberOfBlocks", 1));
		assertEquals("0", value(out, "ReturnValue", 3));
		assertEquals("0", value(out, "ReturnValue", 4));
		// Once both volumes are returned, the pool's free space is back at the baseline.
		assertEquals(String.valueOf(free), value(out, "RemainingManagedSpace", 2));
	}

	@Test
	public void sizeRangeAndVolumeSizeFollowTheGoalsRaidLevel() throws Exception {
		// Reads the default pool's free space and asks its size range with no goal, with vraid5,
		// and with an unknown level. It then creates a half-GiB volume with no goal.
		String out = Front.run(
				"enumerate HPEVA_StoragePool ElementName=\"Default Disk Group\"",
				CALL_DEFAULT_POOL + "GetSupportedSizeRange uint16:3 - - - -",
				CALL_DEFAULT_POOL + "GetSupportedSizeRange uint16:3 HPEVA_CannedStorageSetting.ElementName=\"vraid5\" - - -",
				CALL_DEFAULT_POOL + "GetSupportedSizeRange uint16:3 HPEVA_CannedStorageSetting.ElementName=\"vraid5-on-demand\" - - -",
				createVolume("vol-small", "-", "536870912", DEFAULT_POOL),
				"wait",
				"enumerate HPEVA_StorageVolume Caption=\"vol-small\"");
		// Free space in whole GiB, rounded down by integer division, because the ranges move in 1
		// GiB steps.
		long free = Long.parseLong(value(out, "RemainingManagedSpace", 0)) / 1073741824L;
		// no goal: vraid0, the pool's free space; vraid5: four fifths of it; 1 GB steps
		assertEquals(String.valueOf(free * 1073741824L), value(out, "MaximumVolumeSize", 0));
		assertEquals(GB, value(out, "MinimumVolumeSize", 0));
		assertEquals(GB, value(out, "VolumeSizeDivisor", 0));
		// Multiplied then divided as integers: with 100 GiB free, 100 × 4 / 5 = 80 GiB.
		assertEquals(String.valueOf(free * 4 / 5 * 1073741824L), value(out, "MaximumVolumeSize", 1));
		assertTrue(out.contains("error: CIM_ERR_INVALID_PARAMETER: Unknown RAID level vraid5-on-demand"));
		// half a GB asked for, no goal: a 1 GB vraid1 volume
		assertEquals(String.valueOf(2097152), value(out, "NumberOfBlocks", 0));
		assertEquals("vraid1", value(out, "RaidType", 0));
	}

	@Test
	public void generatedGoalsAreReadAsTheFirstRaidTypeWithTheirRedundancy() {
		CxClass cc = CxNamespace.getOrCreateNamespace("test").getExpectedClass("HPEVA_GeneratedStorageSetting");
		// With the class defaults alone, no setting type is found.
		assertNull(StorageSettingProvider.getSettingType(new CxInstance(cc, cc.getDefaultValues())));
		// goal's arguments are data redundancy, package redundancy and delta reservation. A delta
		// of 100 gives the fully allocated form of a level, and the level itself follows package
		// redundancy.
		assertEquals("vraid1", StorageSettingProvider.getSettingType(goal(cc, 2, 1, 0)));
		assertEquals("vraid5-fully-allocated", StorageSettingProvider.getSettingType(goal(cc, 1, 1, 100)));
		assertEquals("vraid0-fully-allocated", StorageSettingProvider.getSettingType(goal(cc, 1, 0, 100)));
		// Data redundancy 2 without package redundancy matches no type.
		assertNull(StorageSettingProvider.getSettingType(goal(cc, 2, 0, 0)));
	}

	/**
	 * Sets the three goal properties in the class default values, using the CIM unsigned types
	 * they take.
	 */
	private static CxInstance goal(CxClass cc, int data, int packages, int delta) {
		CxProperty d = cc.getExpectedProperty("DataRedundancyGoal");
		CxProperty p = cc.getExpectedProperty("PackageRedundancyGoal");
		CxProperty r = cc.getExpectedProperty("DeltaReservationGoal");
		Object[] values = cc.getDefaultValues();
		d.set(values, new UnsignedInt16(data));
		p.set(values, new UnsignedInt16(packages));
		// DeltaReservationGoal is an 8-bit unsigned value, so the int is narrowed to short for
		// UnsignedInt8.
		r.set(values, new UnsignedInt8((short) delta));
		return new CxInstance(cc, values);
	}

	@Test
	public void volumesTakeUpPoolSpaceAtTheirRaidLevelsCost() throws Exception {
		CxNamespace ns = CxNamespace.getOrCreateNamespace("test");
		CxClass vols = ns.getExpectedClass("HPEVA_StorageVolume");
		// A pool instance with no values.
		CxInstance pool = new CxInstance(ns.getExpectedClass("HPEVA_StoragePool"), new Object[0]);
		VolumeAllocatedFromStoragePoolProvider p =
				new VolumeAllocatedFromStoragePoolProvider(ns.getExpectedClass("HPEVA_VolumeAllocatedFromStoragePool"));
		// Each helper volume has 2000 allocated blocks of 512 bytes, 1024000 bytes in all. vraid0
		// consumes exactly that, vraid1 twice it, and vraid5 five fourths, 1280000.
		assertEquals(new UnsignedInt64("1024000"), p.makeInstance(pool, volume(vols, "vraid0", "original", null)).get("SpaceConsumed"));
		assertEquals(new UnsignedInt64("2048000"), p.makeInstance(pool, volume(vols, "vraid1", "original", null)).get("SpaceConsumed"));
		assertEquals(new UnsignedInt64("1280000"), p.makeInstance(pool, volume(vols, "vraid5", "original", null)).get("SpaceConsumed"));
		// a fully allocated snapshot takes its requested GB, whatever it holds now
		assertEquals(new UnsignedInt64(String.valueOf(3 * 2 * 1073741824L)),
				p.makeInstance(pool, volume(vols, "vraid1-fully-allocated", "fully_allocated_snapshot", "3")).get("SpaceConsumed"));
	}

	/**
	 * Builds a volume instance with the given RAID type, disk type and requested capacity, plus a
	 * fixed 2000 allocated blocks of 512 bytes.
	 */
	private static CxInstance volume(CxClass cc, String raidType, String vDiskType, String capacityRequested) {
		String[] names = {"RaidType", "VDiskType", "CapacityRequested", "AllocatedBlocks", "BlockSize"};
		Object[] given = {raidType, vDiskType, capacityRequested, new UnsignedInt64("2000"), new UnsignedInt64("512")};
		for (String name : names) {
			cc.getExpectedProperty(name);
		}
		Object[] values = cc.getDefaultValues();
		for (int i = 0; i < names.length; i++) {
			cc.getProperty(names[i]).set(values, given[i]);
		}
		return new CxInstance(cc, values);
	}

	@Test
	public void mistakesGetTheMethodsOwnCodesAndAFailedJobEndsInException() throws Exception {
		// In order: a size too large, a size of 0, the primordial pool as target, the name vd-web,
		// a delete of the primordial pool, and a pool over disks that do not exist. Then come
		// DG-Big of 2700 GiB and a 2100 GiB vraid0 volume started in it.
		String out = Front.run(
				createVolume("vol-huge", "-", "107374182400000", DEFAULT_POOL),
				createVolume("vol-zero", "-", "0", DEFAULT_POOL),
				createVolume("vol-primordial", "-", GB, UNGROUPED),
				createVolume("vd-web", "-", GB, DEFAULT_POOL),
				"call " + SERVICE + "DeleteStoragePool - " + UNGROUPED,
				"call " + SERVICE + "CreateOrModifyStoragePool \"DG-X\" - - uint64:2576980377600 [" + UNGROUPED.replace("Ungrouped", "Allocated") + "] - -",
				// a pool of all 9 disks has 2100 GB free, more than one virtual disk may have (2048 GB)
				"call " + SERVICE + "CreateOrModifyStoragePool \"DG-Big\" - - uint64:2899102924800 [" + UNGROUPED + "] - -",
				createVolume("vol-big", "HPEVA_CannedStorageSetting.ElementName=\"vraid0\"", "2254857830400",
						"HPEVA_StoragePool.ElementName=\"DG-Big\""),
				"wait",
				"enumerate root/eva:CIM_ConcreteJob");
		// vol-huge returns 4097 together with a size output giving the largest volume it could
		// have.
		assertEquals("4097", value(out, "ReturnValue", 0));
		// the size it could have, in bytes: half (vraid1) of the pool's 625 GB free, in whole GB
		assertEquals(String.valueOf(312 * 1073741824L), value(out, "size", 0));
		// Return values 1 to 5 are the five refused calls, each answered with 5.
		assertEquals("5", value(out, "ReturnValue", 1));
		assertEquals("5", value(out, "ReturnValue", 2));
		assertEquals("5", value(out, "ReturnValue", 3));
		assertEquals("5", value(out, "ReturnValue", 4));
		assertEquals("5", value(out, "ReturnValue", 5));
		assertEquals("0", value(out, "ReturnValue", 6));
		// vol-big's job starts with 4096 but ends in state 10, an exception, with an error that
		// names the 2048 GB limit.
		assertEquals("4096", value(out, "ReturnValue", 7));
		assertEquals("10", value(out, "JobState", 0));
		assertTrue(value(out, "ErrorDescription", 0).contains("2048"));
	}
}
