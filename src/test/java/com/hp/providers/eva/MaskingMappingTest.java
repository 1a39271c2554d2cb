/*
 * Runs scripted command lines through the host's front and checks the printed text: calls on the
 * controller configuration, hardware ID and privilege services, plus enumerations and
 * modifications. Front.run takes the commands in order and returns a single string. The tests
 * split that string on newlines or on "ReturnValue = ", so each piece after the first starts with
 * one call's return code. The helpers build the object paths the commands refer to, all keyed by
 * the system name SYS. The last test calls the providers' OS type and host mode translations
 * directly.
 */
package com.hp.providers.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.cim.eva.ViewProtocolController;
import com.hp.nss.storage.OsModeEnum;

import org.junit.Test;

/**
 * Masking and mapping through the host's front over the simulated array EVA-LAB-A: hardware IDs and
 * views, exposing and hiding paths, privileges; and the rules they rest on.
 */
public class MaskingMappingTest {

	/**
	 * System name of the array under test. It is the prefix of the three service call strings and
	 * of every hardware ID and port key built below.
	 */
	private static final String SYS = "50001FE15000A9F0";
	/**
	 * Each call prefix ends in " : ", so the method name and its arguments follow directly after
	 * it.
	 */
	private static final String CCS = "call HPEVA_ControllerConfigurationService SystemName=" + SYS + " : ";
	private static final String HWS = "call HPEVA_StorageHardwareIDManagementService SystemName=" + SYS + " : ";
	private static final String LMS = "call HPEVA_LunMaskPrivilegeService SystemName=" + SYS + " : ";
	// LUN WWNs (lUNames) of the virtual disks vd-web and vd-archive
	private static final String VD_WEB = "600508B45000A9F0000000000000001C";
	private static final String VD_ARCHIVE = "600508B45000A9F0000000000000001D";

	/**
	 * Object path of a view picked by its ElementName. It is used both as a call argument and as
	 * an Antecedent filter.
	 */
	private static String view(String name) {
		return "HPEVA_ViewProtocolController.ElementName=\"" + name + "\"";
	}

	/**
	 * The key is the system name and the initiator WWN joined by a dot. For 10000000C9ABCD01 the
	 * InstanceID is "50001FE15000A9F0.10000000C9ABCD01", and the test expects exactly this path
	 * back from CreateStorageHardwareID.
	 */
	private static String hardwareID(String wwn) {
		return "HPEVA_StorageHardwareID.InstanceID=\"" + SYS + "." + wwn + "\"";
	}

	/**
	 * Reference to a host port: DeviceID is the port WWN, and SystemName is the system name with
	 * the controller name after a dot.
	 */
	private static String port(String wwn, String controller) {
		return "ref:HPEVA_HostFCPort.CreationClassName=\"HPEVA_HostFCPort\",DeviceID=\"" + wwn
				+ "\",SystemCreationClassName=\"HPEVA_StorageProcessorSystem\",SystemName=\"" + SYS + "." + controller + "\"";
	}

	@Test
	public void hardwareIdsAndViews() throws Exception {
		// Four ports, two on each controller, passed as one bracketed array argument.
		String ports = "[" + port("50001FE15000A9F8", "P8398FXAAR1001") + "," + port("50001FE15000A9F9", "P8398FXAAR1001") + ","
				+ port("50001FE15000A9FC", "P8398FXAAR1002") + "," + port("50001FE15000A9FD", "P8398FXAAR1002") + "]";
		// Creates a hardware ID and a view over it, then renames webhost01 and changes its OS
		// type. It then deletes the new view before the hardware ID the view was created with, and
		// enumerates both to see that they are gone.
		String out = Front.run(
				HWS + "CreateStorageHardwareID \"newhost\" 10000000C9ABCD01 uint16:2 - - -",
				CCS + "CreateProtocolControllerWithPorts \"newhost\" " + ports + " uint16:2 - " + hardwareID("10000000C9ABCD01") + " -",
				"enumerate HPEVA_ViewProtocolController ElementName=newhost",
				"modify HPEVA_ViewProtocolController ElementName=webhost01 : ElementName=\"web02\" OSType=uint16:14",
				"enumerate HPEVA_ViewProtocolController ElementName=web02",
				"enumerate HPEVA_InitiatorElementSettingData SettingData=HPEVA_StorageClientSettingData.InstanceID="
						+ "\"HPEVA_StorageClientSettingData." + SYS + ".14\"",
				CCS + "DeleteProtocolController " + view("newhost") + " - -",
				HWS + "DeleteStorageHardwareID " + hardwareID("10000000C9ABCD01"),
				"enumerate HPEVA_StorageHardwareID InstanceID=" + SYS + ".10000000C9ABCD01",
				"enumerate HPEVA_ViewProtocolController ElementName=newhost");
		// The first four lines are the two calls' return values and output arguments, in call
		// order.
		String[] lines = out.split("\n");
		assertEquals("ReturnValue = 0", lines[0]);
		assertEquals("hardwareID = " + hardwareID("10000000C9ABCD01"), lines[1]);
		assertEquals("ReturnValue = 0", lines[2]);
		// Only the prefix of the returned view path is asserted; the rest of its key is not
		// checked.
		assertTrue(lines[3].startsWith("protocolController = HPEVA_ViewProtocolController."));
		assertTrue(out.contains("ElementName = newhost\n"));
		assertTrue(out.contains("WWNs = [10000000C9ABCD01]\n"));
		// renamed, and its OS mode set from Microsoft Windows to Linux
		assertTrue(out.contains("ElementName = web02\n"));
		// The modify writes OSType 14, and the view's host mode path ends in that same 14 after
		// the system name.
		assertTrue(out.contains("HostMode = HPEVA_StorageClientSettingData." + SYS + ".14\nOSType = 14\n"));
		// an array's host mode setting belongs to that array alone
		String managedElement = "ManagedElement = HPEVA_StorageSystem.CreationClassName=\"HPEVA_StorageSystem\",Name=";
		// The setting data is enumerated by a setting keyed on SYS, so its ManagedElement must be
		// SYS and not the second system.
		assertTrue(out.contains(managedElement + "\"" + SYS + "\"\n"));
		assertFalse(out.contains(managedElement + "\"50001FE15000B7C0\""));
		// view and hardware ID deleted: the last two enumerations print nothing
		assertTrue(out.endsWith("ReturnValue = 0\nReturnValue = 0\n"));
	}

	@Test
	public void exposingAndHidingPaths() throws Exception {
		// Exposes two disks to dbhost01 at LUNs 5 and A, then lists its units. It hides the second
		// disk and lists again, and finally exposes a disk to a view that does not exist.
		String out = Front.run(
				CCS + "ExposePaths - [" + VD_WEB + "," + VD_ARCHIVE + "] - - [5,A] [uint16:2,uint16:2] [ref:" + view("dbhost01") + "]",
				"enumerate HPEVA_ProtocolControllerForUnit Antecedent=" + view("dbhost01"),
				CCS + "HidePaths - [" + VD_ARCHIVE + "] - - [ref:" + view("dbhost01") + "]",
				"enumerate HPEVA_ProtocolControllerForUnit Antecedent=" + view("dbhost01"),
				CCS + "ExposePaths - [" + VD_WEB + "] - - [5] [uint16:2] [ref:" + view("nosuchhost") + "]");
		// parts[0] is whatever precedes the first return value. parts[1] holds the first
		// ExposePaths result and its listing, parts[2] the HidePaths result and its listing, and
		// parts[3] the failing call.
		String[] parts = out.split("ReturnValue = ");
		assertTrue(parts[1].startsWith("0\n"));
		// the two new LUNs beside dbhost01's own 1 and 2 (device numbers are hex)
		assertTrue(parts[1].contains("DeviceNumber = 5\n"));
		assertTrue(parts[1].contains("DeviceNumber = A\n"));
		assertTrue(parts[2].startsWith("0\n"));
		// After hiding, LUN 5 (vd-web) stays and LUN A (vd-archive) is gone.
		assertTrue(parts[2].contains("DeviceNumber = 5\n"));
		assertFalse(parts[2].contains("DeviceNumber = A\n"));
		// the view keeps its initiators, so it stays in the protocol controllers handed back
		assertTrue(parts[2], parts[2].contains("protocolControllers = [HPEVA_ViewProtocolController."));
		// exposing to a view that does not exist: invalid parameter
		assertTrue(parts[3].startsWith("5\n"));
	}

	@Test
	public void privileges() throws Exception {
		// Path of the privilege that AssignAccess is expected to return. It is the system name, a
		// dot, then the system name again with a fixed suffix.
		String privilege = "HPEVA_AuthorizedPrivilege.InstanceID=\"" + SYS + "." + SYS + "0700001F\"";
		// Assigns the new hardware ID to webhost01 from the template privilege, lists its
		// authorizations, removes the access and lists again. Finally it repeats the assignment on
		// dbhost01.
		String out = Front.run(
				HWS + "CreateStorageHardwareID \"second\" 10000000C9ABCD02 uint16:2 - - -",
				LMS + "AssignAccess " + hardwareID("10000000C9ABCD02") + " true [uint16:5,uint16:6] - - " + view("webhost01")
						+ " ref:HPEVA_AuthorizedPrivilege.InstanceID=\"" + SYS + ".$$TEMPLATE$$\"",
				"enumerate HPEVA_AuthorizedSubject PrivilegedElement=" + hardwareID("10000000C9ABCD02"),
				LMS + "RemoveAccess " + hardwareID("10000000C9ABCD02") + " " + privilege + " " + view("webhost01"),
				"enumerate HPEVA_AuthorizedSubject PrivilegedElement=" + hardwareID("10000000C9ABCD02"),
				// dbhost01 already has two initiators
				LMS + "AssignAccess " + hardwareID("10000000C9ABCD02") + " true [uint16:5,uint16:6] - - " + view("dbhost01")
						+ " ref:HPEVA_AuthorizedPrivilege.InstanceID=\"" + SYS + ".$$TEMPLATE$$\"");
		// parts[1] is the CreateStorageHardwareID result, so the AssignAccess result and its
		// listing begin at parts[2].
		String[] parts = out.split("ReturnValue = ");
		assertTrue(parts[2].startsWith("0\nprivilege = " + privilege + "\n"));
		assertTrue(parts[2].contains("PrivilegedElement = " + hardwareID("10000000C9ABCD02") + "\n"));
		assertTrue(parts[3].startsWith("0\n"));
		// Once access is removed, the listing prints no authorization for this hardware ID.
		assertFalse(parts[3].contains("PrivilegedElement"));
		// The assignment to dbhost01 is refused with 5.
		assertTrue(parts[4].startsWith("5\n"));
	}

	@Test
	public void wwnChecks() throws Exception {
		// Five calls, each expected to fail with its own code, checked in order below. They pass a
		// WWN with non-hex digits, a type of 3 instead of 2, a WWN already registered, an
		// initiator with a bad digit, and an initiator already in a view.
		String out = Front.run(
				HWS + "CreateStorageHardwareID \"bad\" 10000000C9ABCDZZ uint16:2 - - -",
				HWS + "CreateStorageHardwareID \"bad\" 10000000C9ABCD01 uint16:3 - - -",
				HWS + "CreateStorageHardwareID \"db\" 10000000C9123401 uint16:2 - - -",
				CCS + "ExposePaths - [" + VD_WEB + "] [10000000C9ABCD0G] - - [uint16:2] -",
				CCS + "ExposePaths - [" + VD_WEB + "] [10000000C9123401] - - [uint16:2] -");
		String[] parts = out.split("ReturnValue = ");
		assertTrue(parts[1].startsWith("5\n"));    // not 16 hex digits
		assertTrue(parts[2].startsWith("4097\n")); // not a port WWN
		assertTrue(parts[3].startsWith("4096\n")); // already a hardware ID
		assertTrue(parts[4].startsWith("4098\n")); // invalid initiator
		assertTrue(parts[5].startsWith("4101\n")); // initiator already in a view
	}

	@Test
	public void lunAssignment() throws Exception {
		// Exposes vd-web to dbhost01 three times: at LUN 2, at LUN 100 (read as hex), and with no
		// LUN given. The script then lists the view's units.
		String out = Front.run(
				CCS + "ExposePaths - [" + VD_WEB + "] - - [2] [uint16:2] [ref:" + view("dbhost01") + "]",
				CCS + "ExposePaths - [" + VD_WEB + "] - - [100] [uint16:2] [ref:" + view("dbhost01") + "]",
				CCS + "ExposePaths - [" + VD_WEB + "] - - - [uint16:2] [ref:" + view("dbhost01") + "]",
				"enumerate HPEVA_ProtocolControllerForUnit Antecedent=" + view("dbhost01"));
		String[] parts = out.split("ReturnValue = ");
		assertTrue(parts[1].startsWith("4102\n")); // LUN 2 in use on the view
		assertTrue(parts[2].startsWith("5\n"));    // 0x100 is past 255
		// no device number: the lowest free LUN
		assertTrue(parts[3].startsWith("0\n"));
		// dbhost01 already holds LUNs 1 and 2, so the lowest free number is 3.
		assertTrue(parts[3].contains("DeviceNumber = 3\n"));
	}

	@Test
	public void osModeMapping() throws Exception {
		// osTypeName gives the array-side name for a CIM OS type; NetWare has no mapping and
		// yields "Unknown".
		assertEquals("Linux", ViewProtocolControllerProvider.osTypeName(ViewProtocolController.OS_TYPE_LINUX));
		assertEquals("Microsoft Windows", ViewProtocolControllerProvider.osTypeName(ViewProtocolController.OS_TYPE_MICROSOFT_WINDOWS));
		assertEquals("Unknown", ViewProtocolControllerProvider.osTypeName(ViewProtocolController.OS_TYPE_NETWARE));
		// client type names and array OS modes map both ways; what is not known is unknown
		assertEquals("linux", StorageClientSettingDataProvider.translateHostMode("Linux"));
		assertEquals("Tru64", StorageClientSettingDataProvider.translateHostMode("true64"));
		assertEquals("unknown", StorageClientSettingDataProvider.translateHostMode("Netware"));
		// Chaining both translations takes the Windows OS type to the array's MSWINDOWS mode, so a
		// view's OSType and its host mode agree.
		assertEquals(OsModeEnum.MSWINDOWS, OsModeEnum.enumOf(StorageClientSettingDataProvider.translateHostMode(
				ViewProtocolControllerProvider.osTypeName(ViewProtocolController.OS_TYPE_MICROSOFT_WINDOWS))));
	}
}
