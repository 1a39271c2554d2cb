/*
 * Caches, per CIM class object, the CxProperty handles for every StorageDiskEnclosure property, so
 * that each property name is looked up only once per class. getProperties walks a singly linked
 * list that starts at the static head, comparing class objects by identity. On a miss it builds a
 * new entry. That entry's constructor links it in front of the old head, and getProperties then
 * stores it as the new head. The shown code has no way to remove an entry, so the list grows by
 * one for each distinct class object ever passed in.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageDiskEnclosure;

public class StorageDiskEnclosureProperties implements StorageDiskEnclosure {

    /**
         * Provides access to cached properties
         *
         * @param cc the class to get the properties for
         */
    public static StorageDiskEnclosureProperties getProperties(CxClass cc) {
        // On the first call head is null, so the search is skipped and the first entry is created
        // directly.
        if( head!=null ) {
            // The search matches with ==, so two distinct CxClass objects describing the same CIM
            // class each get their own entry.
            StorageDiskEnclosureProperties props = head.getPropertiesFor( cc );
            if( props!=null )
            return props;
        }
        // The constructor copies the current head into next before this assignment replaces it, so
        // the new entry goes to the front. For example, with list A and a new class B, the list
        // becomes B -> A.
        return head = new StorageDiskEnclosureProperties( cc );
    }

    /**
     * Front of the cache list; null until the first getProperties call creates an entry.
     */
    private static StorageDiskEnclosureProperties head = null;

    /**
     * Identity key for this entry, compared with == by getPropertiesFor; it is set once at
     * construction.
     */
    public CxClass cc;

    /**
     * These handles are filled once by the constructor. Providers then use them with set(values,
     * …) on the array returned by cc.getDefaultValues() to write instance values.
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
    public CxProperty deviceID;
    public CxProperty nodeWWID;


    /**
         * Looks up the expected properties of the given class
         * @param cc class instance
         */
    private StorageDiskEnclosureProperties(CxClass cc) {
        // Each handle is resolved by its exact CIM property name. A new field must be given its
        // name here, otherwise it stays null and any provider that calls set on it fails.
        caption =                                   cc.getExpectedProperty("Caption");
        description =                               cc.getExpectedProperty("Description");
        elementName =                               cc.getExpectedProperty("ElementName");
        installDate =                               cc.getExpectedProperty("InstallDate");
        name =                                      cc.getExpectedProperty("Name");
        operationalStatus =                         cc.getExpectedProperty("OperationalStatus");
        statusDescriptions =                        cc.getExpectedProperty("StatusDescriptions");
        status =                                    cc.getExpectedProperty("Status");
        healthState =                               cc.getExpectedProperty("HealthState");
        tag =                                       cc.getExpectedProperty("Tag");
        creationClassName =                         cc.getExpectedProperty("CreationClassName");
        manufacturer =                              cc.getExpectedProperty("Manufacturer");
        model =                                     cc.getExpectedProperty("Model");
        sku =                                       cc.getExpectedProperty("SKU");
        serialNumber =                              cc.getExpectedProperty("SerialNumber");
        version =                                   cc.getExpectedProperty("Version");
        partNumber =                                cc.getExpectedProperty("PartNumber");
        otherIdentifyingInfo =                      cc.getExpectedProperty("OtherIdentifyingInfo");
        poweredOn =                                 cc.getExpectedProperty("PoweredOn");
        manufactureDate =                           cc.getExpectedProperty("ManufactureDate");
        vendorEquipmentType =                       cc.getExpectedProperty("VendorEquipmentType");
        userTracking =                              cc.getExpectedProperty("UserTracking");
        canBeFRUed =                                cc.getExpectedProperty("CanBeFRUed");
        removalConditions =                         cc.getExpectedProperty("RemovalConditions");
        removable =                                 cc.getExpectedProperty("Removable");
        replaceable =                               cc.getExpectedProperty("Replaceable");
        hotSwappable =                              cc.getExpectedProperty("HotSwappable");
        height =                                    cc.getExpectedProperty("Height");
        depth =                                     cc.getExpectedProperty("Depth");
        width =                                     cc.getExpectedProperty("Width");
        weight =                                    cc.getExpectedProperty("Weight");
        packageType =                               cc.getExpectedProperty("PackageType");
        otherPackageType =                          cc.getExpectedProperty("OtherPackageType");
        vendorCompatibilityStrings =                cc.getExpectedProperty("VendorCompatibilityStrings");
        cableManagementStrategy =                   cc.getExpectedProperty("CableManagementStrategy");
        servicePhilosophy =                         cc.getExpectedProperty("ServicePhilosophy");
        serviceDescriptions =                       cc.getExpectedProperty("ServiceDescriptions");
        lockPresent =                               cc.getExpectedProperty("LockPresent");
        audibleAlarm =                              cc.getExpectedProperty("AudibleAlarm");
        visibleAlarm =                              cc.getExpectedProperty("VisibleAlarm");
        securityBreach =                            cc.getExpectedProperty("SecurityBreach");
        breachDescription =                         cc.getExpectedProperty("BreachDescription");
        isLocked =                                  cc.getExpectedProperty("IsLocked");
        numberOfPowerCords =                        cc.getExpectedProperty("NumberOfPowerCords");
        currentRequiredOrProduced =                 cc.getExpectedProperty("CurrentRequiredOrProduced");
        heatGeneration =                            cc.getExpectedProperty("HeatGeneration");
        chassisTypes =                              cc.getExpectedProperty("ChassisTypes");
        typeDescriptions =                          cc.getExpectedProperty("TypeDescriptions");
        chassisPackageType =                        cc.getExpectedProperty("ChassisPackageType");
        chassisTypeDescription =                    cc.getExpectedProperty("ChassisTypeDescription");
        multipleSystemSupport =                     cc.getExpectedProperty("MultipleSystemSupport");
        rackMountable =                             cc.getExpectedProperty("RackMountable");
        inputCurrentType =                          cc.getExpectedProperty("InputCurrentType");
        otherInputCurrentType =                     cc.getExpectedProperty("OtherInputCurrentType");
        inputVoltage =                              cc.getExpectedProperty("InputVoltage");
        // DeviceID is the property that the provider's enumeration checks for a restriction and
        // writes as its three-part key.
        deviceID =                                  cc.getExpectedProperty("DeviceID");
        nodeWWID =                                  cc.getExpectedProperty("NodeWWID");


        // This captures the entry that is head before getProperties overwrites it, which is what
        // makes the new entry the list's front rather than a detached node.
        next = head;
        // The class is recorded after all lookups; the entry is not reachable from head until
        // getProperties assigns it.
        this.cc = cc;
    }


    /**
         * Find the properties for the given class
         * @param inCc class instance
         * @return the properties for the given class
         */
    private StorageDiskEnclosureProperties getPropertiesFor(CxClass inCc) {
        // Recursive walk: it returns this entry when its class is the same object; otherwise it
        // delegates to next and yields null past the tail. A lookup for the Nth entry from the
        // front makes N calls.
        return (cc == inCc) ? this : ((next==null) ? null : next.getPropertiesFor(inCc));
    }

    /**
     * Link to the entry that was head when this one was built; it is null for the first entry ever
     * created.
     */
    private StorageDiskEnclosureProperties next;

}
