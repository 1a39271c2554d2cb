/*
 * Caches, for each CxClass, the CxProperty handles of the canned storage setting class, so each
 * property name is resolved only once per class. getProperties searches a singly linked list that
 * starts at the static head, using getPropertiesFor, which compares classes by reference. On a
 * miss it builds a new entry, whose constructor links it in front of the old head, and the new
 * entry then becomes the head. Entries are never removed from the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.CannedStorageSetting;

public class CannedStorageSettingProperties implements CannedStorageSetting
{
    /**
     * Example: the first call with class A finds head null, so it creates entry A and makes it the
     * head. A call with B walks A, misses, creates B with next pointing to A, and makes B the
     * head. A later call with A walks B, then A, and returns the cached entry.
     */
    public static CannedStorageSettingProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            CannedStorageSettingProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        // The constructor runs before head is reassigned, so its next = head still captures the
        // previous list.
        return head = new CannedStorageSettingProperties(cc);
    }
    private static CannedStorageSettingProperties head = null;
    /**
     * The class this entry was built for, also the key that getPropertiesFor matches by identity.
     */
    public CxClass cc;
    private CannedStorageSettingProperties next;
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
    public CxProperty extentStripeLength;
    public CxProperty extentStripeLengthMin;
    public CxProperty extentStripeLengthMax;
    public CxProperty parityLayout;
    public CxProperty userDataStripeDepth;
    public CxProperty userDataStripeDepthMin;
    public CxProperty userDataStripeDepthMax;
    public CxProperty incrementalDeltas;
    public CxProperty persistentReplica;
    public CxProperty useReplicationBuffer;
    public CxProperty initialSynchronization;
    public CxProperty replicationPriority;
    public CxProperty spaceLimit;
    public CxProperty spaceLimitWarningThreshold;
    public CxProperty lowSpaceWarningThreshold;
    public CxProperty storageExtentInitialUsage;
    public CxProperty storagePoolInitialUsage;


    /**
     * Each handle is requested from cc by the exact CIM property name shown, so a rename in the
     * class must be matched here.
     */
    private CannedStorageSettingProperties(CxClass cc)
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
        extentStripeLength = cc.getExpectedProperty("ExtentStripeLength");
        extentStripeLengthMin = cc.getExpectedProperty("ExtentStripeLengthMin");
        extentStripeLengthMax = cc.getExpectedProperty("ExtentStripeLengthMax");
        parityLayout = cc.getExpectedProperty("ParityLayout");
        userDataStripeDepth = cc.getExpectedProperty("UserDataStripeDepth");
        userDataStripeDepthMin = cc.getExpectedProperty("UserDataStripeDepthMin");
        userDataStripeDepthMax = cc.getExpectedProperty("UserDataStripeDepthMax");
        incrementalDeltas = cc.getExpectedProperty("IncrementalDeltas");
        persistentReplica = cc.getExpectedProperty("PersistentReplica");
        useReplicationBuffer = cc.getExpectedProperty("UseReplicationBuffer");
        initialSynchronization = cc.getExpectedProperty("InitialSynchronization");
        replicationPriority = cc.getExpectedProperty("ReplicationPriority");
        spaceLimit = cc.getExpectedProperty("SpaceLimit");
        spaceLimitWarningThreshold = cc.getExpectedProperty("SpaceLimitWarningThreshold");
        lowSpaceWarningThreshold = cc.getExpectedProperty("LowSpaceWarningThreshold");
        storageExtentInitialUsage = cc.getExpectedProperty("StorageExtentInitialUsage");
        storagePoolInitialUsage = cc.getExpectedProperty("StoragePoolInitialUsage");
        // Links this entry in front of the existing list; it relies on getProperties assigning
        // head only after construction returns.
        next = head;
    }

    /**
     * Recurses down next until it finds the same CxClass reference or reaches the end and returns
     * null. A distinct but equal CxClass object does not match and gets its own entry.
     */
    private CannedStorageSettingProperties getPropertiesFor(CxClass cc)
    {
        return this.cc == cc ? this : this.next == null ? null : this.next.getPropertiesFor(cc);
    }
}
