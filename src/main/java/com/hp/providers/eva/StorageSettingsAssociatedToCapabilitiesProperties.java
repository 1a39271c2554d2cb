/*
 * Caches, per CxClass, the CxProperty handles for the Antecedent, Dependent and DefaultSetting
 * properties, so providers resolve them by name only once. Entries form a singly linked list
 * starting at a static head; the list is searched by class identity and grows at the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSettingsAssociatedToCapabilities;

public class StorageSettingsAssociatedToCapabilitiesProperties implements StorageSettingsAssociatedToCapabilities {

    public static StorageSettingsAssociatedToCapabilitiesProperties
	getProperties(CxClass  cc) {
	// An empty list skips the search and goes straight to creating the first entry.
	if (head != null) {
	    StorageSettingsAssociatedToCapabilitiesProperties props =
		head.getPropertiesFor(cc);
	    if (props != null)
		return props;
	}
	// The constructor copies head into next before this assignment runs, so the new entry is
	// prepended and earlier entries stay reachable.
	return head =
	    new StorageSettingsAssociatedToCapabilitiesProperties(cc);
    }

    private static StorageSettingsAssociatedToCapabilitiesProperties head = null;

    public CxClass cc;

    private StorageSettingsAssociatedToCapabilitiesProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty defaultSetting;

    private StorageSettingsAssociatedToCapabilitiesProperties(CxClass  cc) {
	this.cc = cc;
       antecedent = cc.getExpectedProperty("Antecedent");
       dependent = cc.getExpectedProperty("Dependent");
       defaultSetting = cc.getExpectedProperty("DefaultSetting");
       next = head;
    }

    private StorageSettingsAssociatedToCapabilitiesProperties getPropertiesFor(CxClass  cc) {
	// Matches by reference, so only the same CxClass object finds its entry.
	return this.cc == cc? this :
	    next == null? null :
	    next.getPropertiesFor(cc);
    }
}
