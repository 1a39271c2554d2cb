/*
 * Caches, for each CxClass passed in, the CxProperty handles of the generated storage setting
 * properties, looked up once by name. Entries sit on a static linked list that starts at head and
 * is searched by class reference. A miss builds a new entry that links the old head and then
 * becomes head. The provider in this package reads instanceID and the redundancy, delta
 * reservation and changeable type handles from here when it builds and filters instances.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.GeneratedStorageSetting;

public class GeneratedStorageSettingProperties
    implements GeneratedStorageSetting
{
    /**
     * Returns the existing entry whose cc is the same object as the argument; otherwise creates
     * one. Example: after calls with A then B the list is B to A, and a second call with A returns
     * the first A entry without building a new one.
     */
    public static GeneratedStorageSettingProperties getProperties(CxClass cc) {
        if (head!=null) {
	    GeneratedStorageSettingProperties props = head.getPropertiesFor(cc);
	    if (props!=null)
		return props;
	}
	// Construction reads the old head into next before this assignment replaces it.
	return head = new GeneratedStorageSettingProperties(cc);
    }
    
    /**
     * Newest entry, or null before the first call.
     */
    private static GeneratedStorageSettingProperties head = null;
    
    /**
     * Key for lookup, compared with == rather than equals.
     */
    public CxClass cc;
    /**
     * Older entry, null at the list's end.
     */
    private GeneratedStorageSettingProperties next;
    
	/**
	 * Each handle is resolved from the field name with its first letter capitalized, e.g.
	 * instanceID from "InstanceID".
	 */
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
     * Only getProperties calls this, so each entry built is also linked into the list.
     */
    private GeneratedStorageSettingProperties(CxClass cc) {
	this.cc = cc;
	this.caption = cc.getExpectedProperty("Caption");
	this.description = cc.getExpectedProperty("Description");
	this.elementName = cc.getExpectedProperty("ElementName");
	this.instanceID = cc.getExpectedProperty("InstanceID");
	this.noSinglePointOfFailure = cc.getExpectedProperty("NoSinglePointOfFailure");
	this.dataRedundancyMax = cc.getExpectedProperty("DataRedundancyMax");
	this.dataRedundancyMin = cc.getExpectedProperty("DataRedundancyMin");
	this.dataRedundancyGoal = cc.getExpectedProperty("DataRedundancyGoal");
	this.packageRedundancyMax = cc.getExpectedProperty("PackageRedundancyMax");
	this.packageRedundancyMin = cc.getExpectedProperty("PackageRedundancyMin");
	this.packageRedundancyGoal = cc.getExpectedProperty("PackageRedundancyGoal");
	this.deltaReservationMax = cc.getExpectedProperty("DeltaReservationMax");
	this.deltaReservationMin = cc.getExpectedProperty("DeltaReservationMin");
	this.deltaReservationGoal = cc.getExpectedProperty("DeltaReservationGoal");
	this.changeableType = cc.getExpectedProperty("ChangeableType");
	this.extentStripeLength = cc.getExpectedProperty("ExtentStripeLength");
	this.extentStripeLengthMin = cc.getExpectedProperty("ExtentStripeLengthMin");
	this.extentStripeLengthMax = cc.getExpectedProperty("ExtentStripeLengthMax");
	this.parityLayout = cc.getExpectedProperty("ParityLayout");
	this.userDataStripeDepth = cc.getExpectedProperty("UserDataStripeDepth");
	this.userDataStripeDepthMin = cc.getExpectedProperty("UserDataStripeDepthMin");
	this.userDataStripeDepthMax = cc.getExpectedProperty("UserDataStripeDepthMax");
	this.incrementalDeltas = cc.getExpectedProperty("IncrementalDeltas");
	this.persistentReplica = cc.getExpectedProperty("PersistentReplica");
	this.useReplicationBuffer = cc.getExpectedProperty("UseReplicationBuffer");
	this.initialSynchronization = cc.getExpectedProperty("InitialSynchronization");
	this.replicationPriority = cc.getExpectedProperty("ReplicationPriority");
	this.spaceLimit = cc.getExpectedProperty("SpaceLimit");
	this.spaceLimitWarningThreshold = cc.getExpectedProperty("SpaceLimitWarningThreshold");
	this.lowSpaceWarningThreshold = cc.getExpectedProperty("LowSpaceWarningThreshold");
	this.storageExtentInitialUsage = cc.getExpectedProperty("StorageExtentInitialUsage");
	this.storagePoolInitialUsage = cc.getExpectedProperty("StoragePoolInitialUsage");

	// Prepends this entry ahead of the current head.
	this.next = head;
    }
    
    /**
     * Walks toward older entries recursively and yields null once next runs out.
     */
    private GeneratedStorageSettingProperties getPropertiesFor(CxClass cc) {
	return
	    (this.cc == cc) ? this :
	    (next == null) ? null :
	    next.getPropertiesFor(cc);
    }

}
