/*
 * Caches, per CxClass, the CxProperty handles of the protocol-controller-to-disk-port association
 * in a static singly linked list. getProperties walks the list from head. When the class is not
 * found, it builds a new entry that links to the old head and becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerForDiskPort;

public class ProtocolControllerForDiskPortProperties implements ProtocolControllerForDiskPort {

    public static ProtocolControllerForDiskPortProperties getProperties(CxClass cc) {
        if (head != null) {
            ProtocolControllerForDiskPortProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProtocolControllerForDiskPortProperties(cc);
    }
    
    private static ProtocolControllerForDiskPortProperties head = null;

    public CxClass cc;
    private ProtocolControllerForDiskPortProperties next;
    
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty deviceNumber;
    public CxProperty accessPriority;
    public CxProperty accessState;

    private ProtocolControllerForDiskPortProperties(CxClass cc) {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        deviceNumber = cc.getExpectedProperty("DeviceNumber");
        accessPriority = cc.getExpectedProperty("AccessPriority");
        accessState = cc.getExpectedProperty("AccessState");
        next = head;
    }

    private ProtocolControllerForDiskPortProperties getPropertiesFor(CxClass cc) {
        // Matches by reference identity, so two distinct CxClass objects get separate entries;
        // recursion depth grows with the list length.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
