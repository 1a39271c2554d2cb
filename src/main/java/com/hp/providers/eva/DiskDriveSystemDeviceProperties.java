/*
 * Caches the GroupComponent and PartComponent property handles for each CxClass in a static singly
 * linked list that starts at head. getProperties searches the list and, when no entry matches,
 * builds a new entry that links to the current head and then becomes the head, so a class is
 * resolved once and found again on later calls.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskDriveSystemDevice;

public class DiskDriveSystemDeviceProperties implements DiskDriveSystemDevice {

    public static DiskDriveSystemDeviceProperties getProperties(CxClass cc) {
        if (head != null) {
            DiskDriveSystemDeviceProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }

        // The constructor copies head into next before this assignment, which puts the new entry
        // at the front of the list.
        return head = new DiskDriveSystemDeviceProperties(cc);
    }

    /**
     * Head of the list of cached properties, one entry per class.
     */
    private static DiskDriveSystemDeviceProperties head = null;

    public CxClass cc;

    private DiskDriveSystemDeviceProperties next;

    /**
     * GroupComponent : Expected reference property.
     */
    public CxProperty groupComponent;

    /**
     * PartComponent : Expected reference property.
     */
    public CxProperty partComponent;

    private DiskDriveSystemDeviceProperties(CxClass cc) {
        this.cc = cc;
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent = cc.getExpectedProperty("PartComponent");
        this.next = head;
    }

    private DiskDriveSystemDeviceProperties getPropertiesFor(CxClass cc) {
        // Matches by identity, so two distinct but equal CxClass objects get separate entries.
        if (this.cc == cc) {
            return this;
        } else {
            // Recursion reaches the tail and returns null on a miss, which makes getProperties
            // create a new entry.
            return this.next == null ? null : next.getPropertiesFor(cc);
        }
    }

}
