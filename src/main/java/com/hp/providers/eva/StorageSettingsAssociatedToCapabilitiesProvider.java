/*
 * Enumerates association instances that link a storage capability (Antecedent) to the canned
 * storage settings it offers (Dependent), and flags which setting is the default.
 * enumerateDirectInstances picks one of three paths from the query restriction: a given
 * capability, a given setting, or neither. With neither, it walks every system and pool reachable
 * through the SAL service. Each path builds both endpoint instances with the capability and
 * canned-setting providers, passes the pair to makeInstance, and hands the result to the
 * receiver's test.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.exceptions.PropertyNotFoundException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSettingsAssociatedToCapabilities;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class StorageSettingsAssociatedToCapabilitiesProvider 
    implements Provider, StorageSettingsAssociatedToCapabilities {

    /**
     * Taken from the shared cache, so every provider for the same CxClass uses the same property
     * handles.
     */
    private StorageSettingsAssociatedToCapabilitiesProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(
	StorageSettingsAssociatedToCapabilitiesProvider.class.getName());

    public StorageSettingsAssociatedToCapabilitiesProvider(CxClass  cc) {
	this.props = StorageSettingsAssociatedToCapabilitiesProperties.getProperties(cc);
    }

    public static StorageSettingsAssociatedToCapabilitiesProvider
	forClass(CxClass  cc) {
	// Casts whatever provider the class has registered; a provider of another type causes
	// ClassCastException.
	return (StorageSettingsAssociatedToCapabilitiesProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
	if (cond.hasRestriction(props.antecedent)) {
	    CxInstance capInst = (CxInstance) cond.getRestriction(props.antecedent);
	    if (capInst != null) {
		String instanceID = (String) capInst.get("InstanceID");
		// InstanceID is split on literal dots; the regex escape matters because a bare dot matches
		// any character. Field 1 is the system WWN, field 2 the pool ID and field 3 the capability
		// type, so an ID with fewer than four fields throws ArrayIndexOutOfBoundsException.
		String[] split = instanceID.split("\\.");
		String systemWWN = split[1];
		String poolID = split[2];
		String capabilityType = split[3];
		// Only capabilities whose type field is Concrete, in any letter case, get settings; other
		// types yield no instances.
		if (capabilityType.equalsIgnoreCase("Concrete"))
		{
		    CannedStorageSettingProvider settingProvider =
			new CannedStorageSettingProvider(props.dependent.getType().getReferenceClass());
		    CannedStorageSettingProvider.CannedStorageSettingData[] settings = 
			CannedStorageSettingProvider.getAllStorageSettings(systemWWN, poolID);
		    for (int i = 0; i < settings.length; i++) {
			CannedStorageSettingProvider.CannedStorageSettingData setting = settings[i];
			CxInstance settingInst = settingProvider.makeInstance(setting);
			// Settings for which makeInstance returns null are skipped rather than reported.
			if (settingInst != null) {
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
		// The capability is rebuilt from the WWN and pool in the setting's InstanceID rather than
		// looked up, so only fields 1 and 2 are needed here.
		StorageCapabilitiesProvider capProvider =
		    new StorageCapabilitiesProvider(props.antecedent.getType().getReferenceClass());
		CxInstance capInst =
		    capProvider.makeInstance(StorageCapabilitiesProvider.createCapability(systemWWN, poolID,false));
		if (capInst != null) {
		    r.test(makeInstance(capInst, settingInst));
		}
	    }
	} else {
	    SalService salService = EVAConnection.getSalService();
	    // Without a SAL service the unrestricted query produces nothing.
	    if (salService != null) {
		EVABridge evaBridge = new EVABridge(salService);
		StorageCapabilitiesProvider capProvider =
		    new StorageCapabilitiesProvider(props.antecedent.getType().getReferenceClass());
		CannedStorageSettingProvider settingProvider =
		    new CannedStorageSettingProvider(props.dependent.getType().getReferenceClass());
		
		// pool capabilities and all settings for each pool
		Collection systemWWNs = evaBridge.getSystemWWNs();
		Iterator iterator = systemWWNs.iterator();
		while (iterator.hasNext()) {
		    // Each WWN is normalized before it is used to fetch pools and build instances.
		    String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
		    StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(systemWWN, false);
		    for (int i = 0; i < pools.length; i++) {
			StoragePoolProvider.StoragePoolData pool = pools[i];
			CxInstance capInst =
			    capProvider.makeInstance(StorageCapabilitiesProvider.createCapability(systemWWN, pool.getPoolId(), false));
			CannedStorageSettingProvider.CannedStorageSettingData[] settings = 
			    CannedStorageSettingProvider.getAllStorageSettings(systemWWN, pool.getPoolId());
			for (int j = 0; j < settings.length; j++) {
			    CannedStorageSettingProvider.CannedStorageSettingData setting = settings[j];
			    CxInstance settingInst = settingProvider.makeInstance(setting);
			    if (settingInst != null) {
				r.test(makeInstance(capInst, settingInst));
			    }
			}
		    }
		}
	    }
	}
    }

    protected CxInstance makeInstance(CxInstance capInst, CxInstance settingInst) {
	Object[] values = props.cc.getDefaultValues();
	props.antecedent.set(values, capInst);
	props.dependent.set(values, settingInst);
	try {
	    // DefaultSetting is true only when ElementName equals vraid0 exactly, so vraid1 or VRAID0
	    // both give false.
	    String raidLevel = (String)settingInst.get("ElementName");
	    props.defaultSetting.set(values, new Boolean(raidLevel.equals("vraid0")));
	} catch (PropertyNotFoundException e) {
	    logger.warnMessage("Unable to determine raid level for canned storage setting");
	}
	return new CxInstance(props.cc, values);
    }
}
