/*
 * Serves storage-pool capability instances for EVA arrays and builds generated storage settings
 * from them. Enumeration either rebuilds one instance from a dot-separated InstanceID restriction,
 * or walks every system WWN and pool reported through the SAL service. It produces one Concrete
 * capability per pool plus two Primordial ones per system. createCapability fills the same fixed
 * ranges for every capability, and makeInstance turns that data into a CIM instance whose
 * InstanceID encodes WWN, pool and name so it can be split apart again. CreateSetting parses that
 * InstanceID, builds a Default or Goal setting, and records the result in a static map read
 * through getGeneratedSettings.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageCapabilities;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt8;

import net.calleno.cim.dmtf.Capabilities;

public class StorageCapabilitiesProvider implements Provider,
		StorageCapabilities, net.calleno.cim.dmtf.StorageCapabilities.MethodCreateSetting, Capabilities.MethodCreateGoalSettings {
	/**
	 * Property handles for the CIM class this provider was built with; makeInstance writes every
	 * value through them.
	 */
	private StorageCapabilitiesProperties props;

	private static AppIQLogger logger = AppIQLogger.getLogger(StorageCapabilitiesProvider.class.getName());
	/**
	 * Static, so every provider instance adds to the same map of generated settings, keyed by the
	 * generated setting's InstanceID.
	 */
	private static HashMap<String, CxInstance> map = new HashMap<String, CxInstance>();
	
	/**
	 * Holds one capability's values on their way from createCapability to makeInstance. Each
	 * redundancy and delta-reservation value comes as a default, minimum and maximum triple. Name
	 * is either "Primordial" or "Concrete".
	 */
	public static class StorageCapabilitiesData {
		private String name;
		private String systemWWN;
		private String poolID;
		private String description;
		private int packageRedundancyDefault;
		private int packageRedundancyMin;
		private int packageRedundancyMax;
		private int dataRedundancyDefault;
		private int dataRedundancyMin;
		private int dataRedundancyMax;
		private int deltaReservationDefault;
		private int deltaReservationMin;
		private int deltaReservationMax;
		private boolean noSinglePointOfFailure;
		private boolean noSinglePointOfFailureDefault;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSystemWWN() {
			return systemWWN;
		}

		public void setSystemWWN(String systemWWN) {
			this.systemWWN = systemWWN;
		}

		public String getPoolID() {
			return poolID;
		}

		public void setPoolID(String poolID) {
			this.poolID = poolID;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getPackageRedundancyDefault() {
			return packageRedundancyDefault;
		}

		public void setPackageRedundancyDefault(int packageRedundancyDefault) {
			this.packageRedundancyDefault = packageRedundancyDefault;
		}

		public int getPackageRedundancyMin() {
			return packageRedundancyMin;
		}

		public void setPackageRedundancyMin(int packageRedundancyMin) {
			this.packageRedundancyMin = packageRedundancyMin;
		}

		public int getPackageRedundancyMax() {
			return packageRedundancyMax;
		}

		public void setPackageRedundancyMax(int packageRedundancyMax) {
			this.packageRedundancyMax = packageRedundancyMax;
		}

		public int getDataRedundancyDefault() {
			return dataRedundancyDefault;
		}

		public void setDataRedundancyDefault(int dataRedundancyDefault) {
			this.dataRedundancyDefault = dataRedundancyDefault;
		}

		public int getDataRedundancyMin() {
			return dataRedundancyMin;
		}

		public void setDataRedundancyMin(int dataRedundancyMin) {
			this.dataRedundancyMin = dataRedundancyMin;
		}

		public int getDataRedundancyMax() {
			return dataRedundancyMax;
		}

		public void setDataRedundancyMax(int dataRedundancyMax) {
			this.dataRedundancyMax = dataRedundancyMax;
		}

		public int getDeltaReservationDefault() {
			return deltaReservationDefault;
		}

		public void setDeltaReservationDefault(int deltaReservationDefault) {
			this.deltaReservationDefault = deltaReservationDefault;
		}

		public int getDeltaReservationMin() {
			return deltaReservationMin;
		}

		public void setDeltaReservationMin(int deltaReservationMin) {
			this.deltaReservationMin = deltaReservationMin;
		}

		public int getDeltaReservationMax() {
			return deltaReservationMax;
		}

		public void setDeltaReservationMax(int deltaReservationMax) {
			this.deltaReservationMax = deltaReservationMax;
		}

		public boolean isNoSinglePointOfFailure() {
			return noSinglePointOfFailure;
		}

		public void setNoSinglePointOfFailure(
				boolean noSinglePointOfFailure) {
			this.noSinglePointOfFailure = noSinglePointOfFailure;
		}

		public boolean isNoSinglePointOfFailureDefault() {
			return noSinglePointOfFailureDefault;
		}

		public void setNoSinglePointOfFailureDefault(
				boolean noSinglePointOfFailureDefault) {
			this.noSinglePointOfFailureDefault = noSinglePointOfFailureDefault;
		}

		@Override
		public String toString() {
			return "StorageCapabilitiesData{" +
					"name='" + name + '\'' +
					", systemWWN='" + systemWWN + '\'' +
					", poolID='" + poolID + '\'' +
					", description='" + description + '\'' +
					", packageRedundancyDefault=" + packageRedundancyDefault +
					", packageRedundancyMin=" + packageRedundancyMin +
					", packageRedundancyMax=" + packageRedundancyMax +
					", dataRedundancyDefault=" + dataRedundancyDefault +
					", dataRedundancyMin=" + dataRedundancyMin +
					", dataRedundancyMax=" + dataRedundancyMax +
					", deltaReservationDefault=" + deltaReservationDefault +
					", deltaReservationMin=" + deltaReservationMin +
					", deltaReservationMax=" + deltaReservationMax +
					", noSinglePointOfFailure=" + noSinglePointOfFailure +
					", noSinglePointOfFailureDefault=" + noSinglePointOfFailureDefault +
					'}';
		}
	}

	/**
	 * Resolves the property handles for the given class once, so makeInstance does no per-call
	 * property lookups.
	 */
	public StorageCapabilitiesProvider(CxClass cc) {
		props = StorageCapabilitiesProperties.getProperties(cc);
	}

	/**
	 * Casts whatever provider the class has registered, so it throws ClassCastException if that
	 * provider is of another type.
	 */
	public static StorageCapabilitiesProvider forClass(CxClass cc) {
		return (StorageCapabilitiesProvider) cc.getProvider();
	}

	/**
	 * Every capability gets identical ranges; only the name, WWN and pool ID differ. Data
	 * redundancy runs 1..2 with default 1, package redundancy 0..2 with default 0, and delta
	 * reservation is fixed at 100. The "no single point of failure" flag is true, but its default
	 * is false.
	 */
	protected static StorageCapabilitiesData createCapability(String systemWWN,
			String poolID, boolean primordial) {
		StorageCapabilitiesData capabilities = new StorageCapabilitiesData();
		capabilities.setName(primordial ? "Primordial" : "Concrete");
		capabilities.setSystemWWN(systemWWN);
		capabilities.setPoolID(poolID);
		capabilities.setDataRedundancyDefault(1);
		capabilities.setDataRedundancyMin(1);
		capabilities.setDataRedundancyMax(2);
		capabilities.setPackageRedundancyDefault(0);
		capabilities.setPackageRedundancyMin(0);
		capabilities.setPackageRedundancyMax(2);
		capabilities.setDeltaReservationDefault(100);
		capabilities.setDeltaReservationMin(100);
		capabilities.setDeltaReservationMax(100);
		capabilities.setNoSinglePointOfFailure(true);
		capabilities.setNoSinglePointOfFailureDefault(false);
		return capabilities;
	}

	public void enumerateDirectInstances(CxCondition cond,
			InstanceReceiver receiver) throws Exception {

		// A restricted query is answered without contacting the array. The InstanceID
		// "HPEVA_StorageCapabilities.W1.Pool1.Concrete" splits into four parts, giving WWN "W1",
		// pool "Pool1" and type "Concrete". Parts are taken by position, so the WWN and pool ID
		// must contain no dots. An ID with fewer than four parts throws
		// ArrayIndexOutOfBoundsException. Any type other than "Primordial" (case-insensitive)
		// yields a Concrete capability.
		if (cond.hasRestriction(props.instanceID)) {
			String instanceID = (String) cond.getRestriction(props.instanceID);
			String[] split = instanceID.split("\\.");
			String systemWWN = split[1];
			String poolID = split[2];
			String capabilityType = split[3];
			receiver.test(makeInstance(createCapability(systemWWN, poolID,
					capabilityType.equalsIgnoreCase("Primordial"))));
		} else {
			SalService salService = EVAConnection
					.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
			// With no SAL service available, the enumeration reports nothing and raises no error.
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
				String systemWWN;
				Collection systemWWNs = evaBridge.getSystemWWNs();
				Iterator iterator = systemWWNs.iterator();
				while (iterator.hasNext()) {

					systemWWN = (String) iterator.next();
					// The pool lookup uses the WWN exactly as the bridge returned it. Only
					// afterwards is the WWN normalized, and that normalized form goes into the
					// instance IDs; reordering these lines would query pools with the normalized
					// form.
					Collection poolIDs = evaBridge.getStoragePoolIDs(systemWWN);
					systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

					Iterator poolIterator = poolIDs.iterator();
					while (poolIterator.hasNext()) {
						String poolID = (String) poolIterator.next();
						receiver.test(makeInstance(createCapability(systemWWN,
								poolID, false)));
					}
					//create primordial capabilities
					receiver.test(makeInstance(createCapability(systemWWN,
							"Allocated Disks", true)));
					// Each system always gets these two Primordial entries, even when it has no
					// pools. Their pool IDs contain spaces but no dots, so their InstanceIDs still
					// split correctly.
					receiver.test(makeInstance(createCapability(systemWWN,
							"Ungrouped Disks", true)));
				}
			}
		}

	}

	/**
	 * Starts from the class defaults and overwrites the identifying, naming and range properties.
	 * For WWN "W1", pool "Pool1" and name "Concrete", the InstanceID is
	 * "HPEVA_StorageCapabilities.W1.Pool1.Concrete" and the caption is "Concrete Storage Pool
	 * Capabilities". Redundancy values are wrapped as UnsignedInt16.
	 */
	public CxInstance makeInstance(StorageCapabilitiesData capabilities) {
		logger.trace2(capabilities.toString());
		Object[] values = props.cc.getDefaultValues();
		props.instanceID.set(values,
				"HPEVA_StorageCapabilities." + capabilities.getSystemWWN()
						+ "." + capabilities.getPoolID() + "."
						+ capabilities.getName());
		props.caption.set(values, capabilities.getName()
				+ " Storage Pool Capabilities");
		props.elementName.set(values, capabilities.getName()
				+ " Storage Pool Capabilities");
		props.elementType.set(values, ELEMENT_TYPE_STORAGE_POOL);
		props.packageRedundancyDefault.set(values, new UnsignedInt16(capabilities.getPackageRedundancyDefault()));
		props.packageRedundancyMin.set(values, new UnsignedInt16(capabilities.getPackageRedundancyMin()));
		props.packageRedundancyMax.set(values, new UnsignedInt16(capabilities.getPackageRedundancyMax()));
		props.dataRedundancyDefault.set(values, new UnsignedInt16(capabilities.getDataRedundancyDefault()));
		props.dataRedundancyMin.set(values, new UnsignedInt16(capabilities.getDataRedundancyMin()));
		props.dataRedundancyMax.set(values, new UnsignedInt16(capabilities.getDataRedundancyMax()));
		// Delta reservation values are narrowed to short for UnsignedInt8, which holds 0..255; the
		// value 100 set by createCapability fits.
		props.deltaReservationDefault.set(values, new UnsignedInt8((short)capabilities.getDeltaReservationDefault()));
		props.deltaReservationMin.set(values, new UnsignedInt8((short)capabilities.getDeltaReservationMin()));
		props.deltaReservationMax.set(values, new UnsignedInt8((short)capabilities.getDeltaReservationMax()));
		props.noSinglePointOfFailure.set(values, new Boolean(capabilities.isNoSinglePointOfFailure()));
		props.noSinglePointOfFailureDefault.set(values, new Boolean(capabilities.isNoSinglePointOfFailureDefault()));
		return new CxInstance(props.cc, values);
	}

	/**
	 * Returns a status code rather than throwing for expected failures. An unrecognized setting
	 * type gives CREATE_SETTING_INVALID_PARAMETER, and any exception inside the try gives
	 * CREATE_SETTING_UNSPECIFIED_ERROR. A malformed InstanceID on self is one such exception. On
	 * success, newSetting receives the new instance.
	 */
	public UnsignedInt32 CreateSetting(CxInstance self,
			UnsignedInt16 settingType, CxOutParameter newSetting)
			throws Exception {
		try {
			//Check the correctness of input parameters
			if (settingType != null) {
				if (!(settingType.equals(SETTING_TYPE_DEFAULT) ||  settingType.equals(SETTING_TYPE_GOAL))) {
					logger.errorMessage("CreateSetting called with unknown parameter: SettingType="+settingType);
					return CREATE_SETTING_INVALID_PARAMETER;
				}
			} else {
				// A missing setting type is treated as Goal, so the range-style setting is
				// produced.
				settingType = SETTING_TYPE_GOAL;
				logger.warnMessage("Setting type is not provided, hence using Goal type... ");
			}
			
			String instanceID = (String) self.get("InstanceID");
			// Parsed by position, like in enumerateDirectInstances. The capability type in
			// split[3] is read but does not affect the setting produced.
			String[] split = instanceID.split("\\.");
			String systemWWN = split[1];
			String poolID = split[2];
			String capabilityType = split[3];
			
			long currTime = System.currentTimeMillis();
			String INSTANCE_ID = "HPEVA_GeneratedStorageSetting.";
			// The key ends in the current time in milliseconds, for example
			// "HPEVA_GeneratedStorageSetting.W1.Pool1.1700000000000". Two calls for the same pool
			// within one millisecond produce the same key, and the later instance replaces the
			// earlier one in the map.
			String mapKey = INSTANCE_ID + systemWWN + "." + poolID + "." + currTime;
			
			// Create and set storage capability
			StorageCapabilitiesData capabilitiesData  = createCapability(null,
					null,
					false);
			// Only the range and default values of the capability are read here. That is why
			// createCapability can be given null WWN and pool, and why the Concrete/Primordial
			// choice makes no difference.
			StorageSettingProvider.StorageSettingData setting = new StorageSettingProvider.StorageSettingData();
			setting.setSystemWWN(systemWWN);
			setting.setDataRedundancyGoal(capabilitiesData.getDataRedundancyDefault());
			setting.setPackageRedundancyGoal(capabilitiesData.getPackageRedundancyDefault());
			setting.setDeltaReservationGoal(capabilitiesData.getDeltaReservationDefault());
			setting.setNoSinglePointOfFailure(capabilitiesData.isNoSinglePointOfFailureDefault());
			
			// Default collapses each range to its default: data redundancy 1..1, package
			// redundancy 0..0, delta reservation 100..100. Goal keeps the full ranges: 1..2, 0..2
			// and 100..100. The goal values are the defaults in both cases.
			if (settingType.equals(SETTING_TYPE_DEFAULT)) {
				// Create a settings with all parameters set to default to
				// return to client
				setting.setDataRedundancyMin(capabilitiesData.getDataRedundancyDefault());
				setting.setDataRedundancyMax(capabilitiesData.getDataRedundancyDefault());

				setting.setPackageRedundancyMin(capabilitiesData.getPackageRedundancyDefault());
				setting.setPackageRedundancyMax(capabilitiesData.getPackageRedundancyDefault());
				
				setting.setDeltaReservationMin(capabilitiesData.getDeltaReservationDefault());
				setting.setDeltaReservationMax(capabilitiesData.getDeltaReservationDefault());
				
				setting.setName("Default");
			} else if (settingType.equals(SETTING_TYPE_GOAL)) {
				// Create a new settings with the full supported ranges to return to the client
				setting.setDataRedundancyMin(capabilitiesData.getDataRedundancyMin());
				setting.setDataRedundancyMax(capabilitiesData.getDataRedundancyMax());

				setting.setPackageRedundancyMin(capabilitiesData.getPackageRedundancyMin());
				setting.setPackageRedundancyMax(capabilitiesData.getPackageRedundancyMax());

				setting.setDeltaReservationMin(capabilitiesData.getDeltaReservationMin());
				setting.setDeltaReservationMax(capabilitiesData.getDeltaReservationMax());
				
				setting.setName("Goal");
			}
			
			// Make the instance to return to client.
			CxClass cxClass = CxNamespace.getOrCreateNamespace(
					"root/eva").getClass(
					"HPEVA_GeneratedStorageSetting");
			// A new provider is built on every call, so its makeInstance can format the setting
			// under the HPEVA_GeneratedStorageSetting class of the "root/eva" namespace.
			GeneratedStorageSettingProvider settingProvider = new GeneratedStorageSettingProvider(cxClass);
			CxInstance settingInst = settingProvider.makeInstance(setting, mapKey);
			// The instance is stored before being handed to the caller, so later lookups through
			// getGeneratedSettings can find it by its key.
			map.put(mapKey, settingInst);
			newSetting.setValue(settingInst);
			
		} catch (Exception e) {
			logger.error(e);
			logger.errorMessage("Unexpected exception caught in CreateSetting");
			return CREATE_SETTING_UNSPECIFIED_ERROR;
		}
		return CREATE_SETTING_SUCCESS;
	}

	public UnsignedInt16 CreateGoalSettings(CxInstance self, Object[] templateGoalSettings, CxOutParameter supportedGoalSettings) throws Exception {
		return null;
	}
	/**
	 * Returns the live static map itself, not a copy. Callers see later additions, and changes
	 * they make affect every provider.
	 */
	public static HashMap<String, CxInstance> getGeneratedSettings(){
		return map;
	}
}
