/*
 * Builds product records for the disk drives of an HP EVA array and hands each one to an
 * InstanceReceiver. enumerateDirectInstances takes one of two paths. If the condition restricts
 * ElementName, it parses that value as "<systemWWN>.<deviceID>" and fetches that one drive through
 * a DISCOVERY-type SAL service. Otherwise it fetches every drive through a NORMAL-type service.
 * Both paths pass each DiskDriveData to makeInstance. makeInstance writes ElementName in the same
 * "<WWN>.<deviceID>" form that the restricted path parses, so a returned instance can be looked up
 * again by its own ElementName.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageProduct;
import com.hp.nss.sal.SalService;

public class StorageProductProvider implements Provider, StorageProduct    {
    /**
     * Property handles for this provider's CxClass, resolved once in the constructor and used by
     * makeInstance to place each value in the array.
     */
    private StorageProductProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(StorageProductProvider.class.getName());
    String ELEMENT_NAME = "HPEVA Disk Drive";
    String CAPTION = "Product information for the disk drives in HP EVA array";

    public StorageProductProvider( CxClass cc ) {
        props = StorageProductProperties.getProperties( cc );
    }

    /**
     * Returns the provider object registered on cc, cast to this type; a cast failure raises
     * ClassCastException if cc carries another kind of provider.
     */
    public static StorageProductProvider forClass( CxClass cc ) {
        return (StorageProductProvider)cc.getProvider();
    }

    @Override
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception {
        logger.trace2("Entering StorageProductProvider.enumerateDirectInstances function.");
        if(cond.hasRestriction(props.elementName)) {
            logger.debug("Entered into a props.elementName block ");
            // A null restriction value ends the call without sending any instance to the receiver.
            String elementName = (String) cond.getRestriction(props.elementName);
            if(elementName == null) {
                logger.errorMessage("Name of the product is not found after parsing elementName instance.");
                logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
                return;
            }
            // Splits on a literal dot, so "ABC123.7" gives the WWN part "ABC123" and deviceID "7".
            // Any segments after the second are ignored. A value without a dot makes index [1]
            // throw ArrayIndexOutOfBoundsException.
            String systemWWN = EVABridge.normalizeSystemWWN(elementName.split("\\.")[0]);
            String deviceID = elementName.split("\\.")[1];
            if(systemWWN == null) {
                logger.errorMessage("StorageSystem WWN is not found after parsing name instance.");
                logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
                return;
            }
            logger.trace1("StorageSystem WWN after parsing nameInstance instance:" + systemWWN);
            // The service is requested for this particular system WWN, unlike the unrestricted
            // branch, which asks for a NORMAL service with no system named.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveProvider.DiskDriveData disks = evaBridge.getDiskDrive(systemWWN, deviceID);
            if (disks == null) {
                logger.errorMessage("Failed to get storageSystem for the given name.");
                logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
                return;
            }
            // At most one instance is reported on this path, because getDiskDrive returns a single
            // drive rather than an array.
            CxInstance instance = makeInstance(disks);
            if (instance != null) {
                r.test(instance);
            }
        } else {
            logger.debug("Entered into a block: no identifyingNumber data provided.");
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
                return;
            }
            // Fetches every drive known through the NORMAL service; a null result ends the call,
            // while an empty array reports nothing.
            DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
            if (disks == null) {
                logger.errorMessage("Failed to get DiskDriveData for the given name.");
                logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
                return;
            }
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                CxInstance instance = makeInstance(disk);
                // The boolean returned by r.test is ignored, so every drive in the array is
                // offered to the receiver.
                if (instance != null)
                    r.test(instance);
            }
            logger.debug("Completed iterating through DiskDriveData[].");
        }
        logger.trace2("Exiting StorageProductProvider.enumerateDirectInstances function.");
    }
    //Set disk drive product info in a CxInstance Object
    public CxInstance makeInstance(DiskDriveProvider.DiskDriveData disk) {
        logger.trace2("Entering StorageProductProvider.makeInstance(DiskDriveData) function.");
        logger.trace2(disk.toString());
        Object[] values = props.cc.getDefaultValues();

        // This composite key is the form that enumerateDirectInstances splits on its first dot.
        props.elementName.set(values, disk.getSystemWWN() + "." +disk.getDeviceID());
        // Description receives the CAPTION text and Caption receives the ELEMENT_NAME text.
        props.description.set(values, CAPTION);
        props.caption.set(values, ELEMENT_NAME);
        props.vendor.set(values, disk.getVendor());
        props.version.set(values, disk.getFirmwareVersion());
        props.identifyingNumber.set(values, disk.getDeviceID());
        // Name and SKU number both take the drive model; IdentifyingNumber takes the device ID.
        props.name.set(values, disk.getModel());
        props.skuNumber.set(values, disk.getModel());

        logger.trace2("Exiting StorageProductProvider.makeInstance(DiskDriveData disk) function.");
        return new CxInstance(props.cc, values);
    }
}
