/*
 * Caches, per CxClass, one object holding that class's storage-system CxProperty handles, so
 * callers reach each property through a field instead of looking it up by name. getProperties
 * walks a static singly linked list that starts at head, matching classes by reference. On a miss,
 * the constructor resolves every property and links the new entry in front of the current head,
 * and getProperties then makes that entry the new head. The shown code never removes entries from
 * the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSystem;

public class StorageSystemProperties implements StorageSystem
{
	/**
	 * Returns the cached entry for cc, or builds and caches one. Example: with entries for A then
	 * B (head is B), asking for A checks B, then A, and returns A; asking for C reaches the tail,
	 * constructs C with next pointing at B, and sets head to C.
	 */
	public static StorageSystemProperties getProperties(CxClass cc) 
	{ 
		// On the first call the list is empty, so the walk is skipped and a new entry is built
		// directly.
		if (head != null) {
			StorageSystemProperties props = head.getPropertiesFor(cc);
			if (props != null)
				return props;
		}
		// The constructor reads the old head into next before this assignment runs, so the new
		// entry is prepended and earlier entries stay reachable.
		return head = new StorageSystemProperties(cc);
	}
	


	// Fields

	private static StorageSystemProperties head = null;
	

	/**
	 * This is the lookup key, compared with == rather than equals, so two distinct CxClass objects
	 * get separate entries.
	 */
	public CxClass cc;
	/**
	 * Points to the entry that was head when this one was built; it is null at the tail.
	 */
	private StorageSystemProperties next;

	/**
	 * Each handle is resolved once, in the constructor, from cc by its CIM property name, and is
	 * never reassigned afterwards by the code shown.
	 */
	public CxProperty caption;
	public CxProperty description;
	public CxProperty elementName;
	public CxProperty installDate;
	public CxProperty name;
	public CxProperty operationalStatus;
	public CxProperty statusDescriptions;
	public CxProperty status;
	public CxProperty healthState;
	public CxProperty enabledState;
	public CxProperty otherEnabledState;
	public CxProperty requestedState;
	public CxProperty enabledDefault;
	public CxProperty timeOfLastStateChange;
	public CxProperty creationClassName;
	public CxProperty nameFormat;
	public CxProperty primaryOwnerName;
	public CxProperty primaryOwnerContact;
	public CxProperty roles;
	public CxProperty otherIdentifyingInfo;
	public CxProperty identifyingDescriptions;
	public CxProperty dedicated;
	public CxProperty otherDedicatedDescriptions;
	public CxProperty resetCapability;
	public CxProperty powerManagementCapabilities;
	public CxProperty managingAddress;
	public CxProperty managementStation;
	public CxProperty manufacturer;
	public CxProperty model;
	public CxProperty firmwareVersion;
	public CxProperty volumeReplacementDelay;
	public CxProperty controllerTime;
	public CxProperty availableStorageSpace;
	public CxProperty usedStorageSpace;
	public CxProperty totalStorageSpace;
	public CxProperty consoleLunID;
	public CxProperty elementRefreshStatus;
	public CxProperty deviceAdditionalPolicy;
	public CxProperty licenses;
	public CxProperty drmCellConnections;
	public CxProperty comment;
	public CxProperty version;

	
	// Constructor
	
	private StorageSystemProperties(CxClass cc)
	{
		this.cc = cc;
        // Each field is bound to the exact name string passed here, so editing a string changes
        // which property that field refers to.
        this.caption = cc.getExpectedProperty("Caption");
        this.description = cc.getExpectedProperty("Description");
        this.elementName = cc.getExpectedProperty("ElementName");
        this.installDate = cc.getExpectedProperty("InstallDate");
        this.name = cc.getExpectedProperty("Name");
        this.operationalStatus = cc.getExpectedProperty("OperationalStatus");
        this.statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
        this.status = cc.getExpectedProperty("Status");
        this.healthState = cc.getExpectedProperty("HealthState");
        this.enabledState = cc.getExpectedProperty("EnabledState");
        this.otherEnabledState = cc.getExpectedProperty("OtherEnabledState");
        this.requestedState = cc.getExpectedProperty("RequestedState");
        this.enabledDefault = cc.getExpectedProperty("EnabledDefault");
        this.timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
        this.creationClassName = cc.getExpectedProperty("CreationClassName");
        this.nameFormat = cc.getExpectedProperty("NameFormat");
        this.primaryOwnerName = cc.getExpectedProperty("PrimaryOwnerName");
        this.primaryOwnerContact = cc.getExpectedProperty("PrimaryOwnerContact");
        this.roles = cc.getExpectedProperty("Roles");
        this.otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
        this.identifyingDescriptions = cc.getExpectedProperty("IdentifyingDescriptions");
        this.dedicated = cc.getExpectedProperty("Dedicated");
        this.otherDedicatedDescriptions = cc.getExpectedProperty("OtherDedicatedDescriptions");
        this.resetCapability = cc.getExpectedProperty("ResetCapability");
        this.powerManagementCapabilities = cc.getExpectedProperty("PowerManagementCapabilities");
        this.managingAddress = cc.getExpectedProperty("ManagingAddress");
        this.managementStation = cc.getExpectedProperty("ManagementStation");
        this.manufacturer = cc.getExpectedProperty("Manufacturer");
        this.model = cc.getExpectedProperty("Model");
        this.firmwareVersion = cc.getExpectedProperty("FirmwareVersion");
        this.volumeReplacementDelay = cc.getExpectedProperty("VolumeReplacementDelay");
        this.controllerTime = cc.getExpectedProperty("ControllerTime");
        this.availableStorageSpace = cc.getExpectedProperty("AvailableStorageSpace");
        this.usedStorageSpace = cc.getExpectedProperty("UsedStorageSpace");
        this.totalStorageSpace = cc.getExpectedProperty("TotalStorageSpace");
        this.consoleLunID = cc.getExpectedProperty("ConsoleLunID");
        this.elementRefreshStatus = cc.getExpectedProperty("ElementRefreshStatus");
        this.deviceAdditionalPolicy = cc.getExpectedProperty("DeviceAdditionalPolicy");
        this.licenses = cc.getExpectedProperty("Licenses");
        this.drmCellConnections = cc.getExpectedProperty("DRMCellConnections");
        this.comment = cc.getExpectedProperty("Comment");
        this.version = cc.getExpectedProperty("Version");
		// This reads head before getProperties overwrites it, which places this entry in front of
		// the existing list.
		this.next = head;
	}
	

	// Internal Methods
	
	private StorageSystemProperties getPropertiesFor(CxClass cc)
	{
		// The walk is recursive: it returns this on a reference match, returns null past the tail,
		// and otherwise delegates to next. Recursion depth grows by one frame for each distinct
		// class already cached ahead of the match.
		return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
	}

}
