/*
 * Adds a CIM class name and three property-name keys to the card interface.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.Card;

public interface StorageProcessorCard extends Card
{
	public static final String HPEVA_STORAGE_PROCESSOR_CARD = "HPEVA_StorageProcessorCard";

	/**
	 * This key and CONTROLLER_POLICY_MEMORY share name and value with the processor system
	 * interface, so a class implementing both must qualify them.
	 */
	public static final String FIRMWARE_VERSION = "FirmwareVersion";

	public static final String CONTROLLER_POLICY_MEMORY = "ControllerPolicyMemory";

	public static final String NAME_FORMAT = "NameFormat";
}
