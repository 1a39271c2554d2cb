/*
 * Serves HPEVA_StorageDiskEnclosure instances to the CIM framework. enumerateDirectInstances
 * either splits a DeviceID restriction of the form systemWWN.deviceID.third and fetches that one
 * enclosure through EVABridge, or fetches every enclosure. Each StorageDiskEnclosureData record
 * goes through makeInstance and the result is handed to the receiver's test. makeInstance fills
 * the array from the class's default values using the property handles cached by
 * StorageDiskEnclosureProperties, and turns the operational state text into CIM status and health
 * values.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageDiskEnclosure;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class StorageDiskEnclosureProvider
    implements Provider,
                   StorageDiskEnclosure
{
    
    /**
     * Holds the strings EVABridge reports for one enclosure; makeInstance reads only some of them,
     * and diskName, vendor, shelf and diskGroupID are not used there.
     */
    public static class StorageDiskEnclosureData
    {
        private String deviceID;
        private String diskName;
        private String elementName;
        private String systemWWN;
        private String status;
        private String tag;
        private String shelf;    
        private String diskGroupID;
        private String operationalState;
        private String vendor;
        private String model;
        private String firmwareVersion;
        private String diskDriveType;
        private String diskType;
        private String storageCell;
	private String serialNumber;
	private String caption;
	private String nodeWWID;


        public String getDeviceID(){ return deviceID; }
        public void setDeviceID(String deviceID){ this.deviceID = deviceID; }
        public String getDiskName(){ return diskName; }
        public void setDiskName(String diskName){ this.diskName = diskName; }
        public String getElementName(){ return elementName; }
        public void setElementName(String elementName){ this.elementName = elementName; }
	public String getSystemWWN() { return systemWWN; }
	public void setSystemWWN(String systemWWN) { this.systemWWN = systemWWN ; }
	public String getStatus() { return status; } 
	public void setStatus (String status) { this.status = status; } 
	public String getShelf() { return shelf; }
	public void setShelf(String shelf) { this.shelf = shelf; }
	public String getDiskGroupID() { return diskGroupID; }
	public void setDiskGroupID(String diskGroupID) { this.diskGroupID = diskGroupID; }
	public String getOperationalState() { return operationalState; }
	public void setOperationalState(String operationalState) { this.operationalState = operationalState; }
	public String getVendor() { return vendor; }
	public void setVendor(String vendor) { this.vendor = vendor; }
	public String getModel() { return model; }
	public void setModel(String model) { this.model = model; }
	public String getFirmwareVersion() { return firmwareVersion; }
	public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
	public String getDiskDriveType() { return diskDriveType; }
	public void setDiskDriveType(String diskDriveType) { this.diskDriveType = diskDriveType; }
	public String getDiskType() { return diskType; }
	public void setDiskType(String diskType) { this.diskType = diskType; }
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	public String getStorageCell() { return storageCell; }
	public void setStorageCell(String storageCell) { this.storageCell = storageCell; }
	public String getSerialNumber() { return serialNumber; }
	/**
	 * This is the only setter for serialNumber, and callers must use it under this exact name.
	 */
	public void setSerailNumber(String serialNumber) { this.serialNumber = serialNumber; }
	public String getCaption() { return caption; }
	public void setCaption(String caption) { this.caption = caption; }
	public String getNodeWWID() { return nodeWWID; }
	public void setNodeWWID(String nodeWWID) { this.nodeWWID = nodeWWID; }

	
	/**
	 * Builds a single-line dump used by makeInstance's trace logging; fields never set print as
	 * "null".
	 */
	@Override
	public String toString()
	{
		String TAB = "    ";

		String retValue = "";

		retValue = "DiskDriveData ( "
			+ super.toString() + TAB
			+ "deviceID = " + this.deviceID + TAB
			+ "diskName = " + this.diskName + TAB
			+ "elementName = " + this.elementName + TAB
			+ "systemWWN = " + this.systemWWN + TAB
			+ "status = " + this.status + TAB
			+ "shelf = " + this.shelf + TAB
			+ "diskGroupID = " + this.diskGroupID + TAB
			+ "operationalState = " + this.operationalState + TAB
			+ "vendor = " + this.vendor + TAB
			+ "model = " + this.model + TAB
			+ "firmwareVersion = " + this.firmwareVersion + TAB
			+ "diskDriveType = " + this.diskDriveType + TAB
			+ "diskType = " + this.diskType + TAB
			+ "storageCell= " + this.storageCell + TAB
			+ " tag = " + this.tag + TAB
			+ " tag = " + this.serialNumber + TAB
			+ "storageCell= " + this.storageCell + TAB
			+ "nodeWWID = " + this.nodeWWID + TAB
			+ ")";

		return retValue;
	}

    }
    
    /**
     * Shared with every other provider built for the same CxClass object, because the handle cache
     * returns one entry per class object.
     */
    private StorageDiskEnclosureProperties props;
    private static AppIQLogger logger = AppIQLogger
    .getLogger(StorageDiskEnclosureProvider.class.getName());
    
    /**
     * Initializes the provider for the given class.
     *
     * @param cc the class to initialize the provider for
     */
    public StorageDiskEnclosureProvider(CxClass cc)
    {
        // Reuses the cached handle set for this class object, or resolves and caches a new one on
        // its first use.
        props = StorageDiskEnclosureProperties.getProperties(cc);
    }
    
    
    /**
     * This should be used within the Provider to get access to the
     * provider for a class.
     *
     * @param cc the class of interest
     *
     * @return the provider for the class
     */
    public static StorageDiskEnclosureProvider forClass(CxClass cc)
    {
        // The cast succeeds only when the class's registered provider is this type; otherwise it
        // throws ClassCastException.
        return(StorageDiskEnclosureProvider)cc.getProvider();
    }
    
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
    {
        
        // With a DeviceID restriction, only one enclosure is fetched and reported, using the same
        // three-part key that makeInstance writes into DeviceID.
        if (cond.hasRestriction(props.deviceID)) 
            {
                String tag  =  (String)cond.getRestriction(props.deviceID);

                // Worked example: the restriction "A.B.C" gives systemWWN from the normalized "A",
                // deviceID "B" and StorageCabinets "C". The first part ends at the first dot and
                // the last part starts after the last dot, so "A.B.X.C" yields deviceID "B.X". A
                // value with no dot makes indexOf return -1, and the substring call then throws.
                String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));
		String deviceID = tag.substring(tag.indexOf(".")+1, tag.lastIndexOf("."));
		String StorageCabinets = tag.substring(tag.lastIndexOf(".")+1,tag.length());

                // The service is chosen for the single array named in the restriction, rather than
                // the default service used by the unrestricted branch.
                SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN );

                EVABridge evaBridge = new EVABridge(salService);

		StorageDiskEnclosureData shelf = evaBridge.getStorageDiskEnclosure(systemWWN, deviceID,StorageCabinets);

		// A null result reaches the receiver with nothing: the enumeration returns no instance and
		// only an error is logged.
		if(shelf != null) 
		{
			// Set values for instances
			CxInstance instance = makeInstance(shelf);
			r.test(instance);
		}
		else {
		    logger.errorMessage("Unable to retrieve disk from cache: systemWWN=" +
					systemWWN + ", deviceID=" + deviceID);
		}
		
		
            }
	else
	{
	    // No device ID passed, enumerate all disk enclosures
	    SalService salService = EVAConnection
		    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
	    // Without a restriction, every enclosure reachable through the default service is listed.
	    EVABridge evaBridge = new EVABridge(salService);
	    StorageDiskEnclosureData [] shelfs = evaBridge.getStorageDiskEnclosures();
	    
	    // Instances are sent one at a time, in the order the bridge returned them; an empty array
	    // sends none.
	    for (int i = 0; i < shelfs.length; i++) {
		StorageDiskEnclosureData disk = shelfs[i];
		CxInstance instance = makeInstance(disk);
		if(instance!=null)
		{
		    r.test(instance);
		}
	    }
	    
	}
        
        
    }
    
    /**
     * The caller must pass a non-null record, because toString is called on it before anything
     * else.
     */
    public CxInstance makeInstance(StorageDiskEnclosureData shelf)
    {
	logger.trace2(shelf.toString());		
	
	// Any property not set below keeps the class's default value.
	Object[] values = props.cc.getDefaultValues();
	
	// Tag has two parts, systemWWN.elementName (for example "W.E"), while DeviceID below has
	// three.
	props.tag.set(values, shelf.getSystemWWN()+"."+shelf.getElementName());
	// Name holds only the array's WWN, so every enclosure from one array gets the same Name.
	props.name.set(values, shelf.systemWWN);
	props.elementName.set(values, shelf.getElementName());
        props.creationClassName.set(values,"HPEVA_StorageDiskEnclosure");
        props.description.set(values,"A chassis containing the storage disks");
	// enumerateDirectInstances reads the third part of this key back and passes it to
	// getStorageDiskEnclosure as StorageCabinets.
	props.deviceID.set(values, shelf.getSystemWWN()+"."+shelf.getDeviceID()+"."+shelf.getNodeWWID());
        props.caption.set(values,shelf.getCaption());
        props.model.set(values,"Disk Enclosure in HP EVA array");
        props.manufacturer.set(values,"Hewlett-Packard");
	

 	// When the state is null, Status, OperationalStatus and HealthState all keep their defaults.
 	if(shelf.getOperationalState()!=null)
 	{
	    props.status.set(values, shelf.getOperationalState());
	    // The match ignores case, so "GOOD" and "Good" both map to OK.
	    if (shelf.getOperationalState().equalsIgnoreCase("good"))  {
		props.operationalStatus.set(values,new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
		props.healthState.set(values,HEALTH_STATE_OK);
	    }
	    else if (shelf.getOperationalState().equalsIgnoreCase("attention"))  {
                props.operationalStatus.set(values,new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
                props.healthState.set(values,HEALTH_STATE_DEGRADED_WARNING);
            }
	    else if (shelf.getOperationalState().equalsIgnoreCase("failed"))  {
 		props.operationalStatus.set(values,new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
		props.healthState.set(values,HEALTH_STATE_MAJOR_FAILURE);
	    }
	    else
	    {
		// Any state other than good, attention or failed maps to Other and Unknown, and its text
		// is logged for diagnosis.
		props.operationalStatus.set(values,new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
		props.healthState.set(values,HEALTH_STATE_UNKNOWN);
		logger.infoMessage("Unknown disk drive state: "+shelf.getOperationalState());
	    }
 	}    
	

        // These flags are fixed values reported for every enclosure, whatever the data record
        // says.
        props.removable.set(values, new Boolean(true));
        props.canBeFRUed.set(values, new Boolean(true));
        props.hotSwappable.set(values, new Boolean(false));
        props.replaceable.set(values, new Boolean(true));
        props.poweredOn.set(values, new Boolean(true));
        props.lockPresent.set(values, new Boolean(false));
	props.isLocked.set(values, new Boolean(false));
	// Height is always 3.0; depth, width and weight keep their defaults.
	props.height.set(values, new Float(3.0f));
	
	// The instance pairs the filled array with the class taken from the cached handles, not with
	// the class passed to forClass.
	return(new CxInstance(props.cc, values));
    }
}
