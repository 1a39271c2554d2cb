/*
 * Caches the property handles of the view protocol controller class so providers resolve each one
 * by name once per CxClass. The constructor looks up every handle through getExpectedProperty.
 * Entries form a singly linked list from the static head. getProperties searches that list by
 * identity and prepends a new entry when no match exists, so each CxClass gets one entry.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ViewProtocolController;

public class ViewProtocolControllerProperties implements ViewProtocolController
{
    /**
     * Returns the cached entry for this exact class or creates, registers and returns a new one.
     */
    public static
    ViewProtocolControllerProperties getProperties(CxClass cc)
    {
        // On an empty list there is nothing to search, so creation follows directly.
        if (head != null) {
            ViewProtocolControllerProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        
        // Assigning head publishes the new entry for later lookups; the constructor already
        // chained the previous head behind it.
        return (head = new ViewProtocolControllerProperties(cc));
    }
    
    /**
     * Start of the cache list; the most recently created entry sits here.
     */
    private static ViewProtocolControllerProperties head = null;
    
    /**
     * Identity key compared in getPropertiesFor; public so callers can reach the class itself, for
     * example to fetch default values.
     */
    public CxClass cc;
    /**
     * Link to the entry that was head when this one was created.
     */
    private ViewProtocolControllerProperties next;

	/** Caption */
	public CxProperty caption;
	
	/** Description */
	public CxProperty description;
	
	/** ElementName */
	public CxProperty elementName;
	
	/** InstallDate */
	public CxProperty installDate;
	
	/** Name */
	public CxProperty name;
	
	/** OperationalStatus */
	public CxProperty operationalStatus;
	
	/** StatusDescriptions */
	public CxProperty statusDescriptions;
	
	/** Status */
	public CxProperty status;
	
	/** HealthState */
	public CxProperty healthState;
	
	/** EnabledState */
	public CxProperty enabledState;
	
	/** OtherEnabledState */
	public CxProperty otherEnabledState;
	
	/** RequestedState */
	public CxProperty requestedState;
	
	/** EnabledDefault */
	public CxProperty enabledDefault;
	
	/** TimeOfLastStateChange */
	public CxProperty timeOfLastStateChange;
	
	/** SystemCreationClassName */
	public CxProperty systemCreationClassName;
	
	/** SystemName */
	public CxProperty systemName;
	
	/** CreationClassName */
	public CxProperty creationClassName;
	
	/** DeviceID */
	public CxProperty deviceID;
	
	/** PowerManagementSupported */
	public CxProperty powerManagementSupported;
	
	/** PowerManagementCapabilities */
	public CxProperty powerManagementCapabilities;
	
	/** Availability */
	public CxProperty availability;
	
	/** StatusInfo */
	public CxProperty statusInfo;
	
	/** LastErrorCode */
	public CxProperty lastErrorCode;
	
	/** ErrorDescription */
	public CxProperty errorDescription;
	
	/** ErrorCleared */
	public CxProperty errorCleared;
	
	/** OtherIdentifyingInfo */
	public CxProperty otherIdentifyingInfo;
	
	/** PowerOnHours */
	public CxProperty powerOnHours;
	
	/** TotalPowerOnHours */
	public CxProperty totalPowerOnHours;
	
	/** IdentifyingDescriptions */
	public CxProperty identifyingDescriptions;
	
	/** AdditionalAvailability */
	public CxProperty additionalAvailability;
	
	/** MaxQuiesceTime */
	public CxProperty maxQuiesceTime;
	
	/** LocationIndicator */
	public CxProperty locationIndicator;
	
	/** MaxUnitsControlled */
	public CxProperty maxUnitsControlled;
	
	/** NameFormat */
	public CxProperty nameFormat;
	
	/** OtherNameFormat */
	public CxProperty otherNameFormat;
	
	/** HostMode */
	public CxProperty hostMode;
	
	/** OSType */
	public CxProperty osType;
	
	/** WWNs */
	public CxProperty wwNs;
	
    private
    ViewProtocolControllerProperties(CxClass cc)
    {
        // The key must be stored before the handles so the entry matches its class once it is
        // registered.
        this.cc = cc;
		
		// Each handle is fetched by its exact property name string; the field names are lower
		// camel case forms, with osType holding OSType and wwNs holding WWNs.
		this.caption =
			cc.getExpectedProperty("Caption");
		this.description =
			cc.getExpectedProperty("Description");
		this.elementName =
			cc.getExpectedProperty("ElementName");
		this.installDate =
			cc.getExpectedProperty("InstallDate");
		this.name =
			cc.getExpectedProperty("Name");
		this.operationalStatus =
			cc.getExpectedProperty("OperationalStatus");
		this.statusDescriptions =
			cc.getExpectedProperty("StatusDescriptions");
		this.status =
			cc.getExpectedProperty("Status");
		this.healthState =
			cc.getExpectedProperty("HealthState");
		this.enabledState =
			cc.getExpectedProperty("EnabledState");
		this.otherEnabledState =
			cc.getExpectedProperty("OtherEnabledState");
		this.requestedState =
			cc.getExpectedProperty("RequestedState");
		this.enabledDefault =
			cc.getExpectedProperty("EnabledDefault");
		this.timeOfLastStateChange =
			cc.getExpectedProperty("TimeOfLastStateChange");
		this.systemCreationClassName =
			cc.getExpectedProperty("SystemCreationClassName");
		this.systemName =
			cc.getExpectedProperty("SystemName");
		this.creationClassName =
			cc.getExpectedProperty("CreationClassName");
		this.deviceID =
			cc.getExpectedProperty("DeviceID");
		this.powerManagementSupported =
			cc.getExpectedProperty("PowerManagementSupported");
		this.powerManagementCapabilities =
			cc.getExpectedProperty("PowerManagementCapabilities");
		this.availability =
			cc.getExpectedProperty("Availability");
		this.statusInfo =
			cc.getExpectedProperty("StatusInfo");
		this.lastErrorCode =
			cc.getExpectedProperty("LastErrorCode");
		this.errorDescription =
			cc.getExpectedProperty("ErrorDescription");
		this.errorCleared =
			cc.getExpectedProperty("ErrorCleared");
		this.otherIdentifyingInfo =
			cc.getExpectedProperty("OtherIdentifyingInfo");
		this.powerOnHours =
			cc.getExpectedProperty("PowerOnHours");
		this.totalPowerOnHours =
			cc.getExpectedProperty("TotalPowerOnHours");
		this.identifyingDescriptions =
			cc.getExpectedProperty("IdentifyingDescriptions");
		this.additionalAvailability =
			cc.getExpectedProperty("AdditionalAvailability");
		this.maxQuiesceTime =
			cc.getExpectedProperty("MaxQuiesceTime");
		this.locationIndicator =
			cc.getExpectedProperty("LocationIndicator");
		this.maxUnitsControlled =
			cc.getExpectedProperty("MaxUnitsControlled");
		this.nameFormat =
			cc.getExpectedProperty("NameFormat");
		this.otherNameFormat =
			cc.getExpectedProperty("OtherNameFormat");
		this.hostMode =
			cc.getExpectedProperty("HostMode");
		this.osType =
			cc.getExpectedProperty("OSType");
		// WWNs is the last lookup; adding a property means adding both a field and a lookup here
		// with the exact property name.
		this.wwNs =
			cc.getExpectedProperty("WWNs");
		
        
        // Linking to the current head here lets getProperties add the entry to the list with a
        // single assignment.
        this.next = head;
    }
    
    private ViewProtocolControllerProperties
    getPropertiesFor(CxClass cc)
    {
        // Reference equality is used, so two distinct CxClass objects for the same class name get
        // separate entries.
        return ((this.cc == cc)
                ? this
                : ((this.next == null)
                   ? null
                   : this.next.getPropertiesFor(cc)));
    }
}
