/*
 * Answers enumeration requests for the association that links each storage volume to the storage
 * setting for its RAID type on the same array. enumerateDirectInstances chooses a path by which
 * end of the association the condition restricts. A given volume yields at most one setting. A
 * given setting yields every volume of its array with a matching RAID type. With no restriction,
 * all volumes of all arrays are paired with settings looked up from a map. Each pair is built by
 * makeInstance and passed to the receiver's test method.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ElementSettingData;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ElementSettingDataProvider implements Provider, ElementSettingData {
	private ElementSettingDataProperties props;
	private static AppIQLogger logger = AppIQLogger.getLogger(ElementSettingData.class.getName());
	private StorageVolumeProperties managedElementProps;
	private StorageSettingProperties settingDataProps;

	public ElementSettingDataProvider(CxClass cc) {
		props = ElementSettingDataProperties.getProperties(cc);

		managedElementProps = StorageVolumeProperties.getProperties(
				props.managedElement.getType().getReferenceClass());

		settingDataProps = StorageSettingProperties.getProperties(
				props.settingData.getType().getReferenceClass());
	}

	/**
	 * Returns the provider registered on cc, cast to this type; a class bound to a different
	 * provider makes the cast throw ClassCastException.
	 */
	public static ElementSettingDataProvider forClass(CxClass cc) {
		return (ElementSettingDataProvider) cc.getProvider();
	}

	public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
	throws Exception {
		logger.trace2("Entered into ElementSettingDataProvider.enumerateDirectInstances function.");
		// A restriction on the volume end is checked first, so a condition restricting both ends
		// takes this path. When neither end is restricted, the cross-array enumeration at the
		// bottom runs.
		if(cond.hasRestriction(props.managedElement)){
			logger.debug("Enetred into a props.antecedent block ");
			CxInstance volInst = (CxInstance)cond.getRestriction(props.managedElement);

			if(volInst == null){
				logger.errorMessage("StorageVolume volInst is not found after parsing antecedent instance.");
				logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
				return;
			}

			if (volInst != null) {
				StorageSettingProvider settingProvider =
					new StorageSettingProvider(props.settingData.getType().getReferenceClass());

				// The volume's RaidType is lowercased before the lookup, so the setting is found
				// by its lowercase RAID name under the volume's SystemName.
				String raidType = (String)volInst.get("RaidType");
				String systemWWN = (String)volInst.get("SystemName");
				if (systemWWN == null){
					logger.errorMessage("ElementSettingData WWN is not found after parsing antecedent instance in ElementSettingDataProvider.");
					logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("ElementSettingData WWN after parsing VolumeInstance instance in ElementSettingDataProvider:"+systemWWN);

				StorageSettingProvider.StorageSettingData setting = StorageSettingProvider.getStorageSetting(systemWWN,raidType.toLowerCase());

				if (setting == null){
					logger.errorMessage("Failed to get VolInstance for the given antecedent.");
					logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
					return;
				}
				// Only a setting that turns into an instance is paired; a null instance emits
				// nothing.
				CxInstance settingInst = settingProvider.makeInstance(setting);
				if (settingInst != null) {
					r.test(makeInstance(volInst,settingInst));
				}

			}
		}else if(cond.hasRestriction(props.settingData)){
			logger.debug("Enetred into a props.dependent block ");
			CxInstance settingInst = (CxInstance)cond.getRestriction(props.settingData);
			if(settingInst == null){
				logger.errorMessage("StorageSetting settingInst is not found after parsing dependent instance.");
				logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
				return;
			}

			if (settingInst != null) {
				// ElementName serves as the RAID type to match. A volume qualifies only when its
				// lowercased RaidType equals this value exactly.
				String raidType = (String)settingInst.get("ElementName");
				// InstanceID needs at least two dots: for "A.B.C" the substring below yields "B",
				// and with a single dot the start index passes the end index and substring throws.
				String instanceID = (String)settingInst.get("InstanceID");
				// The system WWN sits between the first and the last dot of the InstanceID
				String systemWWN = instanceID.substring(
						instanceID.indexOf(".")+1,
						instanceID.lastIndexOf("."));
				if (systemWWN == null){
					logger.errorMessage("StorageSetting WWN is not found after parsing dependent instance in ElementSettingDataProvider.");
					logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
					return;
				}
				logger.trace1("StorageSetting WWN after parsing nameInstance instance in ElementSettingDataProvider:"+systemWWN);
				StorageVolumeProvider volProvider =
					new StorageVolumeProvider(props.managedElement.getType().getReferenceClass());

				// A NORMAL service bound to the parsed WWN backs a bridge that lists only that
				// array's volumes.
				SalService salService = EVAConnection.getSalService(
						EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
				EVABridge evaBridge = new EVABridge(salService);

				if (evaBridge == null){
					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
					return;
				}

				StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
				for (int i = 0; i < vols.length; i++) {
					StorageVolumeProvider.StorageVolumeData vol = vols[i];
					if(vol.getRaidType().toLowerCase().equals(raidType)){
						CxInstance volInst = volProvider.makeInstance(vol);
						if (volInst != null) {
							r.test(makeInstance(volInst,settingInst));
						}
					}
				}
			}
		}else{
			logger.debug("Enetred into a block: no volInst or settingInst data provided.");
			// The no-argument lookup serves every known array; if it returns null, nothing is
			// emitted and the method exits.
			SalService salService = EVAConnection.getSalService();
			if(salService != null){
				EVABridge evaBridge = new EVABridge(salService);

				if (evaBridge == null){
					logger.errorMessage("Failed to fectch an handle to EVABridge.");
					logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
					return;
				}

				StorageVolumeProvider volProvider =
					new StorageVolumeProvider(props.managedElement.getType().getReferenceClass());
				StorageSettingProvider settingProvider =
					new StorageSettingProvider(props.settingData.getType().getReferenceClass());

				// Setting instances keyed by "<systemWWN>.<raidType>"
				HashMap settingsMap = new HashMap();
				// Settings are collected first so that each volume below needs only one map
				// lookup; a later setting with the same WWN and name replaces an earlier one.
				Collection systemWWNs = evaBridge.getSystemWWNs();
				for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();) {
					// Map keys use the normalized WWN, while the lookup below uses
					// vol.getSystemWWN() unchanged, so it hits only when the volume data already
					// carries the WWN in normalized form.
					String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
					StorageSettingProvider.StorageSettingData[] settings = StorageSettingProvider.getAllStorageSettings(systemWWN);
					for (int i = 0; i < settings.length; i++) {
						logger.trace1("Preparing StorageSettingElement CxInstance:"+i);
						StorageSettingProvider.StorageSettingData setting = settings[i];
						String raidType = setting.getName();
						CxInstance settingInst = settingProvider.makeInstance(setting);
						settingsMap.put(systemWWN+"."+raidType, settingInst);
					}
					logger.debug("Completed iterating through StorageSettingData[] for ElementSettingDataProvider.");
				}

				StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes();
				for (int i = 0; i < vols.length; i++) {
					logger.trace1("Preparing StorageVolumeElement CxInstance:"+i);
					StorageVolumeProvider.StorageVolumeData vol = vols[i];
					// Key example: a volume on array W with RaidType "Vraid5" looks up "W.vraid5".
					// A volume with no matching setting, or whose own instance is null, is
					// skipped.
					CxInstance settingInst = (CxInstance)settingsMap.get(vol.getSystemWWN()+"."+vol.getRaidType().toLowerCase());
					CxInstance volInst = volProvider.makeInstance(vol);
					if (volInst != null && settingInst != null) {
						r.test(makeInstance(volInst,settingInst));
					}
				}
				logger.debug("Completed iterating through StorageVolumeData[] for ElementSettingDataProvider.");
			}
		}

		logger.trace2("Exiting ElementSettingDataProvider.enumerateDirectInstances function.");
	}

	/**
	 * Builds one association instance from the class's default values with both references set. A
	 * RaidType of "vraid1" in any case marks the setting as default, and any other value marks it
	 * as not default; isCurrent is then set to current. If reading RaidType throws, for example
	 * when it is null, the error is logged and isDefault and isCurrent keep their default values,
	 * but the instance is still returned.
	 */
	protected CxInstance makeInstance(CxInstance volInst, CxInstance settingInst) {
		logger.trace2("Enetred into ElementSettingDataProvider.makeInstance function.");
		Object[] values = props.cc.getDefaultValues();
		props.managedElement.set(values, volInst);
		props.settingData.set(values, settingInst);
		try{
			String raidTypeCheck = (String)volInst.get("RaidType");
			if(raidTypeCheck.equalsIgnoreCase("vraid1")){
				props.isDefault.set(values,IS_DEFAULT_IS_DEFAULT);
			}else{
				props.isDefault.set(values,IS_DEFAULT_IS_NOT_DEFAULT);
			}
			props.isCurrent.set(values,IS_CURRENT_IS_CURRENT);
		}catch(Exception e){
			logger.errorMessage("Error while getting RAID_TYPE attribute of Volume ",e);
		}
		logger.trace2("Exiting ElementSettingDataProvider.makeInstance function.");
		return new CxInstance(props.cc, values);
	}
}
