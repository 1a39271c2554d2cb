package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.CannedStorageSetting;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

public class CannedStorageSettingProvider implements Provider, CannedStorageSetting
{
    private CannedStorageSettingProperties props;
    private static AppIQLogger logger =
            AppIQLogger.getLogger(CannedStorageSettingProvider.class.getName());

    /**
     * Class to represent the canned storage setting associated with a storage pool.
     */
    public static class CannedStorageSettingData
    {
        private String name;
        private String systemWWN;
        private String poolID;

        private int packageRedundancyGoal;
        private int packageRedundancyMin;
        private int packageRedundancyMax;
        private int dataRedundancyGoal;
        private int dataRedundancyMin;
        private int dataRedundancyMax;
        private int deltaReservationGoal;
        private int deltaReservationMin;
        private int deltaReservationMax;
        private boolean noSinglePointOfFailure;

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

        public int getPackageRedundancyGoal() {
            return packageRedundancyGoal;
        }

        public void setPackageRedundancyGoal(int packageRedundancyGoal) {
            this.packageRedundancyGoal = packageRedundancyGoal;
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

        public int getDataRedundancyGoal() {
            return dataRedundancyGoal;
        }

        public void setDataRedundancyGoal(int dataRedundancyGoal) {
            this.dataRedundancyGoal = dataRedundancyGoal;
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

        public int getDeltaReservationGoal() {
            return deltaReservationGoal;
        }

        public void setDeltaReservationGoal(int deltaReservationGoal) {
            this.deltaReservationGoal = deltaReservationGoal;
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

        public void setNoSinglePointOfFailure(boolean noSinglePointOfFailure) {
            this.noSinglePointOfFailure = noSinglePointOfFailure;
        }

        @Override
        public String toString() {
            return "CannedStorageSettingData{" +
                    "name='" + name + '\'' +
                    ", systemWWN='" + systemWWN + '\'' +
                    ", poolID='" + poolID + '\'' +
                    ", packageRedundancyGoal=" + packageRedundancyGoal +
                    ", packageRedundancyMin=" + packageRedundancyMin +
                    ", packageRedundancyMax=" + packageRedundancyMax +
                    ", dataRedundancyGoal=" + dataRedundancyGoal +
                    ", dataRedundancyMin=" + dataRedundancyMin +
                    ", dataRedundancyMax=" + dataRedundancyMax +
                    ", deltaReservationGoal=" + deltaReservationGoal +
                    ", deltaReservationMin=" + deltaReservationMin +
                    ", deltaReservationMax=" + deltaReservationMax +
                    ", noSinglePointOfFailure=" + noSinglePointOfFailure +
                    '}';
        }
    }


    public CannedStorageSettingProvider(CxClass cc)
    {
        props = CannedStorageSettingProperties.getProperties(cc);
    }

    public static CannedStorageSettingProvider forClass(CxClass cc)
    {
        return (CannedStorageSettingProvider)cc.getProvider();
    }

    /**
     * Reports the setting named by an InstanceID restriction, or otherwise
     * every canned storage setting of every storage pool.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        if(cond.hasRestriction(props.instanceID)){
            String instanceID = (String) cond.getRestriction(props.instanceID);
            String[] split = instanceID.split("\\.");
            String systemWWN = split[1];
            String poolID = split[2];
            String raidType = split[3];

            CannedStorageSettingData setting = getStorageSetting(systemWWN, poolID, raidType);
            if(setting != null){
                CxInstance cannedStorageSetting = makeInstance(setting);
                r.test(cannedStorageSetting);
            }
        } else {
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if(salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StoragePoolProvider.StoragePoolData[] pools = evaBridge.getStoragePools(false);
                for (int i = 0; i < pools.length; i++) {
                    StoragePoolProvider.StoragePoolData pool = pools[i];
                    CannedStorageSettingData[] settings = getAllStorageSettings(pool.getSystemWWN(),
                            pool.getPoolId());
                    for (int j = 0; j < settings.length; j++) {
                        CannedStorageSettingData setting = settings[j];
                        CxInstance cannedStorageSetting = makeInstance(setting);
                        r.test(cannedStorageSetting);
                    }
                }

            }
        }

    }

    /**
     * Returns an array of canned storage settings for the given storage pool.
     * @param systemWWN    the system wwn this pool is on.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the array of canned storage settings.
     */
    protected static CannedStorageSettingData[] getAllStorageSettings(String systemWWN, String poolID) {


        CannedStorageSettingData[] settings = new CannedStorageSettingData[9];
        settings[0] = createRaid0Setting(systemWWN, poolID);
        settings[1] = createRaid0FullyAllocatedSetting(systemWWN, poolID);
        settings[2] = createRaid0OnDemandSetting(systemWWN, poolID);
        settings[3] = createRaid1Setting(systemWWN, poolID);
        settings[4] = createRaid1FullyAllocatedSetting(systemWWN, poolID);
        settings[5] = createRaid1OnDemandSetting(systemWWN, poolID);
        settings[6] = createRaid5Setting(systemWWN, poolID);
        settings[7] = createRaid5FullyAllocatedSetting(systemWWN, poolID);
        settings[8] = createRaid5OnDemandSetting(systemWWN, poolID);

        return settings;
    }

    /**
     * Returns an canned storage setting for the given raid type. Will return
     * null if the raid type string does not describe a known raid type.
     *
     * @param systemWWN    the system wwn the pool the storage setting is for is on.
     * @param raidType the name of the type of raid we want settings for.
     * @return the canned storage setting for the given raid type.
     */
    public static CannedStorageSettingData getStorageSetting(String systemWWN, String poolID, String raidType) {
        CannedStorageSettingData setting = null;

        if (raidType.equals("vraid0")) {
            setting = createRaid0Setting(systemWWN, poolID);
        } else if (raidType.equals("vraid0-fully-allocated")) {
            setting = createRaid0FullyAllocatedSetting(systemWWN, poolID);
        } else if (raidType.equals("vraid0-on-demand")) {
            setting = createRaid0OnDemandSetting(systemWWN, poolID);
        } else if (raidType.equals("vraid1")) {
            setting = createRaid1Setting(systemWWN, poolID);
        } else if (raidType.equals("vraid1-fully-allocated")) {
            setting = createRaid1FullyAllocatedSetting(systemWWN, poolID);
        } else if (raidType.equals("vraid1-on-demand")) {
            setting = createRaid1OnDemandSetting(systemWWN, poolID);
        } else if (raidType.equals("vraid5")) {
            setting = createRaid5Setting(systemWWN, poolID);
        } else if (raidType.equals("vraid5-fully-allocated")) {
            setting = createRaid5FullyAllocatedSetting(systemWWN, poolID);
        } else if (raidType.equals("vraid5-on-demand")) {
            setting = createRaid5OnDemandSetting(systemWWN, poolID);
        }

        if (setting != null) {
            return setting;
        }

        logger.errorMessage("Unrecognized raid type " + raidType);
        return null;
    }

    /**
     * Returns a vraid0 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the vraid0 storage setting.
     */
    private static CannedStorageSettingData createRaid0Setting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = new CannedStorageSettingData();

        setting.setName("vraid0");
        setting.setSystemWWN(systemWWN);
        setting.setPoolID(poolID);

        setting.setDataRedundancyGoal(1);
        setting.setDataRedundancyMin(1);
        setting.setDataRedundancyMax(2);

        setting.setPackageRedundancyGoal(0);
        setting.setPackageRedundancyMin(1);
        setting.setPackageRedundancyMax(2);

        setting.setDeltaReservationGoal(0);
        setting.setDeltaReservationMin(0);
        setting.setDeltaReservationMax(100);

        setting.setNoSinglePointOfFailure(false);

        return setting;
    }

    /**
     * Returns a fully-allocated vraid0 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the fully-allocated vraid0 storage setting.
     */
    private static CannedStorageSettingData createRaid0FullyAllocatedSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid0Setting(systemWWN, poolID);
        setting.setName("vraid0-fully-allocated");
        setting.setDeltaReservationGoal(100);
        return setting;
    }

    /**
     * Returns a on-demand vraid0 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the on-demand vraid0 storage setting.
     */
    private static CannedStorageSettingData createRaid0OnDemandSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid0Setting(systemWWN, poolID);
        setting.setName("vraid0-on-demand");
        return setting;
    }

    /**
     * Returns a vraid1 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the vraid1 storage setting.
     */
    private static CannedStorageSettingData createRaid1Setting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = new CannedStorageSettingData();

        setting.setName("vraid1");
        setting.setSystemWWN(systemWWN);
        setting.setPoolID(poolID);

        setting.setDataRedundancyGoal(2);
        setting.setDataRedundancyMin(1);
        setting.setDataRedundancyMax(2);

        setting.setPackageRedundancyGoal(1);
        setting.setPackageRedundancyMin(1);
        setting.setPackageRedundancyMax(2);

        setting.setDeltaReservationGoal(0);
        setting.setDeltaReservationMin(0);
        setting.setDeltaReservationMax(100);

        setting.setNoSinglePointOfFailure(true);

        return setting;
    }

    /**
     * Returns a fully-allocated vraid1 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the fully-allocated vraid1 storage setting.
     */
    private static CannedStorageSettingData createRaid1FullyAllocatedSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid1Setting(systemWWN, poolID);
        setting.setName("vraid1-fully-allocated");
        setting.setDeltaReservationGoal(100);
        return setting;
    }

    /**
     * Returns a on-demand vraid1 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the on-demand vraid1 storage setting.
     */
    private static CannedStorageSettingData createRaid1OnDemandSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid1Setting(systemWWN, poolID);
        setting.setName("vraid1-on-demand");
        return setting;
    }

    /**
     * Returns a vraid5 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the vraid5 storage setting.
     */
    private static CannedStorageSettingData createRaid5Setting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = new CannedStorageSettingData();

        setting.setName("vraid5");
        setting.setSystemWWN(systemWWN);
        setting.setPoolID(poolID);

        setting.setDataRedundancyGoal(1);
        setting.setDataRedundancyMin(1);
        setting.setDataRedundancyMax(2);

        setting.setPackageRedundancyGoal(1);
        setting.setPackageRedundancyMin(1);
        setting.setPackageRedundancyMax(2);

        setting.setDeltaReservationGoal(0);
        setting.setDeltaReservationMin(0);
        setting.setDeltaReservationMax(100);

        setting.setNoSinglePointOfFailure(true);

        return setting;
    }

    /**
     * Returns a fully-allocated vraid5 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the fully-allocated vraid5 storage setting.
     */
    private static CannedStorageSettingData createRaid5FullyAllocatedSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid5Setting(systemWWN, poolID);
        setting.setName("vraid5-fully-allocated");
        setting.setDeltaReservationGoal(100);
        return setting;
    }

    /**
     * Returns a on-demand vraid5 storage setting.
     * @param systemWWN    the system wwn of the pool the storage setting is for.
     * @param poolID    the id of the pool the storage setting is for.
     * @return    the on-demand vraid5 storage setting.
     */
    private static CannedStorageSettingData createRaid5OnDemandSetting(String systemWWN, String poolID) {
        CannedStorageSettingData setting = createRaid5Setting(systemWWN, poolID);
        setting.setName("vraid5-on-demand");
        return setting;
    }

    /**
     * Given a <code>CannedStorageSettingData</code> object construct a CIM HPEVA_CannedStorageSetting
     * instance for it.
     *
     * @param setting    the storage setting to build properties for.
     * @return    the the built storage setting.
     * @see CannedStorageSettingData
     */
    public CxInstance makeInstance(CannedStorageSettingData setting)
    {
        logger.trace2(setting.toString());
        Object[] values = props.cc.getDefaultValues();

        String instanceID = "HPEVA_CannedStorageSetting."+setting.getSystemWWN() +
                "."+setting.getPoolID() + "."+setting.getName();
        props.instanceID.set(values, instanceID);

        props.caption.set(values, setting.getName());
        props.elementName.set(values, setting.getName());
        props.description.set(values, "Storage setting for raid type "+setting.getName());

        props.packageRedundancyGoal.set(values, new UnsignedInt16(setting.getPackageRedundancyGoal()));
        props.packageRedundancyMin.set(values, new UnsignedInt16(setting.getPackageRedundancyMin()));
        props.packageRedundancyMax.set(values, new UnsignedInt16(setting.getPackageRedundancyMax()));

        props.dataRedundancyGoal.set(values, new UnsignedInt16(setting.getDataRedundancyGoal()));
        props.dataRedundancyMin.set(values, new UnsignedInt16(setting.getDataRedundancyMin()));
        props.dataRedundancyMax.set(values, new UnsignedInt16(setting.getDataRedundancyMax()));

        props.deltaReservationGoal.set(values, new UnsignedInt8((short)setting.getDeltaReservationGoal()));
        props.deltaReservationMin.set(values, new UnsignedInt8((short)setting.getDeltaReservationMin()));
        props.deltaReservationMax.set(values, new UnsignedInt8((short)setting.getDeltaReservationMax()));

        props.noSinglePointOfFailure.set(values, new Boolean(setting.isNoSinglePointOfFailure()));
        props.changeableType.set(values, CannedStorageSetting.CHANGEABLE_TYPE_FIXED___NOT_CHANGEABLE);

        return new CxInstance(props.cc, values);
	}

}
