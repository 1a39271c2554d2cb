/*
 * Caches, per CxClass, the CxProperty handles of the protocol-controller-to-unit association in a
 * static linked list starting at head; this set also includes DeviceAccess. A lookup walks the
 * list by reference identity. A miss constructs a new entry that becomes the head and points to
 * the previous one.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerForUnit;

public class ProtocolControllerForUnitProperties implements ProtocolControllerForUnit {

    /**
     * Repeated calls with the same CxClass object return the same instance, while a class object
     * not yet listed adds a new entry.
     */
    public static ProtocolControllerForUnitProperties getProperties(CxClass cc) {
        if (head != null) {
            ProtocolControllerForUnitProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProtocolControllerForUnitProperties(cc);
    }
    
    private static ProtocolControllerForUnitProperties head = null;

    public CxClass cc;
    private ProtocolControllerForUnitProperties next;
    
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty deviceNumber;
    public CxProperty accessPriority;
    public CxProperty accessState;
    public CxProperty deviceAccess;

    private ProtocolControllerForUnitProperties(CxClass cc) {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        deviceNumber = cc.getExpectedProperty("DeviceNumber");
        accessPriority = cc.getExpectedProperty("AccessPriority");
        accessState = cc.getExpectedProperty("AccessState");
        deviceAccess = cc.getExpectedProperty("DeviceAccess");
        next = head;
    }

    private ProtocolControllerForUnitProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
