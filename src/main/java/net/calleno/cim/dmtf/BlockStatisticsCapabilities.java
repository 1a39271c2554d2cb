/*
 * Gives the CIM_BlockStatisticsCapabilities class name and its ClockTickInterval property name as
 * strings. It also gives the numeric codes for three value lists as UnsignedInt16 constants:
 * asynchronous methods, element types and synchronous methods. As interface members, all fields
 * are implicitly public, static and final, and the StatisticsCapabilities constants are reachable
 * through this name too.
 */
package net.calleno.cim.dmtf;

import javax.wbem.cim.UnsignedInt16;

public interface BlockStatisticsCapabilities extends StatisticsCapabilities {
	public static final String CLOCK_TICK_INTERVAL = "ClockTickInterval";

	public static final String CIM_BLOCK_STATISTICS_CAPABILITIES = "CIM_BlockStatisticsCapabilities";


	/**
	 * The asynchronous codes are declared 3 then 2, and the synchronous ones 3, 4, 2, 5, 6, 7, so
	 * source order says nothing about value. Pick a code by its name, never by its position.
	 */
	public static final UnsignedInt16 ASYNCHRONOUS_METHODS_SUPPORTED_INDICATIONS = new UnsignedInt16(3);
	
	public static final UnsignedInt16 ASYNCHRONOUS_METHODS_SUPPORTED_GET_STATISTICS_COLLECTION = new UnsignedInt16(2);
	
	/**
	 * Element type codes run from 2 to 12 with no gaps, and 0 and 1 have no constant here. Each
	 * constant is a distinct object made by new, so == matches only that exact object, not another
	 * UnsignedInt16 holding the same number.
	 */
	public static final UnsignedInt16  ELEMENT_TYPES_SUPPORTED_COMPUTER_SYSTEM = new UnsignedInt16(2);
	
	public static final UnsignedInt16  ELEMENT_TYPES_SUPPORTED_FRONT_END_COMPUTER_SYSTEM = new UnsignedInt16(3);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_PEER_COMPUTER_SYSTEM = new UnsignedInt16(4);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_BACK_END_COMPUTER_SYSTEM = new UnsignedInt16(5);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_FRONT_END_PORT = new UnsignedInt16(6);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_BACK_END_PORT = new UnsignedInt16(7);
	
	public static final UnsignedInt16  ELEMENT_TYPES_SUPPORTED_VOLUME = new UnsignedInt16(8);
	
	public static final UnsignedInt16  ELEMENT_TYPES_SUPPORTED_EXTENT= new UnsignedInt16(9);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_DISK_DRIVE= new UnsignedInt16(10);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_ARBITRARY_L_US = new UnsignedInt16(11);
	
	public static final UnsignedInt16   ELEMENT_TYPES_SUPPORTED_REMOTE_REPLICA_GROUP= new UnsignedInt16(12);
	
	
	public static final UnsignedInt16   SYNCHRONOUS_METHODS_SUPPORTED_QUERY_COLLECTION= new UnsignedInt16(3);
	
	public static final UnsignedInt16  SYNCHRONOUS_METHODS_SUPPORTED_GET_STATISTICS_COLLECTION= new UnsignedInt16(4);
	
	public static final UnsignedInt16   SYNCHRONOUS_METHODS_SUPPORTED_EXECUTE_QUERY= new UnsignedInt16(2);
	
	public static final UnsignedInt16   SYNCHRONOUS_METHODS_SUPPORTED_MANIFEST_CREATION= new UnsignedInt16(5);
	
	public static final UnsignedInt16   SYNCHRONOUS_METHODS_SUPPORTED_MANIFEST_MODIFICATION= new UnsignedInt16(6);
	
	public static final UnsignedInt16  SYNCHRONOUS_METHODS_SUPPORTED_MANIFEST_REMOVAL= new UnsignedInt16(7);
}
