/*
 * Holds the handles for the StorageControllerChassis CIM properties, one per property name,
 * fetched with getExpectedProperty in the constructor. getProperties keeps one object per CxClass
 * in a static linked list headed by head. It compares each entry's cc by reference and returns a
 * match; otherwise it constructs a new object and pushes it onto the front. Callers that ask again
 * for the same class receive the same object and its existing handles, so the per-name lookups run
 * once per class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

public class StorageControllerChassisProperties 
implements com.hp.cim.eva.StorageControllerChassis {
    /**
     * On a miss a new object is created even when head is null; that first object gets next set to
     * null and ends the list.
     */
    public static StorageControllerChassisProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageControllerChassisProperties props =
                head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        return head = new StorageControllerChassisProperties(cc);
    }

    /**
     * Front of the shared list across all chassis classes; each new entry is placed here, so the
     * most recently added class is found first.
     */
    private static StorageControllerChassisProperties head = null;

    /**
     * Key compared by reference in getPropertiesFor; public so callers can reach the class, for
     * example to get its default values.
     */
    public CxClass cc;
    /**
     * Older entry behind this one, or null at the end of the list.
     */
    private StorageControllerChassisProperties next;

    /**
     * Each public CxProperty field is a handle to one property of cc. A provider writes a value
     * through it into an array from cc.getDefaultValues(), the way the capability providers in
     * this package do, so a property without a field here cannot be set through this class.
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
    public CxProperty tag;
    public CxProperty creationClassName;
    public CxProperty manufacturer;
    public CxProperty model;
    public CxProperty sku;
    public CxProperty serialNumber;
    public CxProperty version;
    public CxProperty partNumber;
    public CxProperty otherIdentifyingInfo;
    public CxProperty poweredOn;
    public CxProperty manufactureDate;
    public CxProperty vendorEquipmentType;
    public CxProperty userTracking;
    public CxProperty canBeFRUed;
    public CxProperty removalConditions;
    public CxProperty removable;
    public CxProperty replaceable;
    public CxProperty hotSwappable;
    public CxProperty height;
    public CxProperty depth;
    public CxProperty width;
    public CxProperty weight;
    public CxProperty packageType;
    public CxProperty otherPackageType;
    public CxProperty vendorCompatibilityStrings;
    public CxProperty cableManagementStrategy;
    public CxProperty servicePhilosophy;
    public CxProperty serviceDescriptions;
    public CxProperty lockPresent;
    public CxProperty audibleAlarm;
    public CxProperty visibleAlarm;
    public CxProperty securityBreach;
    public CxProperty breachDescription;
    public CxProperty isLocked;
    public CxProperty numberOfPowerCords;
    public CxProperty currentRequiredOrProduced;
    public CxProperty heatGeneration;
    public CxProperty chassisTypes;
    public CxProperty typeDescriptions;
    public CxProperty chassisPackageType;
    public CxProperty chassisTypeDescription;
    public CxProperty multipleSystemSupport;
    public CxProperty rackMountable;
    public CxProperty inputCurrentType;
    public CxProperty otherInputCurrentType;
    public CxProperty inputVoltage;
    /**
     * Fills the handles one getExpectedProperty call per name, using the CIM property names as
     * written, such as SKU and CanBeFRUed; renaming a field leaves the property it refers to
     * unchanged, since only the string decides that.
     */
    private StorageControllerChassisProperties(CxClass cc) {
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
        this.tag = cc.getExpectedProperty("Tag");
        this.creationClassName = cc.getExpectedProperty("CreationClassName");
        this.manufacturer = cc.getExpectedProperty("Manufacturer");
        this.model = cc.getExpectedProperty("Model");
        this.sku = cc.getExpectedProperty("SKU");
        this.serialNumber = cc.getExpectedProperty("SerialNumber");
        this.version = cc.getExpectedProperty("Version");
        this.partNumber = cc.getExpectedProperty("PartNumber");
        this.otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
        this.poweredOn = cc.getExpectedProperty("PoweredOn");
        this.manufactureDate = cc.getExpectedProperty("ManufactureDate");
        this.vendorEquipmentType = cc.getExpectedProperty("VendorEquipmentType");
        this.userTracking = cc.getExpectedProperty("UserTracking");
        this.canBeFRUed = cc.getExpectedProperty("CanBeFRUed");
        this.removalConditions = cc.getExpectedProperty("RemovalConditions");
        this.removable = cc.getExpectedProperty("Removable");
        this.replaceable = cc.getExpectedProperty("Replaceable");
        this.hotSwappable = cc.getExpectedProperty("HotSwappable");
        this.height = cc.getExpectedProperty("Height");
        this.depth = cc.getExpectedProperty("Depth");
        this.width = cc.getExpectedProperty("Width");
        this.weight = cc.getExpectedProperty("Weight");
        this.packageType = cc.getExpectedProperty("PackageType");
        this.otherPackageType = cc.getExpectedProperty("OtherPackageType");
        this.vendorCompatibilityStrings = cc.getExpectedProperty("VendorCompatibilityStrings");
        this.cableManagementStrategy = cc.getExpectedProperty("CableManagementStrategy");
        this.servicePhilosophy = cc.getExpectedProperty("ServicePhilosophy");
        this.serviceDescriptions = cc.getExpectedProperty("ServiceDescriptions");
        this.lockPresent = cc.getExpectedProperty("LockPresent");
        this.audibleAlarm = cc.getExpectedProperty("AudibleAlarm");
        this.visibleAlarm = cc.getExpectedProperty("VisibleAlarm");
        this.securityBreach = cc.getExpectedProperty("SecurityBreach");
        this.breachDescription = cc.getExpectedProperty("BreachDescription");
        this.isLocked = cc.getExpectedProperty("IsLocked");
        this.numberOfPowerCords = cc.getExpectedProperty("NumberOfPowerCords");
        this.currentRequiredOrProduced = cc.getExpectedProperty("CurrentRequiredOrProduced");
        this.heatGeneration = cc.getExpectedProperty("HeatGeneration");
        this.chassisTypes = cc.getExpectedProperty("ChassisTypes");
        this.typeDescriptions = cc.getExpectedProperty("TypeDescriptions");
        this.chassisPackageType = cc.getExpectedProperty("ChassisPackageType");
        this.chassisTypeDescription = cc.getExpectedProperty("ChassisTypeDescription");
        this.multipleSystemSupport = cc.getExpectedProperty("MultipleSystemSupport");
        this.rackMountable = cc.getExpectedProperty("RackMountable");
        this.inputCurrentType = cc.getExpectedProperty("InputCurrentType");
        this.otherInputCurrentType = cc.getExpectedProperty("OtherInputCurrentType");
        this.inputVoltage = cc.getExpectedProperty("InputVoltage");

        // Assigned last, from the head seen while getProperties is still running; Java finishes
        // the constructor before head = new ... stores the result, so next holds the previous head
        // and the list is not cut short.
        this.next = head;
    }

    /**
     * Tail-recursive search: for a list D, C, B, A, finding B checks D and C first, three calls in
     * all; an unknown class reaches A, whose next is null, and yields null, so getProperties
     * builds a new entry.
     */
    private StorageControllerChassisProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
