/*
 * Enumerates association instances that link storage capabilities (Antecedent) to the generated
 * storage settings held in the map from StorageCapabilitiesProvider.getGeneratedSettings
 * (Dependent). The query restriction chooses the path. A given capability filters the map by key
 * prefix. A given setting has its capability rebuilt from its InstanceID. With no restriction,
 * every map entry is paired with the capability derived from its key. makeInstance fills only
 * Antecedent and Dependent, so DefaultSetting stays at the class default.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.StorageSettingsGeneratedFromCapabilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class StorageSettingsGeneratedFromCapabilitiesProvider 
    implements Provider, StorageSettingsGeneratedFromCapabilities {

    private StorageSettingsGeneratedFromCapabilitiesProperties props;

    public StorageSettingsGeneratedFromCapabilitiesProvider(CxClass  cc) {
	this.props = StorageSettingsGeneratedFromCapabilitiesProperties.getProperties(cc);
    }

    public static StorageSettingsGeneratedFromCapabilitiesProvider
	forClass(CxClass  cc) {
	return (StorageSettingsGeneratedFromCapabilitiesProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
	if (cond.hasRestriction(props.antecedent)) {
	    CxInstance capInst = (CxInstance) cond.getRestriction(props.antecedent);
	    if (capInst != null) {
		String instanceID = (String) capInst.get("InstanceID");
		String[] split = instanceID.split("\\.");
		String systemWWN = split[1];
		String poolID = split[2];
		String capabilityType = split[3];
		// Capability types other than Concrete produce no instances.
		if (capabilityType.equalsIgnoreCase("Concrete")) {
		    // For example, WWN W and pool P give the prefix HPEVA_GeneratedStorageSetting.W.P, and
		    // every map key starting with it is paired with this capability.
		    String capabilitiesKey = "HPEVA_GeneratedStorageSetting." + systemWWN + "." + poolID;
		    HashMap generatedSettings = StorageCapabilitiesProvider.getGeneratedSettings();
		    Set keySet = generatedSettings.keySet();
		    Iterator iter = keySet.iterator();
		    while (iter.hasNext()) {
			String key = (String)iter.next();
			if (key.startsWith(capabilitiesKey)) {
			    // Map values are used directly as the Dependent instances; no new setting
			    // instances are built.
			    CxInstance settingInst = (CxInstance)generatedSettings.get(key);
			    r.test(makeInstance(capInst, settingInst));
			}
		    }
		}
	    }
	} else if (cond.hasRestriction(props.dependent)) {
	    CxInstance settingInst = (CxInstance) cond.getRestriction(props.dependent);	    
	    if (settingInst != null) {
		String instanceID = (String) settingInst.get("InstanceID");
		String[] split = instanceID.split("\\.");
		String systemWWN = split[1];
		String poolID = split[2];
		StorageCapabilitiesProvider capProvider =
		    new StorageCapabilitiesProvider(props.antecedent.getType().getReferenceClass());
		CxInstance capInst =
		    capProvider.makeInstance(StorageCapabilitiesProvider.createCapability(systemWWN,poolID,false));
		if (capInst != null) {
		    r.test(makeInstance(capInst, settingInst));
		}
	    }
	} else {
	    StorageCapabilitiesProvider capProvider =
		new StorageCapabilitiesProvider(props.antecedent.getType().getReferenceClass());
	    HashMap generatedSettings = StorageCapabilitiesProvider.getGeneratedSettings();
	    Set keySet = generatedSettings.keySet();
	    Iterator iter = keySet.iterator();
	    while (iter.hasNext()) {
		String key = (String)iter.next();
		CxInstance settingInst = (CxInstance)generatedSettings.get(key);
		// Keys carry the WWN in field 1 and the pool ID in field 2, the same layout the prefix
		// match in the capability branch relies on.
		String[] split = key.split("\\.");
		String systemWWN = split[1];		
		String poolID = split[2];
		CxInstance capInst = capProvider.makeInstance(StorageCapabilitiesProvider.createCapability(systemWWN,poolID,false));
		// A null capability instance drops the pair instead of reporting a half-filled
		// association.
		if (capInst != null) {
		    r.test(makeInstance(capInst, settingInst));
		}
	    }
	}
    }

    protected CxInstance makeInstance(CxInstance capInst, CxInstance settingInst) {
	Object[] values = props.cc.getDefaultValues();
	props.antecedent.set(values, capInst);
	props.dependent.set(values, settingInst);
	return new CxInstance(props.cc, values);
    }

}
