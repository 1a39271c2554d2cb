/*
 * Keeps a static list of CxProperty handle sets for the protocol-controller-to-port association,
 * one entry per CxClass object. getProperties returns a matching entry when there is one and
 * otherwise prepends a new one. This way the handles are resolved only once for each class object.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerForPort;

public class ProtocolControllerForPortProperties implements ProtocolControllerForPort {

    public static ProtocolControllerForPortProperties getProperties(CxClass cc) {
        if (head != null) {
            ProtocolControllerForPortProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProtocolControllerForPortProperties(cc);
    }
    
    private static ProtocolControllerForPortProperties head = null;

    public CxClass cc;
    private ProtocolControllerForPortProperties next;
    
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty deviceNumber;
    public CxProperty accessPriority;
    public CxProperty accessState;

    private ProtocolControllerForPortProperties(CxClass cc) {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        deviceNumber = cc.getExpectedProperty("DeviceNumber");
        accessPriority = cc.getExpectedProperty("AccessPriority");
        accessState = cc.getExpectedProperty("AccessState");
        // Captures the current head before getProperties assigns the new object to head, which is
        // how entries are prepended.
        next = head;
    }

    private ProtocolControllerForPortProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
