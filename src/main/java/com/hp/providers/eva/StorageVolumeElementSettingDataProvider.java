/*
 * Enumerates association instances linking a storage volume (ManagedElement) to the storage
 * setting for that volume's RAID type (SettingData), and marks vraid1 pairs as default. A fixed
 * volume looks up the one setting for its system and lowercased RAID type. A fixed setting
 * recovers the system WWN from its InstanceID and lists that array's volumes with the same RAID
 * type. With no restriction, the code first maps every setting by system WWN and RAID type, then
 * joins every volume against that map. makeInstance fills in both references and the IsDefault and
 * IsCurrent flags.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ElementSettingData;
import com.hp.cim.eva.StorageVolumeElementSettingData;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;

public class StorageVolumeElementSettingDataProvider implements Provider, StorageVolumeElementSettingData
{
	private StorageVolumeElementSettingDataProperties props;
    /**
     * The logger takes the ElementSettingData class name, so its messages appear under that
     * category rather than this provider's.
     */
    private static AppIQLogger logger = AppIQLogger.getLogger(ElementSettingData.class.getName()); 
	
	public StorageVolumeElementSettingDataProvider(CxClass cc)
	{
		props = StorageVolumeElementSettingDataProperties.getProperties(cc);
	}

	public static StorageVolumeElementSettingDataProvider forClass(CxClass cc)
	{
		return (StorageVolumeElementSettingDataProvider)cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
		if (cond.hasRestriction(props.managedElement)) {
            CxInstance volInst      = (CxInstance)cond.getRestriction(props.managedElement);
			if(volInst != null){
			    StorageSettingProvider settingProvider
			                          = new StorageSettingProvider(props.settingData.getType().getReferenceClass());
                // RaidType is lowercased before the lookup, and a null RaidType throws
                // NullPointerException here; SystemName is passed as read, without the
                // normalisation the other paths apply.
                String raidType = (String) volInst.get("RaidType");
				String systemWWN = (String) volInst.get("SystemName");
				StorageSettingProvider.StorageSettingData setting = StorageSettingProvider.getStorageSetting(systemWWN,raidType.toLowerCase());
				// A missing setting is only traced, so this volume yields no association and no
				// exception.
				if(null != setting) {
			    	CxInstance settingInst  = settingProvider.makeInstance(setting);
				    if(settingInst != null)
			        {
					  r.test(makeInstance(volInst, settingInst));
				    }				    
				}
				else
					logger.trace2("Unable to get the Storage Setting Data ");				
			}
		}
		else if (cond.hasRestriction(props.settingData)) {
			CxInstance settingInst = (CxInstance)cond.getRestriction(props.settingData);
			if(settingInst != null) {
					
					// ElementName is compared verbatim against each volume's lowercased RAID type,
					// so only a lowercase ElementName can match any volume.
					String raidType        = (String)settingInst.get("ElementName");
					String instanceID         = (String)settingInst.get("InstanceID");
					// The system WWN sits between the first and the last dot of the instance ID
					String systemWWN  = EVABridge.normalizeSystemWWN(instanceID.substring(instanceID.indexOf(".")+1,instanceID.lastIndexOf(".")));
					StorageVolumeProvider volProvider
		                     = new StorageVolumeProvider(props.managedElement.getType().getReferenceClass());
					
					SalService salService     = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
					EVABridge evaBridge       = new EVABridge(salService);
							    
					StorageVolumeProvider.StorageVolumeData[] vols     = evaBridge.getStorageVolumes(systemWWN);
			    	for(int j = 0; j < vols.length; j++) {
			    		StorageVolumeProvider.StorageVolumeData vol = vols[j];
			    		if(vol.getRaidType().toLowerCase().equals(raidType)){
                            CxInstance volInst  = volProvider.makeInstance(vol);
	                        if (volInst != null) {
                                r.test(makeInstance(volInst, settingInst));
	                        }
			    		}
			    	}
			    }
		}
		else {
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
		        EVABridge  evaBridge            = new EVABridge(salService);
		        StorageVolumeProvider volProvider
		                     = new StorageVolumeProvider(props.managedElement.getType().getReferenceClass());
		        StorageSettingProvider settingProvider
		                              = new StorageSettingProvider(props.settingData.getType().getReferenceClass());
		        
		        // Keys are the normalised WWN, a dot and the setting name, so WWN W and setting
		        // vraid5 give "W.vraid5"; a repeated key keeps the last setting put.
		        HashMap settingsMap               = new HashMap();
		        Collection systemWWNs         = evaBridge.getSystemWWNs();
		        for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();) {
		            String systemWWN  = EVABridge.normalizeSystemWWN((String) iterator.next());
					StorageSettingProvider.StorageSettingData[] settings = StorageSettingProvider.getAllStorageSettings(systemWWN);
			    	for(int i = 0; i < settings.length; i++){
			    		StorageSettingProvider.StorageSettingData setting = settings[i];
			    		String raidType = setting.getName();
			            // A null instance is stored as is, and the null check below later drops
			            // any volume that maps to it.
			            CxInstance settingInst  = settingProvider.makeInstance(setting);
                        settingsMap.put(systemWWN + "." + raidType, settingInst);
			    	}
		        }

		        StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes();
		        for(int j = 0; j < vols.length;j++) {
		        	StorageVolumeProvider.StorageVolumeData vol = vols[j];
			    	CxInstance settingInst
		                         = (CxInstance) settingsMap.get(vol.getSystemWWN() + "." + vol.getRaidType().toLowerCase());
                    CxInstance volInst = volProvider.makeInstance(vol);
		
                    // A volume with no matching setting, or whose own instance is null, produces
                    // nothing.
                    if (volInst != null && settingInst != null) {
                        r.test(makeInstance(volInst, settingInst));
                    }
                }
			}
		}
	}
	
    /**
     * IsDefault becomes 1 for vraid1 in any letter case and 2 otherwise, and IsCurrent is always
     * 1; IsNext, IsMinimum and IsMaximum keep class defaults.
     */
    protected CxInstance makeInstance(CxInstance volInst, CxInstance settingInst)
    {
        Object[] values = props.cc.getDefaultValues();
        props.managedElement.set(values, volInst);
        props.settingData.set(values, settingInst);
		try{
			String raidTypeCheck = (String) volInst.get("RaidType");
			if(raidTypeCheck.equalsIgnoreCase("vraid1"))
				props.isDefault.set(values, new UnsignedInt16(1));
			else
				props.isDefault.set(values, new UnsignedInt16(2));
			props.isCurrent.set(values, new UnsignedInt16(1));
		}
		catch(Exception e){
			logger.errorMessage("Error while getting RAID_TYPE attribute of Volume ", e);
		}
        return new CxInstance(props.cc, values);
    }
}
