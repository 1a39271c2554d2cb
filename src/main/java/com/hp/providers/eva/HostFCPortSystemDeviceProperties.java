/*
 * Caches the GroupComponent and PartComponent reference properties of a class, one entry per class
 * object. Entries sit in a static chain that getProperties searches by reference identity and
 * extends at the head on a miss, as the other property caches here do.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostFCPortSystemDevice;

public class HostFCPortSystemDeviceProperties implements HostFCPortSystemDevice {
    public static HostFCPortSystemDeviceProperties getProperties(CxClass cc) {
        if ( head != null ) {
            HostFCPortSystemDeviceProperties props = head.getPropertiesFor(cc);
            if ( props != null ) {
                return props;
            }
        }
        
        return head = new HostFCPortSystemDeviceProperties(cc);
    }
    private static HostFCPortSystemDeviceProperties head = null;

    public CxClass cc;

    public CxProperty groupComponent;
    public CxProperty partComponent;
    
    private HostFCPortSystemDeviceProperties next;

    private HostFCPortSystemDeviceProperties(CxClass cc) {
        this.cc = cc;
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent = cc.getExpectedProperty("PartComponent");
        // Captures the current head as next, so once getProperties assigns this entry as head it
        // sits in front of all earlier ones.
        next = head;
    }

    private HostFCPortSystemDeviceProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
