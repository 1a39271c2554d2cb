/*
 * Keeps one set of property handles for each CxClass in a static linked list. getProperties
 * searches the list from head, matching by class identity. On a miss it builds a new entry and
 * puts it at the front of the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageReplicationElementCapabilities;

public class StorageReplicationElementCapabilitiesProperties 
	implements StorageReplicationElementCapabilities {

	public static StorageReplicationElementCapabilitiesProperties getProperties(CxClass cc) {
        if (head != null) {
            StorageReplicationElementCapabilitiesProperties props = head.getPropertiesFor(cc);
            if (props != null) {
            	return props;
            }
        }

        // The constructor links the new entry to the old head, so this assignment puts it at the
        // front and keeps every earlier entry reachable.
        head = new StorageReplicationElementCapabilitiesProperties(cc);
        return head;
	}
	
    private static StorageReplicationElementCapabilitiesProperties head = null;
	public CxClass cc;
    private StorageReplicationElementCapabilitiesProperties next;
	public CxProperty managedElement;
	public CxProperty capabilities;

	private StorageReplicationElementCapabilitiesProperties getPropertiesFor(CxClass cc) {
		return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
	}
	
	private StorageReplicationElementCapabilitiesProperties(CxClass cc) {
		this.cc = cc;
		managedElement = cc.getExpectedProperty ("ManagedElement" );
		capabilities = cc.getExpectedProperty ("Capabilities" );
		next=head;
	}
}
