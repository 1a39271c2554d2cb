package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.CxProperty;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.LifecycleProvider;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.cxws.exceptions.WrongTypeException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StoragePool;
import com.hp.nss.sal.SalService;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.util.ProviderUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

public class StoragePoolProvider
    implements Provider, StoragePool, LifecycleProvider,
    net.calleno.cim.dmtf.StoragePool.MethodGetSupportedSizes,
    net.calleno.cim.dmtf.StoragePool.MethodGetSupportedSizeRange,
    net.calleno.cim.dmtf.StoragePool.MethodGetAvailableExtents
{
    private StoragePoolProperties props;
    private static AppIQLogger logger = AppIQLogger.
                                        getLogger(StoragePoolProvider.class.getName());

    /**
     * These names double as pool IDs and as the name part of the instance ID.
     */
    public static final String ALLOCATED_DISKS_POOL_NAME = "Allocated Disks";
    /**
     * Also the disk group name matched in createUngroupedDisksPool, and the only pool
     * getAvailablePoolSizes accepts.
     */
    public static final String UNGROUPED_DISKS_POOL_NAME = "Ungrouped Disks";


    /**
     * Holder for one pool's values, filled by EVABridge and the create methods. Total and
     * remaining space are in bytes, while the VRAID free-space fields are whole gigabytes that
     * GetSupportedSizeRange scales to bytes.
     */
    public static class StoragePoolData
    {
        private String name;
        private String elementName;
        private String description;
        private BigInteger totalManagedSpace;
        private BigInteger remainingManagedSpace;
        private boolean primordial;
        private String poolId;
        private String systemWWN;
        private String operationalState;
        private BigInteger vraid0StorageSpaceGB;
        private BigInteger vraid1StorageSpaceGB;
        private BigInteger vraid5StorageSpaceGB;
        private Integer totalDisks;
        private String diskType;
        private String actualDiskFailureProtectionLevel;
        private String requestedDiskFailureProtectionLevel;
        private BigInteger occupancy; 
        private Integer occupancyAlarmLevel;
        private String comment;

        /**
         * Get the value of name.
         * @return Value of name.
         */
        public String getName() {
            return name;
        }

        /**
         * Set the value of name.
         * @param v  Value to assign to name.
         */
        public void setName(String  v) {
            this.name = v;
        }

        /**
         * Get the value of elementName.
         * @return Value of elementName.
         */
        public String getElementName() {
            return elementName;
        }

        /**
         * Set the value of elementName.
         * @param v  Value to assign to elementName.
         */
        public void setElementName(String  v) {
            this.elementName = v;
        }

        /**
         * Get the value of description.
         * @return Value of description.
         */
        public String getDescription() {
            return description;
        }

        /**
         * Set the value of description.
         * @param v  Value to assign to description.
         */
        public void setDescription(String  v) {
            this.description = v;
        }

        /**
         * Get the value of totalManagedSpace.  This value is given in terms
         * of bytes.
         * @return Value of totalManagedSpace.
         */
        public BigInteger getTotalManagedSpace() {
            return totalManagedSpace;
        }

        /**
         * Set the value of totalManagedSpace.  This value is given in terms
         * of bytes.
         * @param v  Value to assign to totalManagedSpace.
         */
        public void setTotalManagedSpace(BigInteger v) {
            this.totalManagedSpace = v;
        }

        /**
         * Get the value of remainingManagedSpace.  This value is given in terms 
         * of bytes.
         * @return Value of remainingManagedSpace.
         */
        public BigInteger getRemainingManagedSpace() {
            return remainingManagedSpace;
        }

        /**
         * Set the value of remainingManagedSpace.  This value is given in terms
         * of bytes.
         * @param v  Value to assign to remainingManagedSpace.
         */
        public void setRemainingManagedSpace(BigInteger v) {
            this.remainingManagedSpace = v;
        }

        /**
         * Get the value of primordial.
         * @return Value of primordial.
         */
        public boolean isPrimordial() {
            return primordial;
        }

        /**
         * Set the value of primordial.
         * @param v  Value to assign to primordial.
         */
        public void setPrimordial(boolean  v) {
            this.primordial = v;
        }

        /**
         * Get the value of poolId.
         * @return Value of poolId.
         */
        public String getPoolId() {
            return poolId;
        }

        /**
         * Set the value of poolId.
         * @param v  Value to assign to poolId.
         */
        public void setPoolId(String  v) {
            this.poolId = v;
        }

        /**
         * Get the value of systemWWN.
         * @return Value of systemWWN.
         */
        public String getSystemWWN() {
            return systemWWN;
        }

        /**
         * Set the value of systemWWN.
         * @param v  Value to assign to systemWWN.
         */
        public void setSystemWWN(String  v) {
            this.systemWWN = v;
        }

        /**
         * Get the value of operationalState.
         * @return Value of operationalState.
         */
        public String getOperationalState() {
            return operationalState;
        }

        /**
         * Set the value of operationalState.
         * @param v  Value to assign to operationalState.
         */
        public void setOperationalState(String  v) {
            this.operationalState = v;
        }

        /**
         * Get the amount of free capacity in terms of raid level VRAID0 and given in
         * terms of gigabytes.
         * @return Amount of free space using the VRAID0 raid level.
         */
        public BigInteger getVraid0StorageSpaceGB() {
            return vraid0StorageSpaceGB;
        }

        /**
         * Set the amount of free capacity in terms of raid level VRAID0 and given in
         * terms of gigabytes. 
         * @param newVraid0StorageSpace to new value for the amount of free space in the
         * storage pool.
         */
        public void setVraid0StorageSpaceGB(BigInteger newVraid0StorageSpace) {
            this.vraid0StorageSpaceGB = newVraid0StorageSpace;
        }

        /**
         * Get the amount of free capacity in terms of raid level VRAID1 and given in terms 
         * of gigabytes.
         * @return Amount of free space using the VRAID1 raid level.
         */
        public BigInteger getVraid1StorageSpaceGB() {
            return vraid1StorageSpaceGB;
        }

        /**
         * Set the amount of free capacity in terms of raid level VRAID1 and given in terms
         * of gigabytes.
         * @param newVraid1StorageSpace the new value for the amount of free space using the 
         * VRAID1 raid level.
         */
        public void setVraid1StorageSpaceGB(BigInteger newVraid1StorageSpace) {
            this.vraid1StorageSpaceGB = newVraid1StorageSpace;
        }

        /**
         * Get the amount of free capacity in terms of raid level VRAID5 and given in terms 
         * of gigabytes.
         * @return the amount of free capacity using the raid level VRAID5.
         */
        public BigInteger getVraid5StorageSpaceGB() {
            return vraid5StorageSpaceGB;
        }

        /**
         * Set the amount of free capacity in terms of raid level VRAID5 and given in terms
         * of gigabytes.
         * @param newVraid5StorageSpace The new capacity for the amount of free space in
         * the storage pool using raid level VRAID5.
         */
        public void setVraid5StorageSpaceGB(BigInteger newVraid5StorageSpace) {
            this.vraid5StorageSpaceGB = newVraid5StorageSpace;
        }


        /**
         * Get the actual disk failure protection level of the pool.
         * @return the actual protection level.
         */
        public String getActualDiskFailureProtectionLevel() {
            return this.actualDiskFailureProtectionLevel;
        }


        /**
         * Set the actual disk failure protection level of the pool
         * @param newActualDiskFailureProtectionLevel the new protection level.
         */
        public void setActualDiskFailureProtectionLevel(String newActualDiskFailureProtectionLevel) {
            this.actualDiskFailureProtectionLevel = newActualDiskFailureProtectionLevel;
        }

        /**
         * Get the type of disks used in this storage pool.
         * @return the disk type.
         */
        public String getDiskType() {
            return this.diskType;
        }


        /**
         * Set the disk type used by this storage pool.
         * @param newDiskType the new disk type.
         */
        public void setDiskType(String newDiskType) {
            this.diskType = newDiskType;
        }


        public String getComments() {
            return comment;
        }
        public void setComment(String newComment) {
            this.comment = newComment;
        }

        /**
         * Get the used space.
         * @return the current occupied space.
         */
        public BigInteger getOccupancy() {
            return this.occupancy;
        }

        /**
         * Set the occupancy alarm level.
         * @param newOccupancyAlarmLevel the new occupancy alarm level.
         */
        public void setOccupancyAlarmLevel(Integer newOccupancyAlarmLevel) {
            this.occupancyAlarmLevel = newOccupancyAlarmLevel;
        }

        /**
         * Get the occupancy alarm level.
         * @return the current occupancy alarm level.
         */
        public Integer getOccupancyAlarmLevel() {
            return this.occupancyAlarmLevel;
        }



        /**
         * Set the amount of used space.
         * @param newOccupancy the new amount of used space.
         */
        public void setOccupancy(BigInteger newOccupancy) {
            this.occupancy = newOccupancy;
        }


        /**
         * Get the requested disk failure protection level of the pool.
         * @return the requested protection level.
         */
        public String getRequestedDiskFailureProtectionLevel() {
            return this.requestedDiskFailureProtectionLevel;
        }


        /**
         * Set the requested disk failure protection level of the pool.
         * @param newRequestedDiskFailureProtectionLevel the new requested protection level.
         */
        public void setRequestedDiskFailureProtectionLevel(String newRequestedDiskFailureProtectionLevel) {
            this.requestedDiskFailureProtectionLevel = newRequestedDiskFailureProtectionLevel;
        }


        /**
         * Get the total numbers of disks in the storage pool.
         * @return the number of disks in the storage pool.
         */
        public Integer getTotalDisks() {
            return this.totalDisks;
        }


        /**
         * Set the total number of disks in the pool.
         * @param newTotalDisks the new number of disks in the pool.
         */
        public void setTotalDisks(Integer newTotalDisks) {
            this.totalDisks = newTotalDisks;
        }



        public String getInstanceId() {
            // The ID is the system WWN, a dot, then the pool name. Every parser in this class
            // splits at the first dot, so the WWN part must hold no dot while the name may. For
            // example, "W.Group.A" gives WWN "W" and pool "Group.A".
            return this.getSystemWWN() + "." + this.getName();
        }

        public String toString() {
            final String TAB = "    ";

            String retValue = "";

            retValue =
                "StoragePoolData ( " +
                super.toString() + TAB +
                "name = " + this.name + TAB +
                "elementName = " + this.elementName + TAB +
                "description = " + this.description + TAB +
                "totalManagedSpace = " +
                this.totalManagedSpace + TAB +
                "remainingManagedSpace = " +
                this.remainingManagedSpace + TAB +
                "primordial = " + this.primordial + TAB +
                "poolId = " + this.poolId + TAB +
                "systemWWN = " + this.systemWWN + TAB +
                "operationalState = " + this.operationalState + TAB +
                "vraid0StorageSpaceGB = " +
                this.vraid0StorageSpaceGB + TAB +
                "vraid1StorageSpaceGB = " +
                this.vraid1StorageSpaceGB + TAB +
                "vraid5StorageSpaceGB = " +
                this.vraid5StorageSpaceGB + TAB +
                "totalDisks = " + this.totalDisks + TAB +
                "diskType = " + this.diskType + TAB +
                "actualDiskFailureProtectionLevel = " + this.actualDiskFailureProtectionLevel + TAB +
                "requestedDiskFailureProtectionLevel = " + this.requestedDiskFailureProtectionLevel + TAB +
                "occupancy = " + this.occupancy + TAB +
                "occupancyAlarmLevel = " + this.occupancyAlarmLevel + TAB +
                " )";

            return retValue;
        }

    }

    /**
     * Creates the storage pool data that encapsulates information for all of the disks
     * that are ungrouped.  The process works by scanning the list of disk drives on the
     * specified eva and looking at each disk group.  If the disk group is ungrouped then it
     * is added to the ungrouped storage pool.  The method then goes on to add up the disk
     * size for each ungrouped disk and store it as the total ungrouped space in the storage
     * pool encapsulation object.
     * @param systemWWN the system wwn of the eva to create the pool data structure for.
     * @return StoragePoolData encapsulates information about all of the disks that are
     * ungrouped.
     */
    protected static StoragePoolData createUngroupedDisksPool(String systemWWN) throws OperationTimeoutException
    {
        StoragePoolData pool;

        pool = new StoragePoolData();
        pool.setName(UNGROUPED_DISKS_POOL_NAME);
        pool.setElementName(UNGROUPED_DISKS_POOL_NAME);
        pool.setDescription("Represents all disks not currently allocated to a disk group");
        pool.setPrimordial(true);
        // The WWN is stored normalized so that the instance ID built from it matches lookups,
        // which normalize the WWN parsed back out of the ID.
        pool.setSystemWWN(EVABridge.normalizeSystemWWN(systemWWN));
        pool.setPoolId(UNGROUPED_DISKS_POOL_NAME);
        // makeInstance does not map this state to a specific status, so this pool always reports
        // OTHER.
        pool.setOperationalState("unknown");

        BigInteger availSpace = new BigInteger("0");
        int totalDisks = 0;
        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.
                                                            NORMAL,
                                                            systemWWN);
        EVABridge evaBridge = new EVABridge(salService);

        // This returns every disk on the system; the loop below picks out the ungrouped ones.
        DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives(systemWWN);

        for (int i = 0; i < disks.length; i++)
        {
            DiskDriveProvider.DiskDriveData disk = disks[i];

            // Scale the media size up by 1024 to get bytes
            BigInteger mediaSize = disk.getMediaSize() == null ? null
                : disk.getMediaSize().multiply(new BigInteger("1024"));

            // Disks with no media size or no disk group are neither summed nor counted.
            if (mediaSize != null)
            {
                if (disk.getDiskGroup() != null)
                {
                    // The group name is compared case-insensitively with the pool name, so only
                    // disks the bridge places in the "Ungrouped Disks" group count.
                    if (disk.getDiskGroup().equalsIgnoreCase(UNGROUPED_DISKS_POOL_NAME))
                    {
                        availSpace = availSpace.add(mediaSize);
                        ++totalDisks;
                    }
                }
            }
        }

        // The remaining space and total space are the same.
        BigInteger totalSpace = availSpace;

        // BigInteger is immutable, so the total and remaining fields can share one object.
        pool.setTotalManagedSpace(totalSpace);
        pool.setRemainingManagedSpace(availSpace);
        pool.setTotalDisks(totalDisks);

        return pool;
    }

    /**
     * Builds the primordial pool for disks that belong to groups. Its total space and disk count
     * are the sums over the concrete pools the bridge returns.
     */
    protected static StoragePoolData createAllocatedDisksPool(String systemWWN) throws OperationTimeoutException
    {
        StoragePoolData pool;

        pool = new StoragePoolData();
        pool.setName(ALLOCATED_DISKS_POOL_NAME);
        pool.setElementName(ALLOCATED_DISKS_POOL_NAME);
        pool.setDescription("Represents all disks allocated to a disk group");
        pool.setPrimordial(true);
        pool.setSystemWWN(EVABridge.normalizeSystemWWN(systemWWN));
        // No operational state is set, so makeInstance leaves OperationalStatus at its default for
        // this pool.
        pool.setPoolId(ALLOCATED_DISKS_POOL_NAME);

        int totalDisks = 0;
        BigInteger totalSpace = new BigInteger("0");
        BigInteger availSpace = new BigInteger("0");

        SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.
                                                            NORMAL,
                                                            systemWWN);
        EVABridge evaBridge = new EVABridge(salService);

        StoragePoolData[] pools = evaBridge.getStoragePools(systemWWN, false);

        for (int i = 0; i < pools.length; ++i)
        {
            StoragePoolData concretePool = pools[i];

            // Every concrete pool must carry a total, since BigInteger.add(null) throws
            // NullPointerException and aborts the sum.
            totalSpace = totalSpace.add(concretePool.getTotalManagedSpace());

            // Pools without a disk count add nothing to the count.
            if (concretePool.getTotalDisks() != null)
            {
                totalDisks += concretePool.getTotalDisks().intValue();
            }
        }

        // All allocated space is reported as used, so the remaining space stays 0.
        pool.setTotalManagedSpace(totalSpace);
        pool.setRemainingManagedSpace(availSpace);
        pool.setTotalDisks(totalDisks);

        return pool;
    }

    public StoragePoolProvider(CxClass cc)
    {
        this.props = StoragePoolProperties.getProperties(cc);
    }

    public static StoragePoolProvider forClass(CxClass cc)
    {
        // The provider registered for the class must be of this type, or the cast throws
        // ClassCastException.
        return (StoragePoolProvider) cc.getProvider();
    }

    /**
     * With an InstanceID restriction, only that pool is looked up; no other restriction narrows
     * the query.
     */
    public void enumerateDirectInstances(CxCondition cond,
                                         InstanceReceiver r)
        throws Exception
    {
        if (cond.hasRestriction(props.instanceID))
        {
            String instanceID = (String) cond.getRestriction(props.instanceID);
            // Everything after the first dot is the pool name. An ID with no dot yields the whole
            // string here, and the next substring(0, -1) then throws
            // StringIndexOutOfBoundsException.
            String poolName = instanceID.substring(instanceID.indexOf(".") + 1,
                                                   instanceID.length());
            String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
            // Pool data stores the normalized WWN, so the key is normalized the same way before
            // the lookup.
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
            SalService salService = EVAConnection.getSalService(EVAConnection.
                                                                SalServiceTypeEnum.
                                                                NORMAL,
                                                                systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            CxInstance instance;
            StoragePoolData pool =
                evaBridge.getStoragePool(systemWWN, poolName);

            // An unknown pool yields no instance and no error.
            instance = (pool == null) ? null : makeInstance(pool);
            if (instance != null)
            {
                r.test(instance);
            }
        }
        else
        {
            // Without an InstanceID restriction, the service is obtained without a system WWN, and
            // every pool it returns is listed.
            SalService salService = EVAConnection.getSalService(EVAConnection.
                                                                SalServiceTypeEnum.
                                                                NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            CxInstance instance;
            StoragePoolData[] pools = evaBridge.getStoragePools();

            for (int j = 0; j < pools.length; ++j)
            {
                instance = makeInstance(pools[j]);

                if (instance != null)
                {
                    r.test(instance);
                }
            }
        }
    }

    /**
     * Builds one CIM instance from pool data, starting from the class defaults, so any property
     * not set here keeps its default.
     */
    public CxInstance makeInstance(StoragePoolData pool)
    {
        logger.trace2(pool.toString());

        Object[] values = props.cc.getDefaultValues();
        props.name.set(values, pool.getElementName());
        // Every pool, primordial or not, gets the same caption.
        props.caption.set(values, "Virtual Disk Group");
        props.elementName.set(values, pool.getElementName());
        UnsignedInt64 totalSpace = null;


        try
        {
            // A value that UnsignedInt64 rejects with NumberFormatException is reported as 0 and
            // logged, so one bad pool does not abort building the instance.
            totalSpace = new UnsignedInt64(pool.
                                           getTotalManagedSpace());
        }
        catch (NumberFormatException e)
        {
            totalSpace = new UnsignedInt64("0");
            logger.
                warnMessage("Bogus total capacity value \"" +
                            pool.getTotalManagedSpace() +
                            "\" retrieved for storage pool " +
                            pool.getSystemWWN() + ":" + pool.getName(), e);
        }
        props.totalManagedSpace.set(values, totalSpace);

        UnsignedInt64 usedSpace = null;

        try
        {
            // This value is the pool's remaining managed space, and it is stored in
            // RemainingManagedSpace.
            usedSpace =
                new UnsignedInt64(pool.
                                  getRemainingManagedSpace());
        }
        catch (NumberFormatException e)
        {
            usedSpace = new UnsignedInt64("0");
            logger.
                warnMessage("Bogus used capacity value \"" +
                            pool.getRemainingManagedSpace() +
                            "\" retrieved for storage pool " +
                            pool.getSystemWWN() + ":" + pool.getName(), e);
        }
        props.remainingManagedSpace.set(values, usedSpace);
        props.description.set(values, pool.getDescription());
        props.instanceID.set(values, pool.getInstanceId());
        props.poolID.set(values, pool.getPoolId());
        props.primordial.set(values, new Boolean(pool.isPrimordial()));
        props.status.set(values, pool.getOperationalState());

        // Matching is case-insensitive: good maps to OK, attention to DEGRADED, failed to ERROR,
        // and anything else to OTHER with an info log. A null state leaves OperationalStatus at
        // the class default.
        if (pool.getOperationalState() != null)
        {
            if (pool.getOperationalState().equalsIgnoreCase("good"))
            {
                props.operationalStatus.set(values,
                                            new UnsignedInt16[]
                                            { OPERATIONAL_STATUS_OK });
            }
            else if (pool.getOperationalState().equalsIgnoreCase("attention"))
            {
                props.operationalStatus.set(values,
                                            new UnsignedInt16[]
                                            { OPERATIONAL_STATUS_DEGRADED });
            }
            else if (pool.getOperationalState().equalsIgnoreCase("failed"))
            {
                props.operationalStatus.set(values,
                                            new UnsignedInt16[]
                                            { OPERATIONAL_STATUS_ERROR });
            }
            else
            {
                props.operationalStatus.set(values,
                                            new UnsignedInt16[]
                                            { OPERATIONAL_STATUS_OTHER });
                logger.
                    infoMessage("Unknown storage pool state: " +
                                pool.getOperationalState());
            }
        }

        props.diskType.set(values, pool.getDiskType());
        props.comment.set(values, pool.getComments());

        if (pool.getTotalDisks() != null)
        {
            // The count is converted to UnsignedInt32 through its decimal string.
            props.totalDisks.set(values, new UnsignedInt32(String.valueOf(pool.
                getTotalDisks())));
        }

        props.actualDiskFailureProtectionLevel.
            set(values, pool.getActualDiskFailureProtectionLevel());
        props.requestedDiskFailureProtectionLevel.
            set(values, pool.getRequestedDiskFailureProtectionLevel());

        // Occupancy and the alarm level keep their class defaults when null.
        if (pool.getOccupancy() != null)
        {
            props.occupancy.set(values, new UnsignedInt64(pool.getOccupancy()));
        }

        if (pool.getOccupancyAlarmLevel() != null)
        {
            // shortValue keeps only 16 bits, so the alarm level must already lie within the 0–255
            // range of UnsignedInt8.
            props.occupancyAlarmLevel.
                set(values,
                    new
                    UnsignedInt8(pool.getOccupancyAlarmLevel().shortValue()));
        }

        return new CxInstance(props.cc, values);
    }

    /*
     * Sizes are reported through GetSupportedSizeRange instead.
     */
    public UnsignedInt32 GetSupportedSizes(CxInstance self,
                                           UnsignedInt16 ElementType,
                                           CxInstance Goal,
                                           CxOutParameter Sizes)
        throws Exception
    {
        // Always answers with this return code and never sets Sizes.
        return GET_SUPPORTED_SIZES_USE_GET_SUPPORTED_SIZE_RANGE_INSTEAD;
    }

    /*
    8.1.2 GetSupportedSizeRange 
    If the CIM Client is interested in the size of the new device, then it makes sense 
    to query what sizes are supported based on the Pool and some desired goal setting. 
    This is done by specifying the goal parameter in a call to 
    GetSupportedSizeRange().
    */

    public UnsignedInt32 GetSupportedSizeRange(CxInstance self,
                                               UnsignedInt16 ElementType,
                                               CxInstance Goal,
                                               CxOutParameter MinimumVolumeSize,
                                               CxOutParameter MaximumVolumeSize,
                                               CxOutParameter VolumeSizeDivisor)
                                                throws Exception
    {
        // Note: Only Storage Volume, Storage Pool, and TUBDrive Storage Pool
        // are supported
        if ((ElementType
             .equals(StoragePool.MethodGetSupportedSizeRange.ELEMENT_TYPE_STORAGE_POOL)) ||
            (ElementType
             .equals(StoragePool.MethodGetSupportedSizeRange.ELEMENT_TYPE_TUBDRIVE_STORAGE_POOL)))
        {
            // Reports the size range for a new storage pool.  A new pool needs
            // at least 8 free disks.  The minimum size is the sum of the
            // smallest 8 free disks, the maximum size is the sum of all usable
            // free disks, and the divisor is 1 GB in bytes.
            String instanceID =
                (String) self.get("InstanceID");
            String poolId =
                instanceID.substring(instanceID.indexOf(".") + 1,
                                     instanceID.length());
            String systemWWN =
                instanceID.substring(0, instanceID.indexOf("."));

            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

            // Plain storage pools draw on ONLINE disks, and TUBDrive pools on NEARLINE disks.
            EvaStoragePoolDiskTypeEnum driveType =
                EvaStoragePoolDiskTypeEnum.ONLINE;

            if (ElementType
                .equals(StoragePool.MethodGetSupportedSizeRange.
                        ELEMENT_TYPE_TUBDRIVE_STORAGE_POOL))
            {
                driveType = EvaStoragePoolDiskTypeEnum.NEARLINE;
            }

            // Passing zero as existingSize makes getAvailablePoolSizes treat this as a new pool,
            // so the minimum needs eight free disks.
            List l =
                getAvailablePoolSizes(systemWWN, poolId, BigInteger.ZERO,
                                      driveType);

            // Only the first three list entries are used. Any pool other than the ungrouped one
            // yields 0 for all three.
            MinimumVolumeSize
                .setValue(new UnsignedInt64((BigInteger) l.get(0)));
            MaximumVolumeSize
                .setValue(new UnsignedInt64((BigInteger) l.get(1)));
            VolumeSizeDivisor
                .setValue(new UnsignedInt64((BigInteger) l.get(2)));

            return GET_SUPPORTED_SIZE_RANGE_METHOD_COMPLETED_OK;
        }
        else if (ElementType
                 .equals(StoragePool.MethodGetSupportedSizeRange.
                         ELEMENT_TYPE_STORAGE_VOLUME))
        {
            // Divisor and minSize are 1GB, and maxSize is the amount
            // available in the pool for the requested raid level

            // Goal is a CIM_StorageSetting instance; without one vraid0 is used

            String raidLevel = "vraid0";

            if (Goal == null)
            {
                logger.
                    debug("No Goal parameter specified, default to vraid0");
            }
            else
            {
                // A canned setting carries its RAID level directly in ElementName, which is then
                // compared case-insensitively with "vraid0", "vraid1" and "vraid5".
                if (Goal.getCimClass().getName().equalsIgnoreCase("HPEVA_CannedStorageSetting"))
                {
                    raidLevel =
                        (String)(Goal.get("ElementName"));
                }
                else
                {
                    raidLevel = StorageSettingProvider.getSettingType(Goal);
                }

                // This is reached only when a Goal was given; without one, raidLevel stays
                // "vraid0".
                if (raidLevel == null)
                {
                    logger.warnMessage("Invalid goal parameter: " +
                                       Goal.getObjectPathString());
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                           "Unknown RAID level " + raidLevel +
                                           " specified in GetSupportedSizeRange");
                }
            }

            String instanceID =
                (String) self.get("InstanceID");
            String poolName =
                instanceID.substring(instanceID.indexOf(".") + 1,
                                     instanceID.length());
            String systemWWN =
                instanceID.substring(0, instanceID.indexOf("."));

            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

            EVABridge evaBridge = new EVABridge(EVAConnection.getSalService());

            StoragePoolData pool =
                evaBridge.getStoragePool(systemWWN, poolName);

            BigInteger sizeAvail = null;

            // Any level other than these three, including a canned setting with a different
            // ElementName, is rejected with CIM_ERR_INVALID_PARAMETER.
            if (raidLevel.equalsIgnoreCase("vraid0"))
            {
                sizeAvail = pool.getVraid0StorageSpaceGB();
            }
            else if (raidLevel.equalsIgnoreCase("vraid1"))
            {
                sizeAvail = pool.getVraid1StorageSpaceGB();
            }
            else if (raidLevel.equalsIgnoreCase("vraid5"))
            {
                sizeAvail = pool.getVraid5StorageSpaceGB();
            }
            else
            {
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                       "Unknown RAID level " + raidLevel +
                                       " specified in GetSupportedSizeRange");
            }

            // This is 2^30 bytes. The pool's VRAID free space is held in whole gigabytes.
            BigInteger oneGBinBytes = new BigInteger("1073741824");

            VolumeSizeDivisor.setValue(new UnsignedInt64(oneGBinBytes));

            // The smallest volume offered is one divisor, 1 GB.
            MinimumVolumeSize.setValue(new UnsignedInt64(oneGBinBytes));

            // The chosen VRAID value must be non-null here. For example, 100 GB free at vraid5
            // gives a maximum of 107,374,182,400 bytes.
            sizeAvail = sizeAvail.multiply(oneGBinBytes);
            MaximumVolumeSize.setValue(new UnsignedInt64(sizeAvail));

            return GET_SUPPORTED_SIZE_RANGE_METHOD_COMPLETED_OK;
        }
        else
        {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                   "Unknown ElementType: " + ElementType);
        }
    }

    /*
    Determines what the min and max pool sizes will be.
    The minimum is the sum of the 8 smallest usable free disks, or the size of
    the smallest usable free disk if the pool has already been created.

    Also calculates the maximum size based on the sum of the size of
    usable unallocated disks.
    */
    protected List getAvailablePoolSizes(String systemWWN, String poolId,
                                      BigInteger existingSize, EvaStoragePoolDiskTypeEnum diskType)
                               throws OperationTimeoutException
    {
        ArrayList l = new ArrayList();
        // A nonzero existingSize means an existing pool is being grown, which needs one disk
        // instead of eight.
        boolean newStoragePool = existingSize.compareTo(BigInteger.ZERO)==0;

        BigInteger minSizePool = new BigInteger("0");
        BigInteger maxSizePool = new BigInteger("0");
        BigInteger sizeDivisor = new BigInteger("0");
        Integer numAvailDisks = new Integer(0);

        //Make sure this is only called for "Ungrouped Disks" storage pool
        if (!poolId.equals(StoragePoolProvider.UNGROUPED_DISKS_POOL_NAME))
        {
            // Any other pool ID only logs an error. Nothing is thrown, and the sizes returned are
            // zero.
            logger.errorMessage(
                    "GetSupportedSizeRange only supported for the \"" +
                    UNGROUPED_DISKS_POOL_NAME + "\" storage pool");
        }
        else
        {
            EVABridge evaBridge = new EVABridge(EVAConnection.getSalService());

            StoragePoolData pool = evaBridge.getStoragePool(systemWWN, poolId);
            DiskDriveProvider.DiskDriveData[] allAvailDisks
                = evaBridge.getStoragePoolDiskDrives(systemWWN, poolId);


            ArrayList requiredDriveList = new ArrayList();

            logger.trace2(
                      "The required disk drive type is :" + diskType.toString());
            for( int iDisk = 0; iDisk < allAvailDisks.length; iDisk++ )
            {
               logger.trace2(
                      "The disk type of disk " + iDisk + " is : " +
                      allAvailDisks[iDisk].getDiskDriveType());
               // The disk type is matched case-insensitively against the enum's toString, so those
               // names must match what the bridge reports.
               if( allAvailDisks[iDisk].getDiskDriveType().equalsIgnoreCase(diskType.toString()))
               {
                  requiredDriveList.add(allAvailDisks[iDisk]);
               }
            }
            logger.trace2(
                      "Number of free disks of type " + diskType.toString() + " available are : " + requiredDriveList.size());

            DiskDriveProvider.DiskDriveData[] disks =
               new DiskDriveProvider.DiskDriveData[requiredDriveList.
               size()];
            disks = (DiskDriveProvider.DiskDriveData[]) requiredDriveList.toArray(disks);

            //The ungrouped disks pool is used to determine how much disk space is
            //available for grouping
            if (pool.getRemainingManagedSpace().compareTo(BigInteger.ZERO) < 1)
            {
                logger.
                    warnMessage("There is no free space available in storage pool " +
                                pool.getElementName());
            }
            else if ((newStoragePool) && (disks.length< 8)) //Make sure 8 disks available for creating new pool
            {
                logger.warnMessage(
                        "Not enough free disks available on the array to create a new storage pool, a minimum of 8 are required");
                numAvailDisks = new Integer(disks.length);
            }
            else
            {
                numAvailDisks = new Integer(disks.length);
                ArrayList diskSizeList = new ArrayList();
                for (int i = 0; i < disks.length; ++i)
                {
                    DiskDriveProvider.DiskDriveData disk = disks[i];
                    BigInteger diskSize = disk.getMediaSize();

                    // -1 == compareTo(ONE) holds for sizes below 1. Failed or empty disks are
                    // dropped from both the count and the sums, so numAvailDisks can end below
                    // disks.length.
                    if (disk.getOperationalState().equalsIgnoreCase("failed") || -1 == diskSize.compareTo(BigInteger.ONE))
                    {
                        //Ignore the failed ones, or the size is 0.
                        numAvailDisks = numAvailDisks.intValue() - 1;
                        continue;
                    }
                    
                    // Scale the disk size down by 1024
                    diskSize = diskSize
                        .divide(new BigInteger("1024"));
                    // Media size is in kilobytes (the ungrouped pool multiplies it by 1024 to get
                    // bytes), so the divide above leaves whole megabytes and drops any remainder.
                    // A disk of 73,400,320 KB is 71,680 MB here and 75,161,927,680 bytes after the
                    // final scaling.
                    diskSizeList.add(diskSize);
                    maxSizePool = maxSizePool.add(diskSize);
                }

                // The 8-disk test is made here whether the pool is new or not. With fewer usable
                // disks the minimum stays 0, while the maximum and the 1 GB divisor are still
                // reported.
                if (diskSizeList.size() < 8)
                {
                    logger.
                        warnMessage("Not enough free disks are available on the array.  " +
                                    "There might be some disks in failed state.  ");
                }
                else
                {
                    long[] dSize = new long[diskSizeList.size()];
                    for (int iLoop = 0; iLoop< diskSizeList.size(); iLoop++)
                    {
                        // longValue keeps only the low 64 bits, so each per-disk megabyte count
                        // must fit in a long for the sort to hold.
                        dSize[iLoop] = ((BigInteger) diskSizeList.get(iLoop)).
                            longValue();
                    }

                    // The sort is ascending, so the first entries are the smallest disks.
                    Arrays.sort(dSize);
                    //Add the smallest 8 disks for creating the storage pool
                    //or for expanding an already created storage pool 1 disk at a time
                    for (int i = 0; i < (newStoragePool ? 8 : 1); i++)
                    {
                        // For example, eight disks of 71,680 MB each give 573,440 MB, which is
                        // 601,295,421,440 bytes after scaling.
                        minSizePool =
                            minSizePool.add(new BigInteger(String.valueOf(dSize[i])));
                    }
                }

                // Scale minSizePool and maxSizePool up by 1048576 to get bytes
                minSizePool = minSizePool.multiply(new BigInteger("1048576"));
                maxSizePool = maxSizePool.multiply(new BigInteger("1048576"));
                // 1073741824 is 2^30, one gigabyte in bytes. The divisor is nonzero only on this
                // path.
                sizeDivisor = new BigInteger("1073741824");
            }
        }

        logger.trace1("MinSizePool : " + minSizePool + "; MaxSizePool : " +
                      maxSizePool + "; numAvailDisks : " + numAvailDisks);

        // When the provider property provider.eva.validateMinPoolSize is 0,
        // the minimum pool size is fixed at 10 GB.
        int validateMinPoolSize = ProviderUtil.getProviderProperty(
                           "provider.eva.validateMinPoolSize", 1);
        // This override applies on every path, including the wrong-pool and no-free-space paths,
        // where the maximum and the divisor are still 0. 10737418240 is 10 × 1073741824 bytes.
        if(validateMinPoolSize==0)
        {
           minSizePool = new BigInteger ("10737418240");
           logger.trace1("Modified min pool size: " + minSizePool +
                      "; MaxSizePool : " +
                      maxSizePool + "; numAvailDisks : " + numAvailDisks);
        }

        l.add(minSizePool);
        l.add(maxSizePool);
        l.add(sizeDivisor);
        // Callers read this list by position: 0 is the minimum in bytes, 1 the maximum in bytes, 2
        // the divisor, and 3 the usable disk count as an Integer.
        l.add(numAvailDisks);

        return l;
    }

    public UnsignedInt32 GetAvailableExtents(CxInstance self,
                                             CxInstance goal,
                                             CxOutParameter availableExtents)
        throws Exception
    {
        // Not supported.
        return net.calleno.cim.dmtf.StoragePool.MethodGetAvailableExtents.GET_AVAILABLE_EXTENTS_NOT_SUPPORTED;
    }

    public CxInstance createInstance(CxProperty.Assignment[]
                                     assignments) throws AlreadyExistsException,
        IncompleteInstanceException,
                             InstanceNotCreatableException, Exception
    {
        // Always throws; pools cannot be created through this provider.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED",
                               "createInstance is not supported for " +
                               props.cc.getName());
    }

    public void deleteInstance(CxCondition condition)
        throws InstanceNotFoundException, Exception
    {
        // Always throws; pools cannot be deleted through this provider.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED",
                               "deleteInstance is not supported for " +
                               props.cc.getName());
    }

    public void setProperties(CxInstance pool, CxProperty.Assignment[] propValues) throws WrongTypeException, Exception
    {
        logger.trace2("Entering StorageSystemProvider.setProperties function.");
        try {
            String instanceID = (String) pool.get("InstanceID");
            String poolName = instanceID.substring(instanceID.indexOf(".") + 1, instanceID.length());
            String systemWWN = instanceID.substring(0, instanceID.indexOf("."));

            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,
                                                            systemWWN);
            String cimomUserName = CimomContext.getContext().getUserName();
            // Only this path passes the CIMOM caller's user name to the bridge.
            EVABridge evaBridge = new EVABridge(salService, cimomUserName);
            StoragePoolData poolData = evaBridge.getStoragePool(systemWWN, poolName);

            // A missing pool is rejected before any change is made.
            if (poolData == null) {
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                    "lookup of StorgaePool on " + systemWWN + " failed"); 
            }

            // A null propValues changes nothing. Only ElementName and Comment, matched
            // case-insensitively, are handled; other properties are ignored without error.
            // Assignments apply one by one in array order, so a later failure leaves earlier
            // changes in place on the array.
            if (propValues != null) {
                int i = 0;
                for (i = 0; i< propValues.length; i++) {
                    CxProperty.Assignment assignment = propValues[i];
                    if (assignment.getProperty()
                            .getName()
                            .equalsIgnoreCase("ElementName")) {
                            String newName = (String)assignment.getValue();
                            logger.trace1("NewName to be set for Name property:" + newName);
                            // Whitespace-only names count as blank.
                            if (newName == null || newName.trim().equalsIgnoreCase("")) {
                                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                                    "ElementName property for " + systemWWN + " can not be null/blank");
                            } else {
                                if (!evaBridge.modifyStoragePoolName(systemWWN, poolName, newName)) {
                                    throw new CIMException("CIM_ERR_FAILED",
                                        "Failed to modify name property for poolName" + poolName + " on System " +  systemWWN);
                                }
                            }
                        } else if(assignment.getProperty()
                                .getName()
                                .equalsIgnoreCase("Comment")) {
                            String comment = (String)assignment.getValue();
                            logger.trace1("New Comment to be set :" + comment);

                            // Whitespace-only comments count as blank, so a comment cannot be
                            // cleared this way.
                            if (comment == null || comment.trim().equalsIgnoreCase("")) {
                                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                                    "Comment property for " + systemWWN + " can not be null/blank");
                            }

                            if(!evaBridge.modifyStoragePoolComment(systemWWN,poolName,comment)) {
                                    throw new CIMException("CIM_ERR_FAILED",
                                        "Failed to set Comment property for the Pool Name " + poolName +
                                        " on StorageSystem " +  systemWWN);
                            }
                        }
                    }
               }
        logger.trace2("Finished execution of setProperties on StorageSystem.");

        } catch (CIMException e) {
            throw e;
        } catch (Exception e) {
            logger.errorMessage("Exception occurred while trying to set properties of StorgaePool", e);
            throw new CIMException("CIM_ERR_FAILED", "setInstance failed");
        }
    }
}
