/*
 * Resolves and caches, for each CxClass object, the CxProperty handles of the storage processor
 * card properties: the general element, physical package and card attributes, plus NameFormat and
 * ControllerPolicyMemory. Callers go through getProperties, which searches a static list of cached
 * entries by reference equality on cc. Only when no entry matches does the private constructor
 * run, calling getExpectedProperty once per property and linking the entry in front of the current
 * head. Later calls for the same class object then reuse those handles without looking them up
 * again.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageProcessorCard;

public class StorageProcessorCardProperties
    implements StorageProcessorCard
{
    /**
     * On a hit the existing entry comes back unchanged. On a miss, or when head is null because
     * nothing has been cached yet, a new entry is built and stored in head. For example, requests
     * for classes X, Y, then X leave the list as Y -> X, and the third call finds X on its second
     * step.
     */
    public static StorageProcessorCardProperties getProperties( CxClass cc )
    {
        if (head != null)
        {
            StorageProcessorCardProperties props =
                head.getPropertiesFor( cc );
            if (props != null)
                return props;
        }

        return head = new StorageProcessorCardProperties( cc );
    }


    /**
     * Front of the cache list, holding the most recently created entry; each new entry links to
     * the one before it.
     */
    private static StorageProcessorCardProperties head = null;

    /**
     * Class these handles were fetched from; getPropertiesFor compares it with ==, so an equal but
     * distinct CxClass object gets its own entry.
     */
    public CxClass cc;
    private StorageProcessorCardProperties next;

    /**
     * Each handle is fetched once in the constructor from the property whose name is the field
     * name with its first letter capitalised, such as "Caption" for caption.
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
    /**
     * Unlike the others, sku is fetched under the name "SKU", not "Sku".
     */
    public CxProperty hostingBoard;
    public CxProperty slotLayout;
    public CxProperty requiresDaughterBoard;
    public CxProperty specialRequirements;
    public CxProperty requirementsDescription;
    public CxProperty operatingVoltages;
    public CxProperty firmwareVersion;

    /**
     * Two properties fetched after the common ones, the same way, from the names NameFormat and
     * ControllerPolicyMemory.
     */
    public CxProperty nameFormat;
    public CxProperty controllerPolicyMemory;


    /**
     * Private, so new entries come only from getProperties, which puts each one on the list as
     * soon as it is built.
     */
    private StorageProcessorCardProperties( CxClass cc )
    {
	this.cc = cc;

        caption                      = cc.getExpectedProperty( "Caption" );
        description                  = cc.getExpectedProperty( "Description" );
        elementName                  = cc.getExpectedProperty( "ElementName" );
        installDate                  = cc.getExpectedProperty( "InstallDate" );
        name                         = cc.getExpectedProperty( "Name" );
        operationalStatus            = cc.getExpectedProperty( "OperationalStatus" );
        statusDescriptions           = cc.getExpectedProperty( "StatusDescriptions" );
        status                       = cc.getExpectedProperty( "Status" );
        healthState                  = cc.getExpectedProperty( "HealthState" );
        tag                          = cc.getExpectedProperty( "Tag" );
        creationClassName            = cc.getExpectedProperty( "CreationClassName" );
        manufacturer                 = cc.getExpectedProperty( "Manufacturer" );
        model                        = cc.getExpectedProperty( "Model" );
        sku                          = cc.getExpectedProperty( "SKU" );
        serialNumber                 = cc.getExpectedProperty( "SerialNumber" );
        version                      = cc.getExpectedProperty( "Version" );
        partNumber                   = cc.getExpectedProperty( "PartNumber" );
        otherIdentifyingInfo         = cc.getExpectedProperty( "OtherIdentifyingInfo" );
        poweredOn                    = cc.getExpectedProperty( "PoweredOn" );
        manufactureDate              = cc.getExpectedProperty( "ManufactureDate" );
        vendorEquipmentType          = cc.getExpectedProperty( "VendorEquipmentType" );
        userTracking                 = cc.getExpectedProperty( "UserTracking" );
        canBeFRUed                   = cc.getExpectedProperty( "CanBeFRUed" );
        removalConditions            = cc.getExpectedProperty( "RemovalConditions" );
        removable                    = cc.getExpectedProperty( "Removable" );
        replaceable                  = cc.getExpectedProperty( "Replaceable" );
        hotSwappable                 = cc.getExpectedProperty( "HotSwappable" );
        height                       = cc.getExpectedProperty( "Height" );
        depth                        = cc.getExpectedProperty( "Depth" );
        width                        = cc.getExpectedProperty( "Width" );
        weight                       = cc.getExpectedProperty( "Weight" );
        packageType                  = cc.getExpectedProperty( "PackageType" );
        otherPackageType             = cc.getExpectedProperty( "OtherPackageType" );
        vendorCompatibilityStrings   = cc.getExpectedProperty( "VendorCompatibilityStrings" );
        hostingBoard                 = cc.getExpectedProperty( "HostingBoard" );
        slotLayout                   = cc.getExpectedProperty( "SlotLayout" );
        requiresDaughterBoard        = cc.getExpectedProperty( "RequiresDaughterBoard" );
        specialRequirements          = cc.getExpectedProperty( "SpecialRequirements" );
        requirementsDescription      = cc.getExpectedProperty( "RequirementsDescription" );
        operatingVoltages            = cc.getExpectedProperty( "OperatingVoltages" );
        firmwareVersion              = cc.getExpectedProperty( "FirmwareVersion" );

        nameFormat                   = cc.getExpectedProperty( "NameFormat" );
        controllerPolicyMemory       = cc.getExpectedProperty( "ControllerPolicyMemory" );

        // head still refers to the previous front of the list here, because getProperties assigns
        // the new object to head only after this constructor returns.
        next = head;
    }


    /**
     * Checks this entry, then hands the search to next; the chain ends when next is null, which
     * yields null and tells getProperties to build a new entry.
     */
    private StorageProcessorCardProperties getPropertiesFor( CxClass cc )
    {
        return this.cc == cc ? this
            : next == null ? null
            : next.getPropertiesFor( cc );
    }
}
