/*
 * Resolves and caches, per CxClass, the eight CxProperty handles of the clone synchronization
 * association. These run from the SystemElement and SyncedElement endpoints to copy type, replica
 * type, sync state and copy priority. Entries form a static singly linked list: getProperties
 * searches it by class reference and, on a miss, builds a new entry and makes it the head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSynchronizedForClone;

public class StorageSynchronizedForCloneProperties implements StorageSynchronizedForClone {

    public static StorageSynchronizedForCloneProperties
	getProperties(CxClass  cc) {
	if (head != null) {
	    StorageSynchronizedForCloneProperties props =
		head.getPropertiesFor(cc);
	    if (props != null)
		return props;
	}
	return head =
	    new StorageSynchronizedForCloneProperties(cc);
    }

    private static StorageSynchronizedForCloneProperties head = null;

    public CxClass cc;

    private StorageSynchronizedForCloneProperties next;

    public CxProperty systemElement;
    public CxProperty syncedElement;
    public CxProperty whenSynced;
    public CxProperty syncMaintained;
    public CxProperty copyType;
    public CxProperty replicaType;
    public CxProperty syncState;
    public CxProperty copyPriority;

    private StorageSynchronizedForCloneProperties(CxClass  cc) {
	this.cc = cc;
	systemElement = cc.getExpectedProperty("SystemElement");
	syncedElement = cc.getExpectedProperty("SyncedElement");
	whenSynced = cc.getExpectedProperty("WhenSynced");
	syncMaintained = cc.getExpectedProperty("SyncMaintained");
	copyType = cc.getExpectedProperty("CopyType");
	replicaType = cc.getExpectedProperty("ReplicaType");
	syncState = cc.getExpectedProperty("SyncState");
	copyPriority = cc.getExpectedProperty("CopyPriority");
	// Linking to the current head before getProperties reassigns head keeps every earlier entry
	// reachable.
	next = head;
    }

    private StorageSynchronizedForCloneProperties getPropertiesFor(CxClass  cc) {
	// Reference comparison, so a different CxClass object with the same name gets its own entry.
	return this.cc == cc? this :
	    next == null? null :
	    next.getPropertiesFor(cc);
    }
}
