/*
 * Extends the computer system interface with a CIM class name and seventeen property-name keys,
 * each a string naming one property.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.ComputerSystem;

public interface StorageSystem extends ComputerSystem
{
	public static final String HPEVA_STORAGE_SYSTEM = "HPEVA_StorageSystem";

	public static final String CONTROLLER_TIME = "ControllerTime";

	public static final String LICENSES = "Licenses";

	public static final String VOLUME_REPLACEMENT_DELAY = "VolumeReplacementDelay";

	public static final String ELEMENT_REFRESH_STATUS = "ElementRefreshStatus";

	/**
	 * This key and FIRMWARE_VERSION repeat names declared on other interfaces in this package, so
	 * a class implementing more than one of them must qualify the reference.
	 */
	public static final String COMMENT = "Comment";

	public static final String FIRMWARE_VERSION = "FirmwareVersion";

	/**
	 * The three storage-space keys name separate properties, and nothing here ties the total to
	 * available plus used.
	 */
	public static final String AVAILABLE_STORAGE_SPACE = "AvailableStorageSpace";

	public static final String USED_STORAGE_SPACE = "UsedStorageSpace";

	public static final String TOTAL_STORAGE_SPACE = "TotalStorageSpace";

	public static final String DRM_CELL_CONNECTIONS = "DRMCellConnections";

	public static final String CONSOLE_LUN_ID = "ConsoleLunID";

	public static final String DEVICE_ADDITIONAL_POLICY = "DeviceAdditionalPolicy";

	/**
	 * If the base interface also declares MANUFACTURER, MODEL or VERSION, these fields hide it,
	 * and unqualified references through this interface resolve to these.
	 */
	public static final String MANUFACTURER = "Manufacturer";

	public static final String MODEL = "Model";

	public static final String VERSION = "Version";

	public static final String MANAGEMENT_STATION = "ManagementStation";

	public static final String MANAGING_ADDRESS = "ManagingAddress";
}
