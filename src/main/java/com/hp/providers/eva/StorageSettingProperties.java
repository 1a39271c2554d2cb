/*
 * Caches, for each CIM class, the handles of its StorageSetting properties, so each class's
 * properties are looked up once. These cover the descriptive properties, the minimum, maximum and
 * goal values for data redundancy, package redundancy and delta reservation, and ChangeableType.
 * getProperties searches a linked list of entries from head, comparing classes by identity. On a
 * miss it builds an entry, which the constructor links in front of the current head, and then
 * stores it as the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSetting;

public class StorageSettingProperties implements StorageSetting
{
    public static StorageSettingProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            StorageSettingProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new StorageSettingProperties(cc);
    }
    /**
     * Holds the most recently created entry; it stays null until the first lookup for any class.
     */
    private static StorageSettingProperties head = null;
    public CxClass cc;
    private StorageSettingProperties next;
    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty instanceID;
    public CxProperty noSinglePointOfFailure;
    public CxProperty dataRedundancyMax;
    public CxProperty dataRedundancyMin;
    public CxProperty dataRedundancyGoal;
    public CxProperty packageRedundancyMax;
    public CxProperty packageRedundancyMin;
    public CxProperty packageRedundancyGoal;
    public CxProperty deltaReservationMax;
    public CxProperty deltaReservationMin;
    public CxProperty deltaReservationGoal;
    public CxProperty changeableType;

    private StorageSettingProperties(CxClass cc)
    {
        this.cc = cc;
        caption = cc.getExpectedProperty("Caption");
        description = cc.getExpectedProperty("Description");
        elementName = cc.getExpectedProperty("ElementName");
        instanceID = cc.getExpectedProperty("InstanceID");
        noSinglePointOfFailure = cc.getExpectedProperty("NoSinglePointOfFailure");
        dataRedundancyMax = cc.getExpectedProperty("DataRedundancyMax");
        dataRedundancyMin = cc.getExpectedProperty("DataRedundancyMin");
        dataRedundancyGoal = cc.getExpectedProperty("DataRedundancyGoal");
        packageRedundancyMax = cc.getExpectedProperty("PackageRedundancyMax");
        packageRedundancyMin = cc.getExpectedProperty("PackageRedundancyMin");
        packageRedundancyGoal = cc.getExpectedProperty("PackageRedundancyGoal");
        deltaReservationMax = cc.getExpectedProperty("DeltaReservationMax");
        deltaReservationMin = cc.getExpectedProperty("DeltaReservationMin");
        deltaReservationGoal = cc.getExpectedProperty("DeltaReservationGoal");
        changeableType = cc.getExpectedProperty("ChangeableType");
        // Joins this entry to the existing chain. Because getProperties then stores it in head,
        // newer entries are found first.
        next = head;
    }

    /**
     * Returns this entry if it was made for the same CxClass object, otherwise asks the next
     * entry. It returns null when the chain ends.
     */
    private StorageSettingProperties getPropertiesFor(CxClass cc)
    {
        return
            this.cc == cc
                ? this
                : (next == null)
                    ? null
                    : next.getPropertiesFor(cc);
    }
}
