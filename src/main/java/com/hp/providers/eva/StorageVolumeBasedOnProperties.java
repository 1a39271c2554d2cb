/*
 * Caches StorageVolumeBasedOn property handles per CxClass in a static singly linked list.
 * getProperties resolves Antecedent, Dependent, StartingAddress, EndingAddress and OrderIndex once
 * per class and returns the same object afterwards.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageVolumeBasedOn;

public class StorageVolumeBasedOnProperties implements StorageVolumeBasedOn {

    /**
     * Searches the list from head, matching cc by reference; on a miss it builds a new entry and
     * pushes it onto the front.
     */
    public static StorageVolumeBasedOnProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageVolumeBasedOnProperties props =
                    head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }

        return head = new StorageVolumeBasedOnProperties(cc);
    }
  
    private static StorageVolumeBasedOnProperties head = null;

    public CxProperty antecedent;

    public CxProperty dependent;

    public CxProperty startingAddress;

    public CxProperty endingAddress;

    public CxProperty orderIndex;
    
    private StorageVolumeBasedOnProperties next;

    public CxClass cc;


    private StorageVolumeBasedOnProperties(CxClass cc) {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        startingAddress = cc.getExpectedProperty("StartingAddress");
        endingAddress = cc.getExpectedProperty("EndingAddress");
        orderIndex = cc.getExpectedProperty("OrderIndex");
        // Links to the current head before getProperties makes this entry the new head.
        next = head;   
    }
    
    /**
     * Recurses along next until an entry holds the same CxClass reference, returning null at the
     * end of the list.
     */
    private StorageVolumeBasedOnProperties getPropertiesFor(CxClass cc) {
        return (this.cc == cc ? this
                : (next == null ? null: next.getPropertiesFor(cc)));
    }
    
}
