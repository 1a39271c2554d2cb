/*
 * Caches property handles for the protocol-controller class, one entry per CxClass, in a linked
 * list reachable from a static head. getProperties searches the list by reference equality of the
 * class and builds a new entry only on a miss. The constructor resolves every handle by property
 * name through getExpectedProperty. The public fields then let callers set those properties in a
 * value array without name lookups.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskPortSCSIProtocolController;

public class DiskPortSCSIProtocolControllerProperties implements DiskPortSCSIProtocolController {

    /**
     * The search starts at the newest entry; on a miss the new entry is assigned to head, so
     * repeated calls with one CxClass object return the same entry.
     */
    static public DiskPortSCSIProtocolControllerProperties getProperties(CxClass cc) {

        if(head!=null) {
	    DiskPortSCSIProtocolControllerProperties props = head.getPropertiesFor(cc);
	    if(props!=null) return props;
    	}
	
	return head = new DiskPortSCSIProtocolControllerProperties(cc);
    }

    /**
     * Newest entry of the list, null until the first getProperties call.
     */
    private static DiskPortSCSIProtocolControllerProperties head = null;
    /**
     * Compared with == in getPropertiesFor, so two distinct CxClass objects never share an entry,
     * even if they describe the same class.
     */
    public CxClass cc;
    /**
     * Older entry, or null at the end of the list.
     */
    private DiskPortSCSIProtocolControllerProperties next;
    
	/**
	 * Each field from here on holds the handle for the property named like the field with a
	 * capital first letter, such as caption for "Caption" and loopID for "LoopID".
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
	public CxProperty systemCreationClassName;
	public CxProperty systemName;
	public CxProperty creationClassName;
	public CxProperty deviceID;
	public CxProperty powerManagementSupported;
	public CxProperty powerManagementCapabilities;
	public CxProperty availability;
	public CxProperty statusInfo;
	public CxProperty lastErrorCode;
	public CxProperty errorDescription;
	public CxProperty errorCleared;
	public CxProperty otherIdentifyingInfo;
	public CxProperty powerOnHours;
	public CxProperty totalPowerOnHours;
	public CxProperty identifyingDescriptions;
	public CxProperty additionalAvailability;
	public CxProperty maxQuiesceTime;
	public CxProperty locationIndicator;
	public CxProperty maxUnitsControlled;
	public CxProperty nameFormat;
	public CxProperty otherNameFormat;
	public CxProperty loopID;	
	
	/**
	 * Private, so entries are only created by getProperties after a failed search.
	 */
	private DiskPortSCSIProtocolControllerProperties(CxClass cc) {
        
	this.cc = cc;
    
	caption = cc.getExpectedProperty("Caption");
	description = cc.getExpectedProperty("Description");
	elementName = cc.getExpectedProperty("ElementName");
	installDate = cc.getExpectedProperty("InstallDate");
	name = cc.getExpectedProperty("Name");
	operationalStatus = cc.getExpectedProperty("OperationalStatus");
	statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
	status = cc.getExpectedProperty("Status");
	healthState = cc.getExpectedProperty("HealthState");
	enabledState = cc.getExpectedProperty("EnabledState");
	otherEnabledState = cc.getExpectedProperty("OtherEnabledState");
	requestedState = cc.getExpectedProperty("RequestedState");
	enabledDefault = cc.getExpectedProperty("EnabledDefault");
	timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
	systemCreationClassName = cc.getExpectedProperty("SystemCreationClassName");
	systemName = cc.getExpectedProperty("SystemName");
	creationClassName = cc.getExpectedProperty("CreationClassName");
	deviceID = cc.getExpectedProperty("DeviceID");
	powerManagementSupported = cc.getExpectedProperty("PowerManagementSupported");
	powerManagementCapabilities = cc.getExpectedProperty("PowerManagementCapabilities");
	availability = cc.getExpectedProperty("Availability");
	statusInfo = cc.getExpectedProperty("StatusInfo");
	lastErrorCode = cc.getExpectedProperty("LastErrorCode");
	errorDescription = cc.getExpectedProperty("ErrorDescription");
	errorCleared = cc.getExpectedProperty("ErrorCleared");
	otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
	powerOnHours = cc.getExpectedProperty("PowerOnHours");
	totalPowerOnHours = cc.getExpectedProperty("TotalPowerOnHours");
	identifyingDescriptions = cc.getExpectedProperty("IdentifyingDescriptions");
	additionalAvailability = cc.getExpectedProperty("AdditionalAvailability");
	maxQuiesceTime = cc.getExpectedProperty("MaxQuiesceTime");
	locationIndicator = cc.getExpectedProperty("LocationIndicator");
	maxUnitsControlled = cc.getExpectedProperty("MaxUnitsControlled");
	nameFormat = cc.getExpectedProperty("NameFormat");
	otherNameFormat = cc.getExpectedProperty("OtherNameFormat");
	loopID = cc.getExpectedProperty("LoopID");

    	// next captures head before getProperties assigns the new entry to head, so the entry is
    	// prepended.
    	next = head;
    }

    /**
     * Recurses down next, one entry per call, and returns null past the last entry.
     */
    private DiskPortSCSIProtocolControllerProperties getPropertiesFor(CxClass cc) {
    	return this.cc==cc ? this : (next==null ? null : next.getPropertiesFor(cc));
    }

}
