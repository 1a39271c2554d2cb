/*
 * Caches, once per CxClass, the property handles of the disk extent class: one public CxProperty
 * field for each property the class is expected to have. getProperties searches a singly linked
 * list that starts at the static head and returns the node whose class is the same object as the
 * one asked for. When no node matches, it builds a new node, whose constructor resolves every
 * handle by property name and links to the old head. The new node then becomes the head. Callers
 * read the public fields to get or set values in instances of that class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskExtent;

public class DiskExtentProperties implements DiskExtent
{
    /**
     * Returns the cached node for this class, or creates, caches and returns a new one on the
     * first request.
     */
    public static DiskExtentProperties getProperties(CxClass cc)
    {
        if(head != null) {
            DiskExtentProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        // The new node's constructor reads head into next before this assignment, so earlier nodes
        // stay reachable behind it.
        return head = new DiskExtentProperties(cc);
    }

    /**
     * Front of the cache list; null until the first request.
     */
    private static DiskExtentProperties head = null;

    /**
     * The class these handles belong to, and the key compared by identity during lookup.
     */
    public CxClass cc;
    /**
     * Link to the node that was head when this one was built.
     */
    private DiskExtentProperties next;
    /**
     * Each field below holds the handle of the property whose name, with a capital first letter,
     * the constructor passes to getExpectedProperty.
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
    public CxProperty dataOrganization;
    public CxProperty purpose;
    public CxProperty access;
    public CxProperty errorMethodology;
    public CxProperty blockSize;
    public CxProperty numberOfBlocks;
    public CxProperty consumableBlocks;
    public CxProperty isBasedOnUnderlyingRedundancy;
    public CxProperty sequentialAccess;
    public CxProperty extentStatus;
    public CxProperty noSinglePointOfFailure;
    public CxProperty dataRedundancy;
    public CxProperty packageRedundancy;
    public CxProperty deltaReservation;
    public CxProperty primordial;
    public CxProperty nameFormat;
    public CxProperty nameNamespace;
    public CxProperty otherNameNamespace;
    public CxProperty otherNameFormat;
    public CxProperty usage;
    public CxProperty otherUsageDescription;
    public CxProperty clientSettableUsage;
    /**
     * The disk-extent-based-on provider reads a property named DiskGroup, by name, from its
     * antecedent instance to find the pool.
     */
    public CxProperty diskGroup;
    public CxProperty extentType;

    /**
     * Private, so nodes are made only through getProperties and always join the list.
     */
    private DiskExtentProperties(CxClass cc)
    {
        this.cc = cc;
        // Each handle is looked up by its exact property name string; renaming a field here does
        // not change the name it is bound to.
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
        dataOrganization = cc.getExpectedProperty("DataOrganization");
        purpose = cc.getExpectedProperty("Purpose");
        access = cc.getExpectedProperty("Access");
        errorMethodology = cc.getExpectedProperty("ErrorMethodology");
        blockSize = cc.getExpectedProperty("BlockSize");
        numberOfBlocks = cc.getExpectedProperty("NumberOfBlocks");
        consumableBlocks = cc.getExpectedProperty("ConsumableBlocks");
        isBasedOnUnderlyingRedundancy = cc.getExpectedProperty("IsBasedOnUnderlyingRedundancy");
        sequentialAccess = cc.getExpectedProperty("SequentialAccess");
        extentStatus = cc.getExpectedProperty("ExtentStatus");
        noSinglePointOfFailure = cc.getExpectedProperty("NoSinglePointOfFailure");
        dataRedundancy = cc.getExpectedProperty("DataRedundancy");
        packageRedundancy = cc.getExpectedProperty("PackageRedundancy");
        deltaReservation = cc.getExpectedProperty("DeltaReservation");
        primordial = cc.getExpectedProperty("Primordial");
        nameFormat = cc.getExpectedProperty("NameFormat");
        nameNamespace = cc.getExpectedProperty("NameNamespace");
        otherNameNamespace = cc.getExpectedProperty("OtherNameNamespace");
        otherNameFormat = cc.getExpectedProperty("OtherNameFormat");
        usage = cc.getExpectedProperty("Usage");
        otherUsageDescription = cc.getExpectedProperty("OtherUsageDescription");
        clientSettableUsage = cc.getExpectedProperty("ClientSettableUsage");
        diskGroup = cc.getExpectedProperty("DiskGroup");
        extentType = cc.getExpectedProperty("ExtentType");
        // Linking to the current head makes this node the new front once getProperties stores it.
        next = head;
    }

    private DiskExtentProperties getPropertiesFor(CxClass cc)
    {
        // Classes are compared by identity; the search recurses along next and yields null at the
        // end of the list, which makes getProperties build a new node.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }

}
