/*
 * Builds association instances that pair a storage system instance (group component) with its
 * volume instances (part component). The query condition picks one of three paths. A restricted
 * system yields its volumes, a restricted volume yields its owning system, and no restriction
 * walks every system and its volumes. Each path opens a SalService, wraps it in an EVABridge to
 * fetch raw data, converts that data with StorageSystemProvider or StorageVolumeProvider, and
 * sends each pair through makeInstance to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.StorageVolumeSystemDevice;
import com.hp.nss.sal.SalService;

public class StorageVolumeSystemDeviceProvider
    implements Provider, StorageVolumeSystemDevice
{
	/**
	 * Looked up once in the constructor; supplies the group and part reference properties used by
	 * every path below.
	 */
	private StorageVolumeSystemDeviceProperties props;
	
	public StorageVolumeSystemDeviceProvider(CxClass cc)
    {
        this.props = StorageVolumeSystemDeviceProperties.getProperties(cc);   
    }
    
    /**
     * Casts whatever provider the class reports, so a class carrying a different provider type
     * fails here with ClassCastException.
     */
    public static StorageVolumeSystemDeviceProvider forClass(CxClass cc)
    {
        return ((StorageVolumeSystemDeviceProvider)cc.getProvider());
    }
    
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
        throws Exception
    {
        // A restriction on the system reference is checked first; the volume reference is only
        // consulted when no system restriction exists.
        if (cond.hasRestriction(props.groupComponent)) {
            CxInstance ssInst = (CxInstance)cond.getRestriction(props.groupComponent);
			if (ssInst != null) {
				// The system's Name is normalized before it is used both to choose the connection
				// and to query that system's volumes.
				String systemWWN = EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));
				StorageVolumeProvider volProvider =
					new StorageVolumeProvider(props.partComponent.getType().getReferenceClass());
				
				SalService salService = EVAConnection.getSalService(
						EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
				EVABridge evaBridge = new EVABridge(salService);
				StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
				for (int i = 0; i < vols.length; i++) {
					StorageVolumeProvider.StorageVolumeData vol = vols[i];
					CxInstance volInst = volProvider.makeInstance(vol);
					// Volumes the converter cannot turn into an instance are skipped; the loop
					// continues with the rest.
					if (volInst != null) {
						receiver.test(makeInstance(ssInst, volInst));
					}
				}
			}
        }
        else if (cond.hasRestriction(props.partComponent)) {
        	CxInstance volInst = (CxInstance)cond.getRestriction(props.partComponent);
        	if (volInst != null) {
        		// From a volume, the owning system is found through its SystemName property rather
        		// than Name.
        		String systemWWN = EVABridge.normalizeSystemWWN((String)volInst.get("SystemName"));
        		SalService salService = EVAConnection.getSalService(
        				EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
        		EVABridge evaBridge = new EVABridge(salService);
				StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
				StorageSystemProvider ssProvider = new StorageSystemProvider(
						props.groupComponent.getType().getReferenceClass());
				
				CxInstance ssInst = ssProvider.makeInstance(ss);
				// If the system cannot be converted, nothing is reported for this volume.
				if (ssInst != null) {
					receiver.test(makeInstance(ssInst, volInst));
				}
			}
        }
        else {
			// The parameterless getSalService is used here; a null result ends the enumeration
			// without reporting anything.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				StorageSystemProvider ssProvider = new StorageSystemProvider(
						props.groupComponent.getType().getReferenceClass());
				StorageVolumeProvider volProvider =
					new StorageVolumeProvider(props.partComponent.getType().getReferenceClass());
				
				StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
				for (int i = 0; i < storageSystems.length; i++) {
					StorageSystemProvider.StorageSystemData ss = storageSystems[i];
					CxInstance ssInst = ssProvider.makeInstance(ss);
					if (ssInst != null) {
						// Volumes are fetched per system using the normalized WWN, so S converted
						// systems each holding V convertible volumes produce S times V
						// associations.
						String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());
						StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
						for (int j = 0; j < vols.length; j++) {
							StorageVolumeProvider.StorageVolumeData vol = vols[j];
							CxInstance volInst = volProvider.makeInstance(vol);
							if (volInst != null) {
								receiver.test(makeInstance(ssInst, volInst));
							}
						}
					}
				}
			}
		}
    }
    
    /**
     * Starts from the class defaults and overwrites only the two references, so all other
     * properties keep their default values.
     */
    protected CxInstance makeInstance(CxInstance ssInst, CxInstance volInst) {
		Object [] values = props.cc.getDefaultValues();
		props.groupComponent.set(values, ssInst);
		props.partComponent.set(values, volInst);
		return new CxInstance(props.cc, values);
	}
}
