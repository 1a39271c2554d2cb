/*
 * Covers snapshots, snapclones, mirrorclones and DR groups through scripted front commands. It
 * also calls the mapping of sync states, copy types and RAID levels in the providers and the
 * bridge directly. A class-level setup reads the full object paths of two volumes and a disk group
 * once, because CreateConsistencySet takes those keyed paths and not the short Caption or
 * ElementName forms. blocks regroups printed output so that each instance is one string, letting
 * tests index results by position. Private bridge methods are reached by reflection on a bridge
 * built with a null service.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxNamespace;
import com.hp.nss.sal.SalService;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.RaidLevel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.UnsignedInt16;

import org.junit.BeforeClass;
import org.junit.Test;

/** Local replicas and DR groups, through the host's front over the simulated arrays. */
public class ReplicationTest {

	/**
	 * Call prefixes for the two services of the first array.
	 */
	private static final String SCS = "call HPEVA_StorageConfigurationService SystemName=50001FE15000A9F0 : ";
	private static final String SRRS = "call HPEVA_StorageRemoteReplicationService SystemName=50001FE15000A9F0 : ";

	/** Object paths with their keys, read from the front: the Object[] arguments of CreateConsistencySet need them. */
	private static String webPath, archivePath, drPoolPath;

	@BeforeClass
	public static void findKeys() throws Exception {
		// Lists every volume and pool and keeps the path line of the blocks that match; a path
		// that is not found stays null.
		List<String> found = blocks(Front.run("enumerate HPEVA_StorageVolume", "enumerate HPEVA_StoragePool"));
		for (String b : found) {
			// The first line of each block is its object path.
			String path = b.split("\n")[0];
			// The newlines on both sides make the whole value match, not just a prefix of it.
			if (b.contains("\nCaption = vd-web\n")) {
				webPath = path;
			} else if (b.contains("\nCaption = vd-archive\n")) {
				archivePath = path;
			} else if (b.contains("\nElementName = DR Disk Group\n")) {
				drPoolPath = path;
			}
		}
	}

	/** A value quoted for an object path or a request. */
	private static String q(String s) {
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again. For example, a"b gives "a\"b", and \Data gives "\\Data".
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String vol(String caption) {
		return "HPEVA_StorageVolume.Caption=" + q(caption);
	}

	private static String drGroup(String name, String role) {
		// A DR group's name carries the \Data Replication\ prefix, and its key is that full name
		// plus the side.
		return "HPEVA_ConsistencySet.ElementName=" + q("\\Data Replication\\" + name) + ",ParticipationType=" + q(role);
	}

	private static String pair(String cls, String source, String target) {
		// Path of a synchronization association whose two element paths are quoted inside its key.
		return cls + ".SystemElement=" + q(source) + ",SyncedElement=" + q(target);
	}

	/** The printed instances (object path line and its property lines), one string each, and the other lines alone. */
	private static List<String> blocks(String out) {
		// A line with " = " joins the previous block only when that block starts with an HPEVA_
		// object path. A return value and the output argument after it therefore stay as separate
		// entries, and each printed instance becomes one entry.
		List<String> blocks = new ArrayList<String>();
		for (String line : out.split("\n")) {
			if (line.contains(" = ") && !line.startsWith("ReturnValue") && !blocks.isEmpty() && blocks.get(blocks.size() - 1).startsWith("HPEVA_")) {
				blocks.set(blocks.size() - 1, blocks.get(blocks.size() - 1) + "\n" + line);
			} else {
				blocks.add(line);
			}
		}
		return blocks;
	}

	@Test
	public void localReplicasSnapshotSnapcloneAndMirrorclone() throws Exception {
		String mirror = pair("HPEVA_StorageSynchronized", vol("vd-web"), vol("mc-web"));
		// Creates a snapshot (copy type 4) and a snapclone (5) of vd-web, plus a container
		// ctr-web, then waits. It makes a mirrorclone (3) into that container, lists the
		// synchronizations, and runs two ModifySynchronization calls on the mirrorclone, each
		// followed by a listing.
		List<String> out = blocks(Front.run(
				SCS + "CreateReplica snap-web - " + vol("vd-web") + " - - - uint16:4",
				SCS + "CreateReplica clone-web - " + vol("vd-web") + " - - - uint16:5",
				SCS + "CreateOrModifyElementFromStoragePool ctr-web uint16:32768 - - uint64:42949672960 HPEVA_StoragePool.ElementName=\"Default Disk Group\" -",
				"wait",
				SCS + "CreateReplica mc-web - " + vol("vd-web") + " ref:" + vol("ctr-web") + " - - uint16:3",
				"enumerate HPEVA_StorageSynchronized SystemElement=" + vol("vd-web"),
				"enumerate HPEVA_StorageSynchronizedForClone SystemElement=" + vol("vd-web"),
				SCS + "ModifySynchronization uint16:3 - " + mirror,
				"enumerate HPEVA_StorageSynchronized SyncedElement=" + vol("mc-web"),
				SCS + "ModifySynchronization uint16:2 - " + mirror,
				"enumerate HPEVA_StorageSynchronized SyncedElement=" + vol("mc-web")));
		// Entry 4 is the container's 4096, and entry 7 is the mirrorclone's return value.
		assertEquals("ReturnValue = 0", out.get(0));
		assertTrue(out.get(1).startsWith("targetElement = HPEVA_StorageVolume."));
		assertEquals("ReturnValue = 0", out.get(2));
		assertEquals("ReturnValue = 4096", out.get(4));
		assertEquals("ReturnValue = 0", out.get(7));
		// Entries 9 and 10 are vd-web's snapshot and mirrorclone synchronizations, and entry 11 is
		// the snapclone from the ForClone listing. In CIM SyncState terms, 11 is Idle, 6
		// Synchronized, 15 Copy In Progress and 13 Fractured.
		String snapshot = out.get(9), mirrorclone = out.get(10);
		assertTrue(snapshot, snapshot.contains("CopyType = 4\nReplicaType = 0\nSyncState = 11"));
		assertTrue(mirrorclone, mirrorclone.contains("SyncMaintained = true\nCopyType = 3\nReplicaType = 0\nSyncState = 6"));
		assertTrue(out.get(11), out.get(11).contains("CopyType = 5\nReplicaType = 0\nSyncState = 15"));
		assertEquals("ReturnValue = 0", out.get(12));
		assertTrue(out.get(13), out.get(13).contains("CopyType = 3\nReplicaType = 0\nSyncState = 13"));
		assertEquals("ReturnValue = 0", out.get(14));
		// 15 entries in all: the last listing prints no instance.
		assertEquals(15, out.size());
	}

	@Test
	public void drGroupCreatedSuspendedResumedFailedOverAndDeleted() throws Exception {
		String source = drGroup("DRG-Web", "source"), destination = drGroup("DRG-Web", "destination");
		String groups = pair("HPEVA_StorageSynchronizedForDRGroups", source, destination);
		String enumerate = "enumerate HPEVA_ConsistencySet ElementName=" + q("\\Data Replication\\DRG-Web");
		// Creates DRG-Web with two members replicated into the DR disk group and lists both sides.
		// It suspends the group with 3 and resumes it with 4, switches it to asynchronous, fails
		// it over, deletes it from the source side and lists it again.
		String out = Front.run(
				SRRS + "CreateConsistencySet - - - DRG-Web [web-dr,archive-dr] [" + drPoolPath + "," + drPoolPath + "] ["
						+ webPath + "," + archivePath + "] - - - - -",
				enumerate,
				"enumerate HPEVA_StorageSynchronizedForDRGroups SystemElement=" + source,
				SRRS + "ModifySynchronization - uint16:3 - " + groups,
				enumerate + " ParticipationType=source",
				SRRS + "ModifySynchronization - uint16:4 - " + groups,
				"modify HPEVA_ConsistencySet ElementName=" + q("\\Data Replication\\DRG-Web") + " ParticipationType=source : WriteMode=asynchronous",
				SRRS + "Failover - " + groups,
				enumerate + " ParticipationType=source",
				SRRS + "DeleteConsistencySet - - " + source,
				enumerate);
		List<String> b = blocks(out);
		assertEquals("ReturnValue = 0", b.get(0));
		// The source side carries the first system's prefix and names the second array's cell as
		// remote; the destination carries the second system's prefix.
		assertTrue(b.get(1), b.get(1).startsWith("HPEVA_ConsistencySet.InstanceID=\"50001FE15000A9F0.")
				&& b.get(1).contains("ParticipationType = source") && b.get(1).contains("RemoteCellName = EVA-LAB-B"));
		assertTrue(b.get(2), b.get(2).startsWith("HPEVA_ConsistencySet.InstanceID=\"50001FE15000B7C0.")
				&& b.get(2).contains("ParticipationType = destination"));
		assertTrue(b.get(3), b.get(3).startsWith("HPEVA_StorageSynchronizedForDRGroups.SystemElement=\"HPEVA_ConsistencySet.InstanceID=\\\"50001FE15000A9F0."));
		assertEquals("ReturnValue = 0", b.get(4));
		assertTrue(b.get(5), b.get(5).contains("SuspendMode = suspended"));
		assertEquals("ReturnValue = 0", b.get(6));
		assertTrue(b.get(7), b.get(7).contains("WriteMode = asynchronous") && b.get(7).contains("SuspendMode = not_suspended"));
		assertEquals("ReturnValue = 0", b.get(8));
		// After failover, the group listed as source carries the second system's prefix.
		assertTrue(b.get(9), b.get(9).startsWith("HPEVA_ConsistencySet.InstanceID=\"50001FE15000B7C0."));
		assertEquals("ReturnValue = 0", b.get(10));
		// After the delete, the last listing prints nothing, which leaves 11 entries.
		assertEquals(11, b.size());
	}

	@Test
	public void drGroupMemberAndModeRules() throws Exception {
		String oracle = drGroup("DRG-Oracle", "source");
		// Each ModifyConsistencySet call targets DRG-Oracle's source side and ends with the member
		// volume.
		String modify = SRRS + "ModifyConsistencySet - - " + oracle + " ";
		// The whole output is compared at once: five return codes for the create and the four
		// modifies, then an error for write mode semisync. The last volume name holds a backslash,
		// which q doubles.
		String out = Front.run(
				SRRS + "CreateConsistencySet - - - DRG-Empty - [" + drPoolPath + "] - - - - - -",
				modify + "- - - uint16:3 " + vol("vd-web"),
				modify + "- - - uint16:1 " + vol("vd-web"),
				modify + "- - boolean:false uint16:2 " + vol("vd-web"),
				modify + drPoolPath + " oracle-dr2 - uint16:1 " + vol("Oracle\\vd-oracle-data"),
				"modify HPEVA_ConsistencySet ElementName=" + q("\\Data Replication\\DRG-Oracle") + " ParticipationType=source : WriteMode=semisync");
		assertEquals("ReturnValue = 5\nReturnValue = 5\nReturnValue = 5\nReturnValue = 32774\nReturnValue = 32770\n"
				+ "error: CIM_ERR_INVALID_PARAMETER: Write mode can be synchronous or asynchronous, but not any other value.\n", out);
	}

	@Test
	public void salSyncStatesMapToCimSyncState() throws Exception {
		CxNamespace ns = CxNamespace.getOrCreateNamespace("root/eva");
		CxClass volume = ns.getExpectedClass("HPEVA_StorageVolume");
		CxClass cc = ns.getExpectedClass("HPEVA_StorageSynchronized");
		// Both references are declared with HPEVA_StorageVolume as their class before the provider
		// is built.
		cc.getExpectedProperty("SystemElement").declare(true, volume);
		cc.getExpectedProperty("SyncedElement").declare(true, volume);
		StorageSynchronizedProvider provider = new StorageSynchronizedProvider(cc);
		String[] sal = {"IDLE", "SYNC_IN_PROGRESS", "STEADY_STATE", "FRACTURE_IN_PROGRESS", "FRACTURED",
				"RESYNC_IN_PROGRESS", "RESTORE_IN_PROGRESS", "BROKEN"};
		// Each entry matches sal at the same index; sync and resync both give 5.
		int[] cim = {11, 5, 6, 7, 13, 5, 10, 12};
		StorageSynchronizedProvider.StorageSynchronizedProviderData data = new StorageSynchronizedProvider.StorageSynchronizedProviderData();
		data.setCopyType("MIRROR");
		data.setResyncProgressValue("100");
		for (int i = 0; i < sal.length; i++) {
			data.setSyncState(sal[i]);
			// makeInstance is called with nulls for its first two arguments; only the data's sync
			// state changes between rounds.
			assertEquals(sal[i], new UnsignedInt16(cim[i]), provider.makeInstance(null, null, data).get("SyncState"));
		}
		data.setSyncState("UNKNOWN");
		// An unrecognised state leaves SyncState unset.
		assertNull(provider.makeInstance(null, null, data).get("SyncState"));
	}

	private static Object bridge(String name, Class<?>[] types, Object... args) throws Exception {
		// Exact parameter types choose one overload, since getSALCopyType is looked up with both
		// (String, int) and (int).
		Method m = EVABridge.class.getDeclaredMethod(name, types);
		m.setAccessible(true);
		// The cast selects the SalService constructor for null, and every call builds a new
		// bridge.
		return m.invoke(new EVABridge((SalService) null), args);
	}

	/**
	 * Maps a goal RAID level and a CIM copy type to the SAL copy type.
	 */
	private static Object copyType(String raid, int cimCopyType) throws Exception {
		return bridge("getSALCopyType", new Class<?>[] {String.class, int.class}, raid, cimCopyType);
	}

	@Test
	public void cimCopyTypeAndGoalRaidLevelPickTheSalCopyType() throws Exception {
		// For a snapshot (4): no goal gives space-efficient, a plain level gives default,
		// -on-demand gives space-efficient and -fully-allocated gives fully allocated. An unknown
		// level gives null.
		assertEquals(CopyType.SNAPSHOT_SPACE_EFFICIENT, copyType(null, 4));
		assertEquals(CopyType.SNAPSHOT_DEFAULT, copyType("vraid5", 4));
		assertEquals(CopyType.SNAPSHOT_SPACE_EFFICIENT, copyType("vraid1-on-demand", 4));
		assertEquals(CopyType.SNAPSHOT_FULLY_ALLOCATED, copyType("vraid0-fully-allocated", 4));
		assertNull(copyType("raid6", 4));
		assertEquals(CopyType.CLONE, copyType("vraid5", 5));
		assertEquals(CopyType.MIRROR_CLONE, copyType(null, 3));
		// Copy type 2 has no SAL copy type.
		assertNull(copyType(null, 2));
	}

	@Test
	public void attachedReplicaCopyTypes() throws Exception {
		Class<?>[] types = {int.class};
		// Without a goal, a snapshot (4) maps to fully allocated.
		assertEquals(CopyType.MIRROR_CLONE, bridge("getSALCopyType", types, 3));
		assertEquals(CopyType.SNAPSHOT_FULLY_ALLOCATED, bridge("getSALCopyType", types, 4));
		assertEquals(CopyType.CLONE, bridge("getSALCopyType", types, 5));
		assertNull(bridge("getSALCopyType", types, 2));
	}

	@Test
	public void goalRaidLevelMapsToSalRaidLevel() throws Exception {
		Class<?>[] types = {String.class};
		// The (Object) cast passes one null argument instead of a null varargs array. A null goal
		// maps to SAME, suffixes are dropped, and an unknown level gives null.
		assertEquals(RaidLevel.SAME, bridge("getSALRaidLevel", types, (Object) null));
		assertEquals(RaidLevel.RAID0, bridge("getSALRaidLevel", types, "vraid0"));
		assertEquals(RaidLevel.RAID1, bridge("getSALRaidLevel", types, "vraid1-on-demand"));
		assertEquals(RaidLevel.RAID5, bridge("getSALRaidLevel", types, "vraid5-fully-allocated"));
		assertNull(bridge("getSALRaidLevel", types, "raid6"));
	}
}
