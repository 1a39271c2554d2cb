/*
 * Caches the GroupComponent, PartComponent and LocationWithinContainer property handles for each
 * CxClass in a static singly linked list that starts at head. getProperties searches the list by
 * CxClass identity through getPropertiesFor. When no entry matches, it builds a new entry that
 * links to the current head and becomes the new head, so later calls for the same class reuse it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskEnclosureModule;

public class DiskEnclosureModuleProperties implements DiskEnclosureModule {

    public static DiskEnclosureModuleProperties getProperties(CxClass cc) {
        if (head != null) {
            DiskEnclosureModuleProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }

        // The constructor stores the old head in next before this assignment, so earlier entries
        // stay reachable behind the new one.
        return head = new DiskEnclosureModuleProperties(cc);
    }

    /**
     * Head of the list of cached properties, one entry per class.
     */
    private static DiskEnclosureModuleProperties head = null;

    public CxClass cc;

    private DiskEnclosureModuleProperties next;

    /**
     * GroupComponent : Expected reference property.
     */
    public CxProperty groupComponent;

    /**
     * PartComponent : Expected reference property.
     */
    public CxProperty partComponent;

    /**
     * LocationWithinContainer : Expected property.
     */
    public CxProperty locationWithinContainer;

    private DiskEnclosureModuleProperties(CxClass cc) {
        this.cc = cc;
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent = cc.getExpectedProperty("PartComponent");
        locationWithinContainer = cc.getExpectedProperty("LocationWithinContainer");
        this.next = head;
    }

    private DiskEnclosureModuleProperties getPropertiesFor(CxClass cc) {
        // Matches by identity, so two distinct but equal CxClass objects get separate entries.
        if (this.cc == cc) {
            return this;
        } else {
            // Returns null at the end of the list, which makes getProperties create a new entry.
            return this.next == null ? null : next.getPropertiesFor(cc);
        }
    }

}
