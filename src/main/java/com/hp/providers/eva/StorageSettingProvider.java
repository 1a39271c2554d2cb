package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSetting;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 * Provider of HPEVA_StorageSetting: the storage settings of a storage system,
 * one for each raid type a volume can have (vraid0, vraid0-fully-allocated,
 * vraid0-on-demand, ... vraid5-on-demand), with the redundancy values of the
 * canned storage setting of that raid type.
 */
public class StorageSettingProvider implements Provider, StorageSetting
{
    private StorageSettingProperties props;
    private static AppIQLogger logger =
            AppIQLogger.getLogger(StorageSettingProvider.class.getName());

    /**
     * Class to represent a storage setting of a storage system: the values of
     * a canned storage setting, for no pool in particular.
     */
    public static class StorageSettingData
        extends CannedStorageSettingProvider.CannedStorageSettingData
    {
    }

    public StorageSettingProvider(CxClass cc)
    {
        props = StorageSettingProperties.getProperties(cc);
    }

    public static StorageSettingProvider forClass(CxClass cc)
    {
        return (StorageSettingProvider)cc.getProvider();
    }

    /**
     * Reports the setting named by an InstanceID restriction, or otherwise
     * every storage setting of every storage system.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        if (cond.hasRestriction(props.instanceID)) {
            // HPEVA_StorageSetting.<systemWWN>.<raidType>
            String instanceID = (String) cond.getRestriction(props.instanceID);
            String[] split = instanceID.split("\\.");
            if (split.length == 3) {
                StorageSettingData setting = getStorageSetting(split[1], split[2]);
                if (setting != null) {
                    r.test(makeInstance(setting));
                }
            }
        } else {
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                Collection systemWWNs = evaBridge.getSystemWWNs();
                for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();) {
                    String systemWWN = EVABridge.normalizeSystemWWN((String) iterator.next());
                    StorageSettingData[] settings = getAllStorageSettings(systemWWN);
                    for (int i = 0; i < settings.length; i++) {
                        r.test(makeInstance(settings[i]));
                    }
                }
            }
        }
    }

    /**
     * Returns the storage settings of a storage system, one for each raid type.
     * @param systemWWN    the system wwn the settings are for.
     * @return    the array of storage settings.
     */
    public static StorageSettingData[] getAllStorageSettings(String systemWWN)
    {
        CannedStorageSettingProvider.CannedStorageSettingData[] canned =
                CannedStorageSettingProvider.getAllStorageSettings(systemWWN, null);
        StorageSettingData[] settings = new StorageSettingData[canned.length];
        for (int i = 0; i < canned.length; i++) {
            settings[i] = fromCanned(canned[i]);
        }
        return settings;
    }

    /**
     * Returns the storage setting of a storage system for the given raid type,
     * or null if the raid type string does not describe a known raid type.
     * @param systemWWN    the system wwn the setting is for.
     * @param raidType the name of the raid type (vraid0, vraid1-on-demand, ...).
     * @return the storage setting for the given raid type.
     */
    public static StorageSettingData getStorageSetting(String systemWWN, String raidType)
    {
        CannedStorageSettingProvider.CannedStorageSettingData canned =
                CannedStorageSettingProvider.getStorageSetting(systemWWN, null, raidType);
        return canned == null ? null : fromCanned(canned);
    }

    /**
     * Returns the raid type a storage setting instance (a generated setting
     * used as a goal) asks for: the first raid type whose data redundancy,
     * package redundancy and delta reservation goals are the instance's;
     * null if there is none.
     * @param goal    the storage setting instance.
     * @return    the name of the raid type, or null.
     */
    public static String getSettingType(CxInstance goal)
    {
        try {
            Number dataRedundancy = (Number) goal.get("DataRedundancyGoal");
            Number packageRedundancy = (Number) goal.get("PackageRedundancyGoal");
            Number deltaReservation = (Number) goal.get("DeltaReservationGoal");
            if (dataRedundancy == null || packageRedundancy == null || deltaReservation == null) {
                logger.warnMessage("Storage setting without redundancy goals: " + goal.getObjectPathString());
                return null;
            }
            StorageSettingData[] settings = getAllStorageSettings(null);
            for (int i = 0; i < settings.length; i++) {
                StorageSettingData setting = settings[i];
                if (setting.getDataRedundancyGoal() == dataRedundancy.intValue()
                        && setting.getPackageRedundancyGoal() == packageRedundancy.intValue()
                        && setting.getDeltaReservationGoal() == deltaReservation.intValue()) {
                    return setting.getName();
                }
            }
        } catch (Exception e) {
            logger.errorMessage("Cannot read the goals of storage setting " + goal.getObjectPathString(), e);
        }
        return null;
    }

    private static StorageSettingData fromCanned(CannedStorageSettingProvider.CannedStorageSettingData canned)
    {
        StorageSettingData setting = new StorageSettingData();
        setting.setName(canned.getName());
        setting.setSystemWWN(canned.getSystemWWN());
        setting.setPackageRedundancyGoal(canned.getPackageRedundancyGoal());
        setting.setPackageRedundancyMin(canned.getPackageRedundancyMin());
        setting.setPackageRedundancyMax(canned.getPackageRedundancyMax());
        setting.setDataRedundancyGoal(canned.getDataRedundancyGoal());
        setting.setDataRedundancyMin(canned.getDataRedundancyMin());
        setting.setDataRedundancyMax(canned.getDataRedundancyMax());
        setting.setDeltaReservationGoal(canned.getDeltaReservationGoal());
        setting.setDeltaReservationMin(canned.getDeltaReservationMin());
        setting.setDeltaReservationMax(canned.getDeltaReservationMax());
        setting.setNoSinglePointOfFailure(canned.isNoSinglePointOfFailure());
        return setting;
    }

    /**
     * Given a <code>StorageSettingData</code> object construct a CIM HPEVA_StorageSetting
     * instance for it.
     *
     * @param setting    the storage setting to build properties for.
     * @return    the built storage setting.
     */
    public CxInstance makeInstance(StorageSettingData setting)
    {
        logger.trace2(setting.toString());
        Object[] values = props.cc.getDefaultValues();

        props.instanceID.set(values, "HPEVA_StorageSetting." + setting.getSystemWWN() + "." + setting.getName());
        props.caption.set(values, setting.getName());
        props.elementName.set(values, setting.getName());
        props.description.set(values, "Storage setting for raid type " + setting.getName());

        props.packageRedundancyGoal.set(values, new UnsignedInt16(setting.getPackageRedundancyGoal()));
        props.packageRedundancyMin.set(values, new UnsignedInt16(setting.getPackageRedundancyMin()));
        props.packageRedundancyMax.set(values, new UnsignedInt16(setting.getPackageRedundancyMax()));

        props.dataRedundancyGoal.set(values, new UnsignedInt16(setting.getDataRedundancyGoal()));
        props.dataRedundancyMin.set(values, new UnsignedInt16(setting.getDataRedundancyMin()));
        props.dataRedundancyMax.set(values, new UnsignedInt16(setting.getDataRedundancyMax()));

        props.deltaReservationGoal.set(values, new UnsignedInt8((short) setting.getDeltaReservationGoal()));
        props.deltaReservationMin.set(values, new UnsignedInt8((short) setting.getDeltaReservationMin()));
        props.deltaReservationMax.set(values, new UnsignedInt8((short) setting.getDeltaReservationMax()));

        props.noSinglePointOfFailure.set(values, new Boolean(setting.isNoSinglePointOfFailure()));
        props.changeableType.set(values, StorageSetting.CHANGEABLE_TYPE_FIXED___NOT_CHANGEABLE);

        return new CxInstance(props.cc, values);
    }
}
