/*
 * Holds CxProperty handles for the StorageSynchronized properties of a class, cached per CxClass
 * in a singly linked list. getProperties walks the list from head and compares classes by
 * reference. On a miss it builds a new entry, whose constructor links it in front of the old head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSynchronized;

public class StorageSynchronizedProperties implements StorageSynchronized {
    public static StorageSynchronizedProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageSynchronizedProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        
        // The assignment runs after the constructor has set next to the old head, so the new entry
        // becomes the front of the list.
        return head = new StorageSynchronizedProperties(cc);
    }
    
    private static StorageSynchronizedProperties head = null;
    
    public CxClass cc;
    public CxProperty systemElement;
    public CxProperty syncedElement;
    public CxProperty whenSynced;
    public CxProperty syncMaintained;
    public CxProperty copyType;
	public CxProperty replicaType;
	public CxProperty syncState;
	public CxProperty copyPriority;
	public CxProperty resyncProgressPercent;
    
    private StorageSynchronizedProperties next;
    
    private StorageSynchronizedProperties(CxClass cc) {
        this.cc = cc;
        systemElement = cc.getExpectedProperty("SystemElement");
        syncedElement = cc.getExpectedProperty("SyncedElement");
        whenSynced = cc.getExpectedProperty("WhenSynced");
        syncMaintained = cc.getExpectedProperty("SyncMaintained");
        copyType = cc.getExpectedProperty("CopyType");
        replicaType = cc.getExpectedProperty("ReplicaType");
        syncState = cc.getExpectedProperty("SyncState");
        copyPriority = cc.getExpectedProperty("CopyPriority");
        resyncProgressPercent = cc.getExpectedProperty("ResyncProgressPercent");

        // Links to the current head before getProperties replaces it, so no earlier entry is lost.
        next = head;
    }
    
    private StorageSynchronizedProperties getPropertiesFor(CxClass cc) {
        // Recursive walk by object identity; its depth grows with the number of distinct classes
        // cached.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc); 
    }
}
