package com.hp.providers.eva;

import com.appiq.cxws.exceptions.OperationTimeoutException;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.StorageDiskDrive;
import com.hp.nss.storage.StorageDiskDriveId;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.util.XmlHelper;
import com.hp.util.ProviderUtil;
import com.hp.util.TimeTracer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EVABridge {
    static private AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());

    private EVACacheDriver evaCD;

    /**
     * Returns a DiskDrive object corresponding to the specified deviceID.
     *
     * @param systemWWN Which system to get the disk drive from.
     * @param deviceID The disk drive identifier (hsvid).
     * @return The disk drive object with the requested id on the requested system
     * or null if one wasn't found.
     */
    public DiskDriveProvider.DiskDriveData getDiskDrive(String systemWWN, String deviceID) {
        try {
            StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
            // The name is the second field in StorageDiskDriveId, but that is not used for lookups,
            // so specifying null is ok at this point. The ID is what is used for the lookup.
            StorageDiskDriveId borgDiskID = new StorageDiskDriveId(deviceID, "", null, ss.getStorageSystemId(), null, null);
            if (borgDiskID != null) {
                StorageDiskDrive borgDiskDrive = ss.getStorageDiskDrive(borgDiskID);
                evaCD.getInstance("HPEVA_DiskDrive", borgDiskDrive);
                return populateDiskDriveData(borgDiskDrive);
            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            logger.error(e);
        }
        logger.warnMessage("Unabole to find disk drive with systemWWN=" + systemWWN + " and hsvid=" + deviceID);
        return null;
    }

    /**
     * Lists all disk drives assigned to the specified storage pool. The
     * poolID may be 'Ungrouped Disks', which is interpreted as all
     * disks which aren't used for a particular storage pool.
     */
    public DiskDriveProvider.DiskDriveData[] getStoragePoolDiskDrives(String systemWWN, String poolID) {
        ArrayList l = new ArrayList();
        if (poolID.equalsIgnoreCase("Ungrouped Disks")) {
            // this section handles 'primordial' disks, picking them out of the list of all available disks.
            DiskDriveProvider.DiskDriveData disks[] = getDiskDrives(systemWWN);
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                if (disk.getDiskGroup().equalsIgnoreCase("Ungrouped Disks"))
                    l.add(disk);
            }
        } else if (poolID.equalsIgnoreCase("Allocated Disks")) {
            // Not implemented.
            return new DiskDriveProvider.DiskDriveData[0];
        } else {
            // this section handles all real storage pools.
            try {
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
                StoragePoolId borgPoolID = new StoragePoolId(poolID, "", borgSS.getStorageSystemId());
                StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                List disks = borgPool.listStorageDiskDrives();
                logger.trace1("Found " + disks.size() + " disk drives for storage pool " + poolID);
                for (int j = 0; j < disks.size(); j++) {
                    StorageDiskDriveId diskDriveID = (StorageDiskDriveId) disks.get(j);
                    l.add(populateDiskDriveData(borgSS.getStorageDiskDrive(diskDriveID)));
                }
            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
        }
        return (DiskDriveProvider.DiskDriveData[]) (DiskDriveProvider.DiskDriveData[]) l.toArray(new DiskDriveProvider.DiskDriveData[l.size()]);
    }

    /**
     * Converts a borg StorageDiskDrive object into a provider DiskDriveData object.
     */
    private DiskDriveProvider.DiskDriveData populateDiskDriveData(StorageDiskDrive borgDiskDrive) {
        DiskDriveProvider.DiskDriveData disk = new DiskDriveProvider.DiskDriveData();
        // Borg field mapping
        disk.setDiskName(borgDiskDrive.getName());
        disk.setDeviceID(borgDiskDrive.getStorageDiskDriveId().getId().toString());
        // borg doesn't provide the blocksize so a fixed 512 byte block size is used.
        disk.setBlockSize(new Integer(512));
        disk.setDiskGroupID(borgDiskDrive.getStoragePoolId().getId().toString());
        String systemWWN = EVABridge.normalizeSystemWWN(borgDiskDrive.getStorageDiskDriveId().getStorageSystemId().toString());
        disk.setSystemWWN(systemWWN);

        // handle the additional info field as it contains the exposed extrinsic properties.
        String addlInfo = borgDiskDrive.getAdditionalInfo();
        logger.debug("DEBUG:DiskDrive Additional data: " + addlInfo);
        disk.setElementName(XmlHelper.getFirstElementValue(addlInfo, "objectname"));
        String diskGroupName = XmlHelper.getFirstElementValue(addlInfo, "diskgroupname");
        disk.setDiskGroup(diskGroupName);
        if (diskGroupName.equalsIgnoreCase("Ungrouped Disks"))
            disk.setDiskGroupID("Ungrouped Disks");
        disk.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
        disk.setVendor(XmlHelper.getFirstElementValue(addlInfo, "manufacturer").trim());
        disk.setModel(XmlHelper.getFirstElementValue(addlInfo, "modelnumber").trim());
        disk.setFirmwareVersion(XmlHelper.getFirstElementValue(addlInfo, "firmwareversion"));
        disk.setDiskBay(XmlHelper.getFirstElementValue(addlInfo, "diskbaynumber"));
        disk.setShelf(XmlHelper.getFirstElementValue(addlInfo, "shelfnumber"));
        disk.setOccupancy(XmlHelper.getFirstElementValue(addlInfo, "occupancy"));
        disk.setDiskDriveType(XmlHelper.getFirstElementValue(addlInfo, "diskdrivetype"));
        disk.setDiskType(XmlHelper.getFirstElementValue(addlInfo, "disktype"));
        disk.setNodeWWID(XmlHelper.getFirstElementValue(addlInfo, "nodewwid"));
        disk.setStorageCell(XmlHelper.getFirstElementValue(addlInfo, "storagecellname"));
        disk.setSerialNumber(XmlHelper.getFirstElementValue(addlInfo, "serialnumber"));

        // handle setting the disk loops at this point. this requires parsing the loop nodes and prefixing
        // them with the containing loop pair to create the loop name.
        String loopPair = XmlHelper.getFirstElementValue(addlInfo, "looppair");
        String loopsXmlString = XmlHelper.getFirstElementValue(addlInfo, "loops");
        ArrayList loops = XmlHelper.listElementValues(loopsXmlString, "loop");
        String diskLoops[] = new String[loops.size()];
        for (int j = 0; j < loops.size(); j++) {
            String loopXmlString = (String) loops.get(j);
            String loopName = XmlHelper.getFirstElementValue(loopXmlString, "loopname");
            diskLoops[j] = loopPair + loopName;
        }
        disk.setLoops(diskLoops);

        // compute the size related properties
        long capacityMB = borgDiskDrive.getCapacity();
        long capacityKB = (capacityMB * 1024);
        long capacityBytes = capacityKB * 1024;
        disk.setMediaSize(new BigInteger(String.valueOf(capacityKB)));

        // set the status from the drive state.
        disk.setStatus(borgDiskDrive.getState().toString());

        // set the number of blocks using the the block size as a divisor.
        disk.setNumBlocks((new Long(capacityBytes / 512)));
        return disk;
    }

    /**
     * Lists all storage pools on all systems.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools()
        throws OperationTimeoutException {
        return getStoragePools(true);
    }

    /**
     * Lists all storage pools on all systems.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(boolean includePrimordial)
        throws OperationTimeoutException {
        TimeTracer tt = new TimeTracer("getStoragePools(Primodial:" + includePrimordial + ")");
        tt.start();
        ArrayList l = new ArrayList();
        try {
            Collection c = getAllStorageSystems();
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                StorageSystem borgSS = (StorageSystem) iterator.next();
                evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
                List poolList = borgSS.listStoragePools();
                for (int i = 0; i < poolList.size(); i++) {
                    StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                    if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                        StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                        l.add(populatePoolData(borgPool));
                    }
                }
                if (includePrimordial) {
                    l.add(StoragePoolProvider.createUngroupedDisksPool(borgSS.getIdentifier().getId().toString()));
                    int allocatedPoolReq = ProviderUtil.getProviderProperty("provider.eva.allocatedPoolReq", 1);
                    if (allocatedPoolReq != 0) {
                        l.add(StoragePoolProvider.createAllocatedDisksPool(borgSS.getIdentifier().getId().toString()));
                    }
                }
            }
        } catch (SystemElementNotFoundException e) {
            // shouldn't happen as we got the storage system ID from all of the existing storage systems!
            logger.error(e);
        }
        StoragePoolProvider.StoragePoolData res[] = (StoragePoolProvider.StoragePoolData[]) (StoragePoolProvider.StoragePoolData[]) l.toArray(new StoragePoolProvider.StoragePoolData[l.size()]);
        tt.end();
        return res;

    }

    /**
     * Returns list of storage pool IDs for a storage system without
     * the added requirement of querying the storage pools themselves,
     * reduces overhead if you're only interested in which ones exist.
     */
    public Collection getStoragePoolIDs(String systemWWN) {
        ArrayList l = new ArrayList();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            List poolList = borgSS.listStoragePools();
            for (int i = 0; i < poolList.size(); i++) {
                StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                // filter ungrouped disks
                if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                    l.add(borgPoolID.getId().toString());
                }
            }
        } catch (SalServerException e) {
            logger.error(e);
        }
        return l;
    }

    /**
     * Lists all storage pools in a storage system.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(String systemWWN)
        throws OperationTimeoutException {
        return getStoragePools(systemWWN, true);
    }

    /**
     * Lists all storage pools in a storage system.
     */
    public StoragePoolProvider.StoragePoolData[] getStoragePools(String systemWWN, boolean includePrimordial)
        throws OperationTimeoutException {
        TimeTracer tt = new TimeTracer("getStoragePools(" + systemWWN + " Primodial:" + includePrimordial + ")");
        tt.start();
        ArrayList l = new ArrayList();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            evaCD.getAllInstances("HPEVA_StoragePool", borgSS);
            List poolList = borgSS.listStoragePools();
            for (int i = 0; i < poolList.size(); i++) {
                StoragePoolId borgPoolID = (StoragePoolId) poolList.get(i);
                // filter ungrouped disks
                if (!borgPoolID.getName().equalsIgnoreCase("Ungrouped Disks")) {
                    StoragePool borgPool = borgSS.getStoragePool(borgPoolID);
                    l.add(populatePoolData(borgPool));
                }
            }
            if (includePrimordial) {
                l.add(StoragePoolProvider.createUngroupedDisksPool(borgSS.getIdentifier().getId().toString()));
                int allocatedPoolReq = ProviderUtil.getProviderProperty("provider.eva.allocatedPoolReq", 1);
                if (allocatedPoolReq != 0) {
                    l.add(StoragePoolProvider.createAllocatedDisksPool(borgSS.getIdentifier().getId().toString()));
                }

            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            // shouldn't happen
            logger.error(e);
        }
        StoragePoolProvider.StoragePoolData res[] = (StoragePoolProvider.StoragePoolData[]) (StoragePoolProvider.StoragePoolData[]) l.toArray(new StoragePoolProvider.StoragePoolData[l.size()]);
        tt.end();
        return res;
    }

    /**
     * Returns the storage pool with the given id on a storage system.
     */
    public StoragePoolProvider.StoragePoolData getStoragePool(String systemWWN, String id) throws OperationTimeoutException {
        if (id.equals("Ungrouped Disks"))
            return StoragePoolProvider.createUngroupedDisksPool(systemWWN);
        else if (id.equals("Allocated Disks"))
            return StoragePoolProvider.createAllocatedDisksPool(systemWWN);
        else {
            try {
                StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
                StoragePoolId borgPoolID = new StoragePoolId(id, "", ss.getStorageSystemId());
                if (borgPoolID != null) {
                    StoragePool borgPool = ss.getStoragePool(borgPoolID);
                    // populate the CacheDriver with this entire instance.
                    evaCD.getInstance("HPEVA_StoragePool", borgPool);
                    return populatePoolData(borgPool);
                }
            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
            logger.warnMessage("Cannot find storage pool with systemWWN=" + systemWWN + " and hsvid=" + id);
            return null;
        }
    }

    /**
     * Returns a StoragePool object that corresponds to the pool that
     * contains the specified disk drive.
     */
    public StoragePoolProvider.StoragePoolData getDiskDriveStoragePool(String systemWWN, String deviceID) {
        if (deviceID.equals("Ungrouped Disks") || deviceID.equals("Allocated Disks")) {
            // same answer for both of these case.
            logger.warnMessage("Invalid pool argument to getDiskDriveStoragePool");
            return null;
        } else {
            try {
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
                // we can do this as the device argument is the hsvid as was specified in StorageDiskDriveId.
                StorageDiskDriveId borgDiskID = new StorageDiskDriveId(deviceID, "", null, ss.getStorageSystemId(), null, null);
                if (borgDiskID != null) {
                    StorageDiskDrive borgDiskDrive = ss.getStorageDiskDrive(borgDiskID);
                    StoragePool borgPool = borgSS.getStoragePool(borgDiskDrive.getStoragePoolId());
                    if (borgPool != null) {
                        evaCD.getInstance("HPEVA_StoragePool", borgPool);
                        return populatePoolData(borgPool);
                    }
                }

            } catch (SalServerException e) {
                logger.error(e);
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
            logger.warnMessage("Could not find storage pool for disk drive " + systemWWN + ":" + deviceID);
            return null;
        }
    }

    /**
     * Fills in a StoragePool data object from a StoragePool object.
     */
    private StoragePoolProvider.StoragePoolData populatePoolData(StoragePool borgPool) {
        String id = borgPool.getIdentifier().getId().toString();
        String diskGroupName = borgPool.getName();
        StoragePoolProvider.StoragePoolData pool = new StoragePoolProvider.StoragePoolData();

        // borgPool set methods
        pool.setName(id);
        pool.setElementName(diskGroupName);
        pool.setPoolId(id);
        pool.setPrimordial(false);
        String systemWWN = borgPool.getStoragePoolId().getStorageSystemId().getId().toString();
        pool.setSystemWWN(EVABridge.normalizeSystemWWN(systemWWN));
        pool.setDescription(borgPool.getComments());

        // Parsing additional XML data to set our pool's attributes
        String addlInfo = borgPool.getAdditionalInfo();
        BigDecimal totalSpace = new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "totalstoragespacegb"));
        totalSpace = totalSpace.multiply(BigDecimal.valueOf(1073741824));
        pool.setTotalManagedSpace(totalSpace.toBigInteger());

        List volumes = borgPool.listStorageVolumes();
        if (volumes.size() < 1) {
            logger.infoMessage("There is no volumes in this pool:" + borgPool.getName());
        }
        BigDecimal spaceConsumed = new BigDecimal("0");

        for (int j = 0; j < volumes.size(); j++) {
            StorageVolumeId borgVolID = (StorageVolumeId) volumes.get(j);
            try {
                StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
                StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                String addlInfoVolume = borgVol.getAdditionalInfo();
                //Removing empty characters between tags
                String xmlString = addlInfoVolume.replaceAll("\\n", "").replaceAll("\\>\\s+\\<", "\\>\\<");
                String vDiskType = XmlHelper.getFirstElementValue(xmlString, "virtualdisktype");

                String raidType = XmlHelper.getFirstElementValue(xmlString, "redundancy");
                BigDecimal totalBlocks = new BigDecimal("0");
                String strTotalBlocks = "";

                try {
                    if (vDiskType != null && vDiskType.equals("fully_allocated_snapshot")) {
                        logger.trace1("This is a fully_allocated_snapshot:" + borgVol.getName());
                        String reqCapacityInGB = XmlHelper.getFirstElementValue(xmlString, "requestedcapacity");
                        BigDecimal reqCapacity = new BigDecimal(reqCapacityInGB);
                        totalBlocks = reqCapacity.multiply(BigDecimal.valueOf(2097152)); // GB to blocks (2^21 blocks of 512 bytes = 1 GB)
                    } else {
                        strTotalBlocks = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacityblocks");

                        if (strTotalBlocks.startsWith("-")) {
                            logger.trace1("This is StorageVoulme's total blocks starts with a '-' :" + borgVol.getName());
                            String strAllocCap = XmlHelper.getFirstElementValue(xmlString, "allocatedcapacity");
                            BigDecimal allocCap = new BigDecimal(strAllocCap);
                            totalBlocks = allocCap.multiply(BigDecimal.valueOf(2097152)); // GB to blocks (2^21 blocks of 512 bytes = 1 GB)
                        } else {
                            totalBlocks = new BigDecimal(strTotalBlocks);
                        }
                    }

                    // Accounting for RAID type with multipliers

                    totalBlocks = totalBlocks.multiply(new BigDecimal("512"));

                    if (raidType.startsWith("vraid0")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("1"));
                    } else if (raidType.startsWith("vraid1")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("2"));
                    } else if (raidType.startsWith("vraid5")) {
                        totalBlocks = totalBlocks.multiply(new BigDecimal("5")).divide(new BigDecimal("4"));
                    } else {
                        logger.errorMessage("Bad raid type!!!");
                    }

                    spaceConsumed = spaceConsumed.add(totalBlocks);
                } catch (NumberFormatException ne) {
                    logger.warnMessage("Unable to parse TotalNumber of Blocks for volume ");
                    logger.error(ne);
                }
            } catch (SalServerException e) {
                e.printStackTrace();
            } catch (SystemElementNotFoundException e) {
                logger.error(e);
            }
        }

        BigDecimal remainingSpace = totalSpace.subtract(spaceConsumed);

        pool.setRemainingManagedSpace(remainingSpace.toBigInteger());
        pool.setVraid0StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid0storagespacegb")).toBigInteger());
        pool.setVraid1StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid1storagespacegb")).toBigInteger());
        pool.setVraid5StorageSpaceGB(new BigDecimal(XmlHelper.getFirstElementValue(addlInfo, "vraid5storagespacegb")).toBigInteger());
        pool.setOperationalState(XmlHelper.getFirstElementValue(addlInfo, "operationalstate"));
        pool.setOccupancy(spaceConsumed.toBigInteger());
        pool.setDiskType(XmlHelper.getFirstElementValue(addlInfo, "diskdrivetype"));

        // StoragePoolData Set Methods using Borg Methods
        pool.setComment(borgPool.getComments());
        pool.setTotalDisks((Integer.valueOf(XmlHelper.getFirstElementValue(addlInfo, "totaldisks"))));
        pool.setActualDiskFailureProtectionLevel(XmlHelper.getFirstElementValue(addlInfo, "currentsparepolicy"));

        pool.setRequestedDiskFailureProtectionLevel(XmlHelper.getFirstElementValue(addlInfo, "requestedsparepolicy"));

        pool.setOccupancyAlarmLevel(borgPool.getOccupancyAlarm());

        return pool;

    }

    /**
     * Lists all storage volumes on all systems.
     */
    public StorageVolumeProvider.StorageVolumeData[] getStorageVolumes() {
        ArrayList l = new ArrayList();
        TimeTracer tt = new TimeTracer("getStorageVolumes()");
        tt.start();
        try {
            Collection c = getAllStorageSystems();
            for (Iterator iterator = c.iterator(); iterator.hasNext();) {
                StorageSystem borgSS = (StorageSystem) iterator.next();
                evaCD.getAllInstances("HPEVA_StorageVolume", borgSS);
                List vols = borgSS.listStorageVolumes();
                for (int i = 0; i < vols.size(); i++) {
                    StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);
                    StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                    l.add(populateVolumeData(borgVol));
                }
            }
        } catch (SystemElementNotFoundException e) {
            // shouldn't ever occur as we just got the storage systems!
            logger.error(e);
        }
        StorageVolumeProvider.StorageVolumeData res[] = (StorageVolumeProvider.StorageVolumeData[]) (StorageVolumeProvider.StorageVolumeData[]) l.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
        tt.end();
        return res;
    }

    /**
     * Lists all storage volumes in a storage system.
     */
    public StorageVolumeProvider.StorageVolumeData[] getStorageVolumes(String systemWWN) {
        ArrayList l = new ArrayList();
        TimeTracer tt = new TimeTracer("getStorageVolumes(" + systemWWN + ")");
        tt.start();
        try {
            StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
            evaCD.getAllInstances("HPEVA_StorageVolume", borgSS);
            List vols = borgSS.listStorageVolumes();
            for (int i = 0; i < vols.size(); i++) {
                StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);
                StorageVolume borgVol = borgSS.getStorageVolume(borgVolID);
                l.add(populateVolumeData(borgVol));
            }
        } catch (SalServerException e) {
            logger.error(e);
        } catch (SystemElementNotFoundException e) {
            logger.error(e);
        }
        StorageVolumeProvider.StorageVolumeData res[] = (StorageVolumeProvider.StorageVolumeData[]) (StorageVolumeProvider.StorageVolumeData[]) l.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
        tt.end();
        return res;
    }

}
