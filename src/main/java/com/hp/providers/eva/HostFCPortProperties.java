/*
 * Caches, per CIM class object, the CxProperty handles for a fixed set of host Fibre Channel port
 * property names, so that resolving them by name happens once per class. getProperties searches a
 * static singly linked chain, starting at head, for an entry whose class is the same object as its
 * argument. When no entry matches, it builds a new one and prepends it. The private constructor
 * resolves every property from the class and links the current head behind itself, and
 * getPropertiesFor walks the chain through next.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostFCPort;

public class HostFCPortProperties implements HostFCPort {
    /**
     * Returns the cached entry for cc, or creates one. Example: a first call with class A finds
     * head null, builds an entry for A and makes it head. A call with B misses A, builds an entry
     * for B whose next is A, and makes B head. A later call with A checks B, then A, and returns
     * the existing A entry, so repeated calls with the same class object return the same entry.
     */
    public static HostFCPortProperties getProperties(CxClass cc) {
        if ( head != null ) {
            HostFCPortProperties props = head.getPropertiesFor(cc);
            if ( props != null ) {
                return props;
            }
        }
        
        // The constructor runs before the assignment, so it still sees the old head and links it
        // as next; only afterwards does head move to the new entry.
        return head = new HostFCPortProperties(cc);
    }
    /**
     * Newest entry, or null until the first call; following next from here reaches every entry
     * created so far.
     */
    private static HostFCPortProperties head = null;
    /**
     * Class whose properties this entry holds; getPropertiesFor matches it by reference identity,
     * not by name.
     */
    public CxClass cc;
    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty installDate;
    public CxProperty operationalStatus;
    public CxProperty statusDescriptions;
    public CxProperty status;
    public CxProperty healthState;
    public CxProperty name;
    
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
     * Entry that was head when this one was built, or null for the oldest; set once in the
     * constructor.
     */
    private HostFCPortProperties next;

    /**
     * Each field is looked up by its exact CIM property name through getExpectedProperty, so a
     * change to a property name on either side has to be mirrored in the matching string here.
     */
    private HostFCPortProperties(CxClass cc) {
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
        speed = cc.getExpectedProperty("Speed");
        maxSpeed = cc.getExpectedProperty("MaxSpeed");
        requestedSpeed = cc.getExpectedProperty("RequestedSpeed");
        usageRestriction = cc.getExpectedProperty("UsageRestriction");
        portType = cc.getExpectedProperty("PortType");
        otherPortType = cc.getExpectedProperty("OtherPortType");
        otherNetworkPortType = cc.getExpectedProperty("OtherNetworkPortType");
        portNumber = cc.getExpectedProperty("PortNumber");
        linkTechnology = cc.getExpectedProperty("LinkTechnology");
        otherLinkTechnology = cc.getExpectedProperty("OtherLinkTechnology");
        permanentAddress = cc.getExpectedProperty("PermanentAddress");
        networkAddresses = cc.getExpectedProperty("NetworkAddresses");
        fullDuplex = cc.getExpectedProperty("FullDuplex");
        autoSense = cc.getExpectedProperty("AutoSense");
        supportedMaximumTransmissionUnit = cc.getExpectedProperty("SupportedMaximumTransmissionUnit");
        activeMaximumTransmissionUnit = cc.getExpectedProperty("ActiveMaximumTransmissionUnit");
        supportedCOS = cc.getExpectedProperty("SupportedCOS");
        activeCOS = cc.getExpectedProperty("ActiveCOS");
        supportedFC4Types = cc.getExpectedProperty("SupportedFC4Types");
        activeFC4Types = cc.getExpectedProperty("ActiveFC4Types");
        
        // Prepends this entry to the chain; getProperties then makes it the new head.
        next = head;
    }

    /**
     * Compares cc with == down the chain and returns the first match, or null at the end; the
     * recursion depth grows with the number of cached classes.
     */
    private HostFCPortProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
