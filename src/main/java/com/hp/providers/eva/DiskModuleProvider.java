/*
 * Turns disk-drive data fetched through EVABridge into DiskModule instances and passes them to an
 * InstanceReceiver. enumerateDirectInstances takes one of two paths. When the condition restricts
 * DeviceID, it opens a connection for the system named by the ID's prefix and looks up that single
 * drive. Otherwise it opens a connection without a system WWN and walks every drive the bridge
 * returns. Both paths hand each DiskDriveData to makeInstance, which fills a default value array
 * through the property handles resolved once in the constructor and held in props.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskModule;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class DiskModuleProvider implements Provider, DiskModule {

    /**
     * Property handles for the class given to the constructor; each set call in makeInstance
     * writes through one of them into a value array.
     */
    private DiskModuleProperties props;

    private static AppIQLogger logger = AppIQLogger.getLogger(DiskModuleProvider.class.getName());
    
    /**
     * Plain holder for a device ID and a media type string; its accessors only read and write
     * these two fields.
     */
    public static class DiskModuleData{

        private String deviceID;
        private String mediaType;

        public String getDeviceID(){
            return deviceID;
        }

        public void setDeviceID(String s){
            deviceID=s;
        }

        public String getMediaType(){
            return mediaType;
        }

        public void setMediaType(String s){
            mediaType=s;
        }

        /**
         * Produces one line: a fixed label, Object's default text, then each field as name =
         * value, with four spaces between parts; null fields print as "null".
         */
        public String toString(){
            String TAB="    ";
            String retValue = "";
            retValue = "DiskDriveData ( "+
                            super.toString()+TAB+
                            "deviceID = "+deviceID+TAB+
                            "mediaType = "+mediaType+TAB+
                            " )";
            return retValue;
        }

    }

    /**
     * Resolving the handles here means makeInstance does no property lookups per instance.
     */
    public DiskModuleProvider(CxClass cc) {
        props = DiskModuleProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class; a provider of another type makes the cast
     * throw ClassCastException.
     */
    static public DiskModuleProvider forClass(CxClass cc) {
        return (DiskModuleProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
            InstanceReceiver r) throws Exception {

        
        // A DeviceID restriction asks for one module, so only that drive is fetched instead of
        // enumerating all of them.
        if(cond.hasRestriction(props.deviceID)){
            
            logger.trace2("Entered into DiskModuleProvider.enumerateDirectInstances function.");
            String deviceID = (String) cond.getRestriction(props.deviceID);

            if(deviceID == null){
                logger.errorMessage("deviceID is not found after parsing collection instance.");
                logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
                return;
            }
            logger.trace1("deviceID after parsing collection Instance instance:"+deviceID);

            // The system WWN is the text before the first dot of deviceID, so "A.B.C" gives "A"
            // before normalizing. An ID with no dot makes indexOf return -1, and substring then
            // throws StringIndexOutOfBoundsException, which leaves through the throws clause.
            String systemWWN = EVABridge.normalizeSystemWWN(deviceID.substring(0,deviceID.indexOf(".")));
            logger.trace1("StorageSystem WWN after parsing deviceID: "+systemWWN);
            // The connection is requested for that one system, with the NORMAL service type.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            if(evaBridge == null){
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
                return;
            }

            // The lookup needs both the system WWN and the full device ID; a null result ends the
            // call with nothing sent to the receiver.
            DiskDriveProvider.DiskDriveData disk = evaBridge.getDiskDrive(systemWWN,deviceID);
            if(disk == null){
                logger.errorMessage("Failed to get DiskDriveData for the given systemWWN.");
                logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
                return;
            }

            if(disk != null){
                r.test(makeInstance(disk));
            } else {
                logger.errorMessage("Unable to retrieve disk from cache: systemWWN="+systemWWN+", deviceID="+deviceID);
            }
            
        }else{
            // With no restriction, the connection is requested by type only, and getDiskDrives
            // supplies the drives to enumerate.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            if(evaBridge == null){
                logger.errorMessage("Failed to fetch an handle to EVABridge.");
                logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
                return;
            }

            DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
            if(disks == null){
                logger.errorMessage("Failed to get storageSystems.");
                logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
                return;
            }

            DiskDriveProvider.DiskDriveData disk;
            // Instances are sent in array order, and the null check keeps the receiver from ever
            // being handed null.
            for (int i = 0; i < disks.length; i++) {
                disk = disks[i];
                CxInstance instance = makeInstance(disk);
                if(instance != null) r.test(instance);
            }
            logger.debug("Completed iterating through storageSystems.");
        }
        logger.trace2("Exiting DiskModuleProvider.enumerateDirectInstances function.");
    }

    
    /**
     * Maps one drive onto a DiskModule instance. Name and ElementName are the storage cell and
     * element name joined by a dot. Tag is the system WWN, a dot and the normalized node WWID, the
     * form DiskModuleRealizesProvider splits at its first dot to find the matching drive. disk
     * must not be null, since its toString is logged first.
     */
    public CxInstance makeInstance(DiskDriveProvider.DiskDriveData disk) {

        logger.trace2(disk.toString());
        logger.trace2("Entering into DiskModuleProvider.makeInstance function.");

        // Starting from the class defaults keeps every property not set below at its default
        // value.
        Object[] values = props.cc.getDefaultValues();

        props.name.set(values,disk.getStorageCell()+"."+disk.getElementName());
        
        props.caption.set(values,"Disk Drive present in a disk enclosure of a HP EVA array");

        props.shortName.set(values,disk.getDiskName());

        props.elementName.set(values,disk.getStorageCell()+"."+disk.getElementName());

        props.creationClassName.set(values,"HPEVA_DiskModule");

        props.description.set(values,"disk drive present in a disk enclosure of a HP EVA array");

        props.manufacturer.set(values,disk.getVendor());
        props.model.set(values,disk.getModel());
        // The firmware version fills both Version and FirmwareRevision.
        props.version.set(values,disk.getFirmwareVersion());

        props.tag.set(values,disk.getSystemWWN()+"."+
                            EVABridge.normalizeSystemWWN(disk.getNodeWWID()));

        props.deviceID.set(values,disk.getDeviceID());
        props.firmwareRevision.set(values,disk.getFirmwareVersion());
        // MediaType is a fixed code string, and the four flags after it are set true for every
        // drive.
        props.mediaType.set(values,"29");
        props.removable.set(values,new Boolean(true));
        props.canBeFRUed.set(values,new Boolean(true));
        props.hotSwappable.set(values,new Boolean(true));
        props.replaceable.set(values,new Boolean(true));
        props.serialNumber.set(values,disk.getserialNumber());

        // With a null state, Status, OperationalStatus and HealthState keep their defaults.
        // Otherwise the state is copied to Status and matched case-insensitively: "Good" gives OK
        // and OK, "Attention" gives Degraded and degraded warning, and "Failed" gives Error and
        // major failure. Any other text gives Other and Unknown, plus an info log line.
        if(disk.getOperationalState()!=null){
            props.status.set(values,disk.getOperationalState());
            if( disk.getOperationalState().equalsIgnoreCase("good")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_OK});
                props.healthState.set(values,HEALTH_STATE_OK);
            }else if( disk.getOperationalState().equalsIgnoreCase("attention")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_DEGRADED});
                props.healthState.set(values,HEALTH_STATE_DEGRADED_WARNING);
            }else if( disk.getOperationalState().equalsIgnoreCase("failed")){
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_ERROR});
                props.healthState.set(values,HEALTH_STATE_MAJOR_FAILURE);
            }else{
                props.operationalStatus.set(values,new UnsignedInt16[]{OPERATIONAL_STATUS_OTHER});
                props.healthState.set(values,HEALTH_STATE_UNKNOWN);
                logger.infoMessage("Unknown disk drive state: " + disk.getOperationalState());
            }
        }

        logger.trace2("Exiting into DiskModuleProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }

}
