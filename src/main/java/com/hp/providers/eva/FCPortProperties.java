/*
 * Caches, for each CxClass passed in, the CxProperty handles of the FCPort properties, looked up
 * once by name from that class. Entries form a static singly linked list that starts at head.
 * getProperties walks the list, comparing classes by reference. On a miss it builds a new entry,
 * whose constructor links the current head as its successor, and then makes that entry the new
 * head. Callers read the public fields directly instead of resolving property names again.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

import net.calleno.cim.dmtf.FCPort;

public class FCPortProperties
    implements FCPort
{
    /**
     * Returns the cached entry for cc or creates one. Example: a first call with class A finds
     * head null and makes A the head with no successor. A call with B misses A, so B is built with
     * next pointing to A and becomes head. A later call with A walks B, then A, and returns the
     * existing A entry.
     */
    public static FCPortProperties getProperties(CxClass cc) {
        if (head!=null) {
	    FCPortProperties props = head.getPropertiesFor(cc);
	    if (props!=null)
		return props;
	}
	// The constructor runs before the assignment, so it still sees the old head and links it as
	// next; if construction throws, head is left unchanged.
	return head = new FCPortProperties(cc);
    }
    
    /**
     * Most recently created entry, null until the first getProperties call.
     */
    private static FCPortProperties head = null;
    
    /**
     * Class these handles were resolved from; lookup matches it by reference, so an equal but
     * distinct CxClass object gets its own entry.
     */
    public CxClass cc;
    /**
     * Entry created just before this one, or null at the end of the list.
     */
    private FCPortProperties next;
    
	/**
	 * One handle per property, each resolved from the field name with its first letter
	 * capitalized, for example caption from "Caption" and deviceID from "DeviceID".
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
	public CxProperty speed;
	public CxProperty maxSpeed;
	public CxProperty requestedSpeed;
	public CxProperty usageRestriction;
	public CxProperty portType;
	public CxProperty otherPortType;
	public CxProperty otherNetworkPortType;
	public CxProperty portNumber;
	public CxProperty linkTechnology;
	public CxProperty otherLinkTechnology;
	public CxProperty permanentAddress;
	public CxProperty networkAddresses;
	public CxProperty fullDuplex;
	public CxProperty autoSense;
	public CxProperty supportedMaximumTransmissionUnit;
	public CxProperty activeMaximumTransmissionUnit;
	public CxProperty supportedCOS;
	public CxProperty activeCOS;
	public CxProperty supportedFC4Types;
	public CxProperty activeFC4Types;
	
    /**
     * Private so entries come only through getProperties, which puts every entry on the list; each
     * handle is filled by getExpectedProperty on cc.
     */
    private FCPortProperties(CxClass cc) {
	this.cc = cc;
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
	this.systemCreationClassName = cc.getExpectedProperty("SystemCreationClassName");
	this.systemName = cc.getExpectedProperty("SystemName");
	this.creationClassName = cc.getExpectedProperty("CreationClassName");
	this.deviceID = cc.getExpectedProperty("DeviceID");
	this.powerManagementSupported = cc.getExpectedProperty("PowerManagementSupported");
	this.powerManagementCapabilities = cc.getExpectedProperty("PowerManagementCapabilities");
	this.availability = cc.getExpectedProperty("Availability");
	this.statusInfo = cc.getExpectedProperty("StatusInfo");
	this.lastErrorCode = cc.getExpectedProperty("LastErrorCode");
	this.errorDescription = cc.getExpectedProperty("ErrorDescription");
	this.errorCleared = cc.getExpectedProperty("ErrorCleared");
	this.otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
	this.powerOnHours = cc.getExpectedProperty("PowerOnHours");
	this.totalPowerOnHours = cc.getExpectedProperty("TotalPowerOnHours");
	this.identifyingDescriptions = cc.getExpectedProperty("IdentifyingDescriptions");
	this.additionalAvailability = cc.getExpectedProperty("AdditionalAvailability");
	this.maxQuiesceTime = cc.getExpectedProperty("MaxQuiesceTime");
	this.locationIndicator = cc.getExpectedProperty("LocationIndicator");
	this.speed = cc.getExpectedProperty("Speed");
	this.maxSpeed = cc.getExpectedProperty("MaxSpeed");
	this.requestedSpeed = cc.getExpectedProperty("RequestedSpeed");
	this.usageRestriction = cc.getExpectedProperty("UsageRestriction");
	this.portType = cc.getExpectedProperty("PortType");
	this.otherPortType = cc.getExpectedProperty("OtherPortType");
	this.otherNetworkPortType = cc.getExpectedProperty("OtherNetworkPortType");
	this.portNumber = cc.getExpectedProperty("PortNumber");
	this.linkTechnology = cc.getExpectedProperty("LinkTechnology");
	this.otherLinkTechnology = cc.getExpectedProperty("OtherLinkTechnology");
	this.permanentAddress = cc.getExpectedProperty("PermanentAddress");
	this.networkAddresses = cc.getExpectedProperty("NetworkAddresses");
	this.fullDuplex = cc.getExpectedProperty("FullDuplex");
	this.autoSense = cc.getExpectedProperty("AutoSense");
	this.supportedMaximumTransmissionUnit = cc.getExpectedProperty("SupportedMaximumTransmissionUnit");
	this.activeMaximumTransmissionUnit = cc.getExpectedProperty("ActiveMaximumTransmissionUnit");
	this.supportedCOS = cc.getExpectedProperty("SupportedCOS");
	this.activeCOS = cc.getExpectedProperty("ActiveCOS");
	this.supportedFC4Types = cc.getExpectedProperty("SupportedFC4Types");
	this.activeFC4Types = cc.getExpectedProperty("ActiveFC4Types");

	// Prepends this entry: next takes head as it stands before getProperties reassigns head.
	this.next = head;
    }
    
    /**
     * Recursive search from this entry toward the oldest one. It returns this on a reference match
     * and null after the last entry; each entry visited adds one stack frame.
     */
    private FCPortProperties getPropertiesFor(CxClass cc) {
	return
	    (this.cc == cc) ? this :
	    (next == null) ? null :
	    next.getPropertiesFor(cc);
    }

}
