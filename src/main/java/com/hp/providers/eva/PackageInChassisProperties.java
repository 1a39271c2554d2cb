/*
 * Caches the GroupComponent, PartComponent and LocationWithinContainer property handles for each
 * CxClass in a static linked list, so later getProperties calls for that class reuse the entry
 * instead of looking the properties up again.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.PackageInChassis;

public class PackageInChassisProperties implements PackageInChassis {
    
    public static PackageInChassisProperties getProperties(CxClass cc) {
        if (head != null) {
            PackageInChassisProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        // A new entry is prepended only when no entry for this exact CxClass object exists.
        return head = new PackageInChassisProperties(cc);
    }

    private static PackageInChassisProperties head = null;

    public CxClass cc;
    private PackageInChassisProperties next;
    public CxProperty groupComponent;
    public CxProperty partComponent;
    public CxProperty locationWithinContainer;

    private PackageInChassisProperties(CxClass cc) {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        this.locationWithinContainer = cc.getExpectedProperty("LocationWithinContainer");
        // Links to the old head; getProperties then stores this entry as the new head.
        this.next = head;
    }

    private PackageInChassisProperties getPropertiesFor(CxClass cc) {
        // Recursion depth grows with the number of cached classes.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }

}
