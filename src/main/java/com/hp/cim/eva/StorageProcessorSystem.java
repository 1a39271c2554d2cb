/*
 * Adds a CIM class name and two property keys to the computer system interface. Both keys share
 * names with the card interface's keys, so unqualified use is ambiguous in a class that implements
 * both.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.ComputerSystem;

public interface StorageProcessorSystem extends ComputerSystem
{
	public static final String HPEVA_STORAGE_PROCESSOR_SYSTEM = "HPEVA_StorageProcessorSystem";

	public static final String FIRMWARE_VERSION = "FirmwareVersion";

	public static final String CONTROLLER_POLICY_MEMORY = "ControllerPolicyMemory";
}
