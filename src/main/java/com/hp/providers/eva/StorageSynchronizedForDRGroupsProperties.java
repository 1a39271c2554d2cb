/*
 * Caches, for each CxClass object, the CxProperty handles for the eight properties named in the
 * constructor, keeping them in a singly linked list that starts at a static head. getProperties
 * walks that list and, on a miss, builds a new entry that puts itself at the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSynchronizedForDRGroups;

public class StorageSynchronizedForDRGroupsProperties implements StorageSynchronizedForDRGroups
{
    public static StorageSynchronizedForDRGroupsProperties getProperties(CxClass cc)
    {
        // An empty cache (null head) skips the search and goes straight to creating the first
        // entry.
        if (head != null) {
            StorageSynchronizedForDRGroupsProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        // The constructor already stored the old head as next, so assigning head here prepends the
        // entry and keeps every earlier one reachable.
        return head = new StorageSynchronizedForDRGroupsProperties(cc);
    }

    private static StorageSynchronizedForDRGroupsProperties head = null;

    public CxClass cc;
    public CxProperty systemElement;
    public CxProperty syncedElement;
    public CxProperty whenSynced;
    public CxProperty syncMaintained;
    public CxProperty copyType;
    public CxProperty replicaType;
    public CxProperty syncState;
    public CxProperty copyPriority;
    private StorageSynchronizedForDRGroupsProperties next;

    private StorageSynchronizedForDRGroupsProperties(CxClass cc)
    {
        this.cc = cc;
        systemElement = cc.getExpectedProperty("SystemElement");
        syncedElement = cc.getExpectedProperty("SyncedElement");
        whenSynced = cc.getExpectedProperty("WhenSynced");
        syncMaintained = cc.getExpectedProperty("SyncMaintained");
        copyType = cc.getExpectedProperty("CopyType");
        replicaType = cc.getExpectedProperty("ReplicaType");
        syncState = cc.getExpectedProperty("SyncState");
        copyPriority = cc.getExpectedProperty("CopyPriority");
        next = head;
    }

    private StorageSynchronizedForDRGroupsProperties getPropertiesFor(CxClass cc)
    {
        // Matches by reference, not equals, so distinct CxClass objects always get separate
        // entries.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
