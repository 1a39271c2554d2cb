/*
 * Caches the two reference property handles of the association class, ManagedElement and
 * Capabilities, one object per CxClass. The objects live in a static list that getProperties
 * searches by identity and extends at the head when a class is not yet present.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

public class StorageConfigurationElementCapabilitiesProperties 
implements com.hp.cim.eva.StorageConfigurationElementCapabilities {
    public static StorageConfigurationElementCapabilitiesProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageConfigurationElementCapabilitiesProperties props =
                head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        // The constructor reads the old head into next before this assignment runs, so the new
        // object is prepended in front of the existing list.
        return head = new StorageConfigurationElementCapabilitiesProperties(cc);
    }

    private static StorageConfigurationElementCapabilitiesProperties head = null;

    public CxClass cc;
    private StorageConfigurationElementCapabilitiesProperties next;

    public CxProperty managedElement;
    public CxProperty capabilities;
    private StorageConfigurationElementCapabilitiesProperties(CxClass cc) {
        this.cc = cc;
        this.managedElement = cc.getExpectedProperty("ManagedElement");
        this.capabilities = cc.getExpectedProperty("Capabilities");

        this.next = head;
    }

    private StorageConfigurationElementCapabilitiesProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
}
