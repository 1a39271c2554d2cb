/*
 * Serves CIM disk drive instances for HP EVA arrays. enumerateDirectInstances fetches
 * DiskDriveData records through an EVABridge built on a SAL service and turns each record into a
 * CxInstance with makeInstance, passing each result to the InstanceReceiver. When the condition
 * restricts DeviceID, only that disk is looked up, on the array named by the SystemName
 * restriction; otherwise every disk the bridge returns through the NORMAL SAL service is listed.
 * makeInstance maps the raw record onto the class's properties, deriving status, health and
 * readable capacity and occupancy strings, and DiskDriveSystemDeviceProvider calls it too when it
 * builds the disk end of its association.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskDrive;
import com.hp.nss.sal.SalService;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class DiskDriveProvider implements Provider, DiskDrive {

    /**
     * Property handles for the CxClass this provider serves, looked up once in the constructor;
     * makeInstance writes every value through them.
     */
    private DiskDriveProperties props;
    /**
     * Shared by all providers of this type; makeInstance traces each record, and
     * enumerateDirectInstances logs a single-disk lookup that returns nothing.
     */
    private static AppIQLogger logger = AppIQLogger.getLogger(DiskDriveProvider.class.getName());

    /**
     * Plain mutable record of one disk as the bridge returns it. The setters do no checks, so any
     * field may be null. makeInstance null-checks only operationalState, mediaSize and occupancy
     * and passes the other fields to the property setters as they are.
     */
    public static class DiskDriveData {
        private String deviceID;
        private String diskName;
        private String elementName;
        private String systemWWN;
        private Integer blockSize;
        private Long numBlocks;
        private String status;
        private String shelf;
        private String diskBay;
        private String diskGroup;
        private String diskGroupID;
        /**
         * Raw media size, used twice by makeInstance: stored as an unsigned 64-bit MaxMediaSize
         * and divided by 1,048,576 for the FormattedCapacity text.
         */
        private BigInteger mediaSize;
        /**
         * The array is stored and returned as is, so the caller and this record share the same
         * array.
         */
        private String[] loops;
        /**
         * Free text that makeInstance compares, ignoring case, with good, attention and failed to
         * choose OperationalStatus and HealthState.
         */
        private String operationalState;
        private String vendor;
        private String model;
        private String firmwareVersion;
        /**
         * A decimal number kept as text; makeInstance parses it with BigDecimal, so non-numeric
         * text there throws NumberFormatException.
         */
        private String occupancy;
        private String diskDriveType;
        private String diskType;
        /**
         * Becomes the instance's Name after normalizeSystemWWN, while systemWWN becomes
         * SystemName.
         */
        private String nodeWWID;
        private String storageCell;
        private String serialNumber;

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getDiskName() {
            return diskName;
        }

        public void setDiskName(String diskName) {
            this.diskName = diskName;
        }

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        public String getSystemWWN() {
            return systemWWN;
        }

        public void setSystemWWN(String systemWWN) {
            this.systemWWN = systemWWN;
        }

        public Integer getBlockSize() {
            return blockSize;
        }

        public void setBlockSize(Integer blockSize) {
            this.blockSize = blockSize;
        }

        public Long getNumBlocks() {
            return numBlocks;
        }

        public void setNumBlocks(Long numBlocks) {
            this.numBlocks = numBlocks;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShelf() {
            return shelf;
        }

        public void setShelf(String shelf) {
            this.shelf = shelf;
        }

        public String getDiskBay() {
            return diskBay;
        }

        public void setDiskBay(String diskBay) {
            this.diskBay = diskBay;
        }

        public String getDiskGroup() {
            return diskGroup;
        }

        public void setDiskGroup(String diskGroup) {
            this.diskGroup = diskGroup;
        }

        public String getDiskGroupID() {
            return diskGroupID;
        }

        public void setDiskGroupID(String diskGroupID) {
            this.diskGroupID = diskGroupID;
        }

        public BigInteger getMediaSize() {
            return mediaSize;
        }

        public void setMediaSize(BigInteger mediaSize) {
            this.mediaSize = mediaSize;
        }

        public String[] getLoops() {
            return loops;
        }

        public void setLoops(String[] loops) {
            this.loops = loops;
        }

        public String getOperationalState() {
            return operationalState;
        }

        public void setOperationalState(String operationalState) {
            this.operationalState = operationalState;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getDiskDriveType() {
            return diskDriveType;
        }

        public void setDiskDriveType(String diskDriveType) {
            this.diskDriveType = diskDriveType;
        }

        public String getDiskType() {
            return diskType;
        }

        public void setDiskType(String diskType) {
            this.diskType = diskType;
        }

        public String getOccupancy() {
            return occupancy;
        }

        public void setOccupancy(String occupancy) {
            this.occupancy = occupancy;
        }

        public String getNodeWWID() {
            return nodeWWID;
        }

        public void setNodeWWID(String nodeWWID) {
            this.nodeWWID = nodeWWID;
        }

        public String getStorageCell() {
            return storageCell;
        }

        public void setStorageCell(String storageCell) {
            this.storageCell = storageCell;
        }

        public String getserialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        @Override
        public String toString() {
            // Builds a one-line dump of the record for the trace log in makeInstance; null fields
            // print as the text null.
            final String TAB = "    ";

            String retValue = "";

            retValue = "DiskDriveData ( "
                    + super.toString() + TAB
                    + "deviceID = " + this.deviceID + TAB
                    + "diskName = " + this.diskName + TAB
                    + "elementName = " + this.elementName + TAB
                    + "systemWWN = " + this.systemWWN + TAB
                    + "blockSize = " + this.blockSize + TAB
                    + "numBlocks = " + this.numBlocks + TAB
                    + "status = " + this.status + TAB
                    + "shelf = " + this.shelf + TAB
                    + "diskBay = " + this.diskBay + TAB
                    + "diskGroup = " + this.diskGroup + TAB
                    + "diskGroupID = " + this.diskGroupID + TAB
                    + "mediaSize = " + this.mediaSize + TAB
                    + "loops = " + this.loops + TAB
                    + "operationalState = " + this.operationalState + TAB
                    + "vendor = " + this.vendor + TAB
                    + "model = " + this.model + TAB
                    + "firmwareVersion = " + this.firmwareVersion + TAB
                    + "occupancy = " + this.occupancy + TAB
                    + "diskDriveType = " + this.diskDriveType + TAB
                    + "diskType = " + this.diskType + TAB
                    + "nodeWWID = " + this.nodeWWID + TAB
                    + "storageCell= " + this.storageCell + TAB
                    + this.serialNumber + TAB
                    + " )";

            return retValue;
        }

    }

    public DiskDriveProvider(CxClass cc) {
        // DiskDriveSystemDeviceProvider also builds providers this way, passing the reference
        // class of its PartComponent property.
        props = DiskDriveProperties.getProperties(cc);
    }

    public static DiskDriveProvider forClass(CxClass cc) {
        // Returns the provider registered on cc cast to this type; a different provider class
        // there causes a ClassCastException.
        return (DiskDriveProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
        // Restricted query: only the disk whose DeviceID matches is fetched, from the array given
        // by the SystemName restriction.
        if (cond.hasRestriction(props.deviceID)) {
            // Look up a single disk by its device ID
            String deviceID = (String) cond.getRestriction(props.deviceID);

            // Get the system name from the cond
            String systemWWN = EVABridge.normalizeSystemWWN(
                    (String) cond.getRestriction(props.systemName));

            // The SAL service is selected by the normalized WWN, and the bridge built on it looks
            // up that one disk.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveData disk = evaBridge.getDiskDrive(systemWWN, deviceID);

            // A missing disk produces no instance and no exception, only an error log entry.
            if (disk != null) {
                r.test(makeInstance(disk));
            } else {
                logger.errorMessage("Unable to retrieve disk from cache: systemWWN=" + systemWWN + ", deviceID=" + deviceID);
            }
        } else {
            // Unrestricted query: no WWN is given to getSalService, and every disk the bridge
            // returns becomes one instance.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveData[] disks = evaBridge.getDiskDrives();
            for (int i = 0; i < disks.length; i++) {
                DiskDriveData disk = disks[i];
                CxInstance instance = makeInstance(disk);
                if (instance != null) {
                    r.test(instance);
                }
            }
        }
    }

    // This is public since we reuse it from DiskDriveSystemDeviceProvider
    public CxInstance makeInstance(DiskDriveData disk) {
        logger.trace2(disk.toString());
        // Starts from the class defaults, so any property not set below keeps its default value,
        // including Status, OperationalStatus and HealthState when operationalState is null.
        Object[] values = props.cc.getDefaultValues();
        // Name comes from the node WWID, normalized the same way as system WWNs, and not from
        // DeviceID.
        props.name.set(values, EVABridge.normalizeSystemWWN(disk.getNodeWWID()));
        // Example: shelf 3, bay 7 and group Default give "Shelf 3, Disk Bay 7, Disk Group
        // Default"; a null part appears as the text null.
        String caption = "Shelf " + disk.getShelf() + ", Disk Bay " + disk.getDiskBay() + ", Disk Group "
                + disk.getDiskGroup();
        props.caption.set(values, caption);
        props.shortName.set(values, disk.getDiskName());
        props.elementName.set(values, disk.getElementName());
        // CreationClassName and SystemCreationClassName are fixed strings; together with DeviceID
        // and SystemName they identify the drive within its array.
        props.creationClassName.set(values, "HPEVA_DiskDrive");
        props.deviceID.set(values, disk.getDeviceID());
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.systemName.set(values, disk.getSystemWWN());
        props.description.set(values, "disk drive present in a disk enclosure of an HP EVA array");
        props.manufacturer.set(values, disk.getVendor());
        props.model.set(values, disk.getModel());
        props.firmwareRevision.set(values, disk.getFirmwareVersion());
        props.diskType.set(values, disk.getDiskType());
        props.driveType.set(values, disk.getDiskDriveType());

        props.security.set(values, SECURITY_NONE);

        // Status receives the raw text on every branch. Because case is ignored, "GOOD" and "good"
        // both map to OK.
        if (disk.getOperationalState() != null) {
            props.status.set(values, disk.getOperationalState());
            if (disk.getOperationalState().equalsIgnoreCase("good")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
                props.healthState.set(values, HEALTH_STATE_OK);
            } else if (disk.getOperationalState().equalsIgnoreCase("attention")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
                props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
            } else if (disk.getOperationalState().equalsIgnoreCase("failed")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
                props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
            } else {
                // Any other text, including an empty string, maps to Other and Unknown and is
                // logged at info level.
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
                props.healthState.set(values, HEALTH_STATE_UNKNOWN);
                logger.infoMessage("Unknown disk drive state: "
                        + disk.getOperationalState());
            }
        }

        // The record holds one block size, so default, minimum and maximum all get the same value;
        // null is passed on unchanged.
        props.defaultBlockSize.set(values, disk.getBlockSize());
        props.minBlockSize.set(values, disk.getBlockSize());
        props.maxBlockSize.set(values, disk.getBlockSize());

        // With a null mediaSize, both MaxMediaSize and FormattedCapacity keep their defaults.
        if (disk.getMediaSize() != null) {
            BigInteger mediaSize = disk.getMediaSize();

            props.maxMediaSize.set(values, new UnsignedInt64(mediaSize));

            /*
             * Represent mediaSize in a readable format,
             * rounded to three places after the decimal point.
             */

            BigDecimal formattedCapacity = new BigDecimal(mediaSize);
            // Dividing by 1,048,576, a power of two, always gives a finite decimal, so divide
            // without a MathContext cannot throw here. The same holds for the division by 1000
            // below.
            formattedCapacity = formattedCapacity.divide(BigDecimal.valueOf(1024 * 1024));
            // Rounds to three places by scaling by 1000, rounding to the nearest long through a
            // double, and scaling back. Example: 1500000 / 1048576 = 1.430511474609375, times 1000
            // is 1430.51…, which rounds to 1431, and 1431 / 1000 gives "1.431 GB".
            final long roundupLong = Math.round(
                    formattedCapacity.multiply(BigDecimal.valueOf(1000)).doubleValue());

            // Whole results keep scale 0, so a rounded 140000 becomes "140", not "140.000".
            formattedCapacity = BigDecimal.valueOf(roundupLong).divide(BigDecimal.valueOf(1000));

            props.formattedCapacity.set(values, formattedCapacity + " GB");
        }
        // A null or empty occupancy leaves Occupancy at its default; any other text must parse as
        // a decimal.
        if (disk.getOccupancy() != null && disk.getOccupancy().length() > 0) {
            //Represent occupancy in a readable format,
            //rounded to three places after the decimal point
            BigDecimal occupancy = new BigDecimal(disk.getOccupancy());
            // Occupancy is doubled before the same 1,048,576 division and three-place rounding
            // used for capacity; "524288" becomes 1048576 / 1048576 = 1, shown as "1 GB".
            occupancy = occupancy.multiply(BigDecimal.valueOf(2));
            occupancy = occupancy.divide(BigDecimal.valueOf(1024 * 1024));
            final long roundupOcc = Math.round(occupancy.multiply(BigDecimal.valueOf(1000)).doubleValue());
            occupancy = BigDecimal.valueOf(roundupOcc).divide(BigDecimal.valueOf(1000));

            props.occupancy.set(values, occupancy + " GB");
        }
        // Each path through this method either throws or returns a new instance of this provider's
        // class built from the filled values.
        return new CxInstance(props.cc, values);
    }

}
