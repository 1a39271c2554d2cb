/*
 * Holds, per CxClass, the resolved CxProperty handles for Antecedent, Dependent and DefaultSetting
 * of the generated-settings association. Entries live in a static singly linked list that
 * getProperties searches by class identity and extends at the front on a miss.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.StorageSettingsGeneratedFromCapabilities;

public class StorageSettingsGeneratedFromCapabilitiesProperties implements StorageSettingsGeneratedFromCapabilities {

    public static StorageSettingsGeneratedFromCapabilitiesProperties
	getProperties(CxClass  cc) {
	if (head != null) {
	    StorageSettingsGeneratedFromCapabilitiesProperties props =
		head.getPropertiesFor(cc);
	    if (props != null)
		return props;
	}
	// Because the constructor copies head into next first, the new entry becomes the head with the
	// old list behind it.
	return head =
	    new StorageSettingsGeneratedFromCapabilitiesProperties(cc);
    }

    private static StorageSettingsGeneratedFromCapabilitiesProperties head = null;

    public CxClass cc;

    private StorageSettingsGeneratedFromCapabilitiesProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty defaultSetting;

    private StorageSettingsGeneratedFromCapabilitiesProperties(CxClass  cc) {
	this.cc = cc;
       antecedent = cc.getExpectedProperty("Antecedent");
       dependent = cc.getExpectedProperty("Dependent");
       defaultSetting = cc.getExpectedProperty("DefaultSetting");
       next = head;
    }

    private StorageSettingsGeneratedFromCapabilitiesProperties getPropertiesFor(CxClass cc) {
	// Recursive walk; reaching the tail without a reference match returns null.
	return this.cc == cc ? this :
	    next == null ? null :
	    next.getPropertiesFor(cc);
    }
}
