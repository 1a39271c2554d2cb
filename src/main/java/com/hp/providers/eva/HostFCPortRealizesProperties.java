/*
 * Caches the Antecedent and Dependent reference properties of a class, one entry per class object.
 * Entries sit in a static chain that getProperties searches by reference identity and extends at
 * the head on a miss, like the host port property cache.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostFCPortRealizes;

public class HostFCPortRealizesProperties implements HostFCPortRealizes {
    public static HostFCPortRealizesProperties getProperties(CxClass cc) {
        if ( head != null ) {
            HostFCPortRealizesProperties props = head.getPropertiesFor(cc);
            if ( props != null ) {
                return props;
            }
        }
        
        return head = new HostFCPortRealizesProperties(cc);
    }
    private static HostFCPortRealizesProperties head = null;

    public CxClass cc;

    public CxProperty antecedent;
    public CxProperty dependent;
    
    private HostFCPortRealizesProperties next;

    private HostFCPortRealizesProperties(CxClass cc) {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        // Links the previous head behind this entry before getProperties makes it the head.
        next = head;
    }

    private HostFCPortRealizesProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
