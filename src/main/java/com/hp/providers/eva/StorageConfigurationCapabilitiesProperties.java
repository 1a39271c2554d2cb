/*
 * Caches, per CIM class, the property handles a StorageConfigurationCapabilities provider needs to
 * read and write instance values. Entries form a singly linked list from the static head, one
 * entry per distinct CxClass object. getProperties searches that list and builds a new entry only
 * on a miss, so repeated calls with the same class return the same object. The list only grows and
 * is never trimmed.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageConfigurationCapabilities;

public class StorageConfigurationCapabilitiesProperties implements StorageConfigurationCapabilities 
{
    public static StorageConfigurationCapabilitiesProperties getProperties(CxClass cc)
    {
	// With classes A then B requested, the list is B then A. A later request for A walks past B
	// and returns the existing A entry.
	if (head != null) {
	    StorageConfigurationCapabilitiesProperties props = head.getPropertiesFor(cc);
	    if (props != null)
		return props;
	}
	// The constructor captures the current head as next before this assignment makes the new entry
	// the head; reversing that order would lose the rest of the list.
	return head = new StorageConfigurationCapabilitiesProperties(cc);
    }

    private static StorageConfigurationCapabilitiesProperties head = null;

    public CxClass cc;
    private StorageConfigurationCapabilitiesProperties next;

    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty instanceID;
    public CxProperty supportedAsynchronousActions;
    public CxProperty supportedSynchronousActions;
    public CxProperty supportedStorageElementTypes;
    public CxProperty supportedStoragePoolFeatures;
    public CxProperty supportedStorageElementFeatures;
    public CxProperty supportedCopyTypes;
    public CxProperty initialReplicationState;
    public CxProperty supportedStorageElementUsage;
    public CxProperty clientSettableElementUsage;
    public CxProperty supportedStoragePoolUsage;
    public CxProperty clientSettablePoolUsage;
    

    /**
     * All fifteen properties are resolved up front through getExpectedProperty, so a class missing
     * any of them fails here rather than when a value is later read or set.
     */
    private StorageConfigurationCapabilitiesProperties(CxClass cc)
    {
	this.cc = cc;
	caption = cc.getExpectedProperty("Caption");
	description = cc.getExpectedProperty("Description");
	elementName = cc.getExpectedProperty("ElementName");
	instanceID = cc.getExpectedProperty("InstanceID");
	supportedAsynchronousActions = cc.getExpectedProperty("SupportedAsynchronousActions");
	supportedSynchronousActions = cc.getExpectedProperty("SupportedSynchronousActions");
	supportedStorageElementTypes = cc.getExpectedProperty("SupportedStorageElementTypes");
	supportedStoragePoolFeatures = cc.getExpectedProperty("SupportedStoragePoolFeatures");
	supportedStorageElementFeatures = cc.getExpectedProperty("SupportedStorageElementFeatures");
	supportedCopyTypes = cc.getExpectedProperty("SupportedCopyTypes");
	initialReplicationState = cc.getExpectedProperty("InitialReplicationState");
	supportedStorageElementUsage = cc.getExpectedProperty("SupportedStorageElementUsage");
	clientSettableElementUsage = cc.getExpectedProperty("ClientSettableElementUsage");
	supportedStoragePoolUsage = cc.getExpectedProperty("SupportedStoragePoolUsage");
	clientSettablePoolUsage = cc.getExpectedProperty("ClientSettablePoolUsage");
	next = head;
    }

    /**
     * Matches by object identity, not equality. The search is recursive, one call per list entry,
     * and returns null once it passes the last entry.
     */
    private StorageConfigurationCapabilitiesProperties getPropertiesFor(CxClass cc)
    {
	return this.cc == cc
	    ? this
	    : next == null 
	    ? null
	    : next.getPropertiesFor(cc);
    }

}
