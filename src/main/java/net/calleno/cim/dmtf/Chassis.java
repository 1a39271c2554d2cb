/*
 * Gives the CIM_Chassis class name, its property names as strings, and the codes for four of its
 * enumerated properties as UnsignedInt16 constants, adding to the PhysicalFrame constants it
 * inherits. The strings name properties and the UnsignedInt16 constants hold values; only the
 * shared name prefix ties a code list to its property. Several lists reuse the same numbers with
 * different meanings, so a raw number can't be read without knowing which property it came from.
 * Each constant is a distinct object made by new, so == matches only that very object.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface Chassis extends PhysicalFrame {
	public static final String CHASSIS_PACKAGE_TYPE = "ChassisPackageType";

	public static final String MULTIPLE_SYSTEM_SUPPORT = "MultipleSystemSupport";

	public static final String RACK_MOUNTABLE = "RackMountable";

	public static final String INPUT_VOLTAGE = "InputVoltage";

	public static final String CHASSIS_TYPES = "ChassisTypes";

	public static final String CURRENT_REQUIRED_OR_PRODUCED = "CurrentRequiredOrProduced";

	public static final String OTHER_INPUT_CURRENT_TYPE = "OtherInputCurrentType";

	public static final String NUMBER_OF_POWER_CORDS = "NumberOfPowerCords";

	public static final String INPUT_CURRENT_TYPE = "InputCurrentType";

	public static final String HEAT_GENERATION = "HeatGeneration";

	public static final String TYPE_DESCRIPTIONS = "TypeDescriptions";

	public static final String CHASSIS_TYPE_DESCRIPTION = "ChassisTypeDescription";

	public static final String CIM_CHASSIS = "CIM_Chassis";



	/**
	 * Package type codes run from 0 to 25 with no gaps. Here 0 is unknown and 1 is other, the
	 * reverse of how CHASSIS_TYPES uses 1 and 2.
	 */
	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_UNKNOWN = new UnsignedInt16(
			0);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_OTHER = new UnsignedInt16(
			1);

	/**
	 * Codes 2, 23 and 25 are the reserved entries in this list. The names for 2, 23 and 25 differ
	 * only slightly, so check the number when choosing one.
	 */
	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SMBIOS_RESERVED = new UnsignedInt16(
			2);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_DESKTOP = new UnsignedInt16(
			3);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_LOW_PROFILE_DESKTOP = new UnsignedInt16(
			4);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_PIZZA_BOX = new UnsignedInt16(
			5);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_MINI_TOWER = new UnsignedInt16(
			6);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_TOWER = new UnsignedInt16(
			7);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_PORTABLE = new UnsignedInt16(
			8);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_LAP_TOP = new UnsignedInt16(
			9);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_NOTEBOOK = new UnsignedInt16(
			10);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_HAND_HELD = new UnsignedInt16(
			11);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_DOCKING_STATION = new UnsignedInt16(
			12);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_ALL_IN_ONE = new UnsignedInt16(
			13);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SUB_NOTEBOOK = new UnsignedInt16(
			14);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SPACE_SAVING = new UnsignedInt16(
			15);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_LUNCH_BOX = new UnsignedInt16(
			16);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_MAIN_SYSTEM_CHASSIS = new UnsignedInt16(
			17);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_EXPANSION_CHASSIS = new UnsignedInt16(
			18);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SUB_CHASSIS = new UnsignedInt16(
			19);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_BUS_EXPANSION_CHASSIS = new UnsignedInt16(
			20);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_PERIPHERAL_CHASSIS = new UnsignedInt16(
			21);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_STORAGE_CHASSIS = new UnsignedInt16(
			22);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SMBIOS_RESEVED = new UnsignedInt16(
			23);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SEALED_CASE_PC = new UnsignedInt16(
			24);

	public static final UnsignedInt16 CHASSIS_PACKAGE_TYPE_SMBIOS_RESERVED$ = new UnsignedInt16(
			25);

	/**
	 * These codes are not ordered like a boolean: 1 means true and 2 means false, so 0 stands for
	 * unknown rather than false. For example, a yes answer is stored as 1, a no answer as 2, and
	 * no answer at all as 0.
	 */
	public static final UnsignedInt16 MULTIPLE_SYSTEM_SUPPORT_UNKNOWN = new UnsignedInt16(

			0);

	public static final UnsignedInt16 MULTIPLE_SYSTEM_SUPPORT_TRUE = new UnsignedInt16(

			1);

	public static final UnsignedInt16 MULTIPLE_SYSTEM_SUPPORT_FALSE = new UnsignedInt16(

			2);

	/**
	 * This follows the same three-way pattern as MULTIPLE_SYSTEM_SUPPORT: 0 is unknown, 1 is true
	 * and 2 is false.
	 */
	public static final UnsignedInt16 RACK_MOUNTABLE_UNKNOWN = new UnsignedInt16(

			0);

	public static final UnsignedInt16 RACK_MOUNTABLE_TRUE = new UnsignedInt16(

			1);

	public static final UnsignedInt16 RACK_MOUNTABLE_FALSE = new UnsignedInt16(

			2);

	/**
	 * This list starts at 1 and has no constant for 0. Its 1 (other) and 2 (unknown) do not line
	 * up with the package-type list. For example, package type 0 (unknown) corresponds to
	 * CHASSIS_TYPES_UNKNOWN, which is 2. Package type 2 is reserved and has no counterpart here.
	 */
	public static final UnsignedInt16 CHASSIS_TYPES_OTHER = new UnsignedInt16(
			1);

	public static final UnsignedInt16 CHASSIS_TYPES_UNKNOWN = new UnsignedInt16(
			2);

	public static final UnsignedInt16 CHASSIS_TYPES_DESKTOP = new UnsignedInt16(
			3);

	public static final UnsignedInt16 CHASSIS_TYPES_LOW_PROFILE_DESKTOP = new UnsignedInt16(
			4);

	public static final UnsignedInt16 CHASSIS_TYPES_PIZZA_BOX = new UnsignedInt16(
			5);

	public static final UnsignedInt16 CHASSIS_TYPES_MINI_TOWER = new UnsignedInt16(
			6);

	public static final UnsignedInt16 CHASSIS_TYPES_TOWER = new UnsignedInt16(
			7);

	public static final UnsignedInt16 CHASSIS_TYPES_PORTABLE = new UnsignedInt16(
			8);

	public static final UnsignedInt16 CHASSIS_TYPES_LAP_TOP = new UnsignedInt16(
			9);

	public static final UnsignedInt16 CHASSIS_TYPES_NOTEBOOK = new UnsignedInt16(
			10);

	public static final UnsignedInt16 CHASSIS_TYPES_HAND_HELD = new UnsignedInt16(
			11);

	public static final UnsignedInt16 CHASSIS_TYPES_DOCKING_STATION = new UnsignedInt16(
			12);

	public static final UnsignedInt16 CHASSIS_TYPES_ALL_IN_ONE = new UnsignedInt16(
			13);

	public static final UnsignedInt16 CHASSIS_TYPES_SUB_NOTEBOOK = new UnsignedInt16(
			14);

	public static final UnsignedInt16 CHASSIS_TYPES_SPACE_SAVING = new UnsignedInt16(
			15);

	public static final UnsignedInt16 CHASSIS_TYPES_LUNCH_BOX = new UnsignedInt16(
			16);

	public static final UnsignedInt16 CHASSIS_TYPES_MAIN_SYSTEM_CHASSIS = new UnsignedInt16(
			17);

	public static final UnsignedInt16 CHASSIS_TYPES_EXPANSION_CHASSIS = new UnsignedInt16(
			18);

	public static final UnsignedInt16 CHASSIS_TYPES_SUB_CHASSIS = new UnsignedInt16(
			19);

	public static final UnsignedInt16 CHASSIS_TYPES_BUS_EXPANSION_CHASSIS = new UnsignedInt16(
			20);

	public static final UnsignedInt16 CHASSIS_TYPES_PERIPHERAL_CHASSIS = new UnsignedInt16(
			21);

	public static final UnsignedInt16 CHASSIS_TYPES_STORAGE_CHASSIS = new UnsignedInt16(
			22);

	/**
	 * Codes 23 and 25 here are rack mount and multi-system chassis, while the same numbers in the
	 * package-type list are reserved entries. A number copied straight from one list to the other
	 * keeps its meaning only for 3 through 22 and for 24.
	 */
	public static final UnsignedInt16 CHASSIS_TYPES_RACK_MOUNT_CHASSIS = new UnsignedInt16(
			23);

	public static final UnsignedInt16 CHASSIS_TYPES_SEALED_CASE_PC = new UnsignedInt16(
			24);

	public static final UnsignedInt16 CHASSIS_TYPES_MULTI_SYSTEM_CHASSIS = new UnsignedInt16(
			25);

	/**
	 * Input current type codes run from 0 (unknown) to 3 (DC) with no gaps.
	 */
	public static final UnsignedInt16 INPUT_CURRENT_TYPE_UNKNOWN = new UnsignedInt16(

			0);

	public static final UnsignedInt16 INPUT_CURRENT_TYPE_OTHER = new UnsignedInt16(

			1);

	public static final UnsignedInt16 INPUT_CURRENT_TYPE_AC = new UnsignedInt16(

			2);

	public static final UnsignedInt16 INPUT_CURRENT_TYPE_DC = new UnsignedInt16(

			3);

}
