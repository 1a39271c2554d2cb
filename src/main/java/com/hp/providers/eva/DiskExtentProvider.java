package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.DiskExtent;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * Provider for the disk extent class that builds one instance per EVA disk drive, with property
 * values taken from the data that EVABridge returns.
 */
public class DiskExtentProvider implements Provider, DiskExtent
{
    private DiskExtentProperties props;
    
    /*
     * Logger for EVA Provider 
     */
    private static AppIQLogger logger = AppIQLogger.getLogger(DiskExtentProvider.class.getName());

    /**
     * Constructs an instance of this provider. Provider are created on demand
     * when a class is requested. An instance is created of the provider class
     * specified by the cType.getProviderClassName() field or if that is null,
     * then an instance of this class is returned.
     * 
     * @param cc
     *            The class type for which this is a provider
     */
    public DiskExtentProvider(CxClass cc)
    {
        // The properties object is looked up through the shared per-class registry, so every
        // provider built for the same CxClass uses the same property handles.
        this.props = DiskExtentProperties.getProperties(cc);
    }

    /**
     * Gets an instance of this class provider given the model class. It is very
     * important that the class type has the provider class type set.
     * <p>
     * The use case behind this pattern is the following:<br>
     * Say a class Root is a root class in a class hierarchy that relies on a
     * superclass Root for most of its functional needs. The class for
     * comparison for which Root is a CXProvider might be StorageExtent instance
     * of which will be the instance of "a subclass of Root" but not an instance
     * of "Root" which has a ProviderClassName of <code>my.RootProvider</code>.
     * If the provider was not explicitly a RootProvider but an instance of its
     * lowest subclass we could just cast as follows <blockquote><code>
     * RootProvider p = (RootProvider) c.getProvider();
     * </code></blockquote> but because it might be instance of a subclass or
     * (some other implementation or subclass) we need to cast on the
     * "availible interface". This static method allows us to avoid having to do
     * the case for other providers using the provider casting patter inline and
     * allows us to abstract on the abstract class type.
     * <p>
     * For the case described above, here's a side by side:
     * <table BORDER=1 WIDTH="100%" CELLPADDING=3 CELLSPACING=3>
     * <tr>
     * <td WIDTH="45%">In Other Provider</td>
     * <td WIDTH="55%">In my provider</td>
     * </tr>
     * <tr>
     * <td WIDTH="45%"><code>
     *      MyProvider p = new MyProvider(cc);
     * </code></td>
     * <td WIDTH="55%"><code>
     *      StorageExtent p = StorageExtent.forClass(cc)
     * </code></td>
     * </tr>
     * </table>
     * 
     * @param cc
     *            the class to get the provider for.
     */
    public static DiskExtentProvider forClass(CxClass cc)
    {
        // This cast fails with ClassCastException if the provider registered on cc is not a
        // DiskExtentProvider or a subclass of it.
        return (DiskExtentProvider) cc.getProvider();
    }

    /**
     * Returns an enumeration of instances of the class supported by this
     * provider, subject to the conditions specified. The returned enumeration
     * may contain instances in addition to matching instances (which are
     * filtered out by the calling layer), but under no circumstance should a
     * non-matching instance result in a matching instance.
     * <p>
     * The calling layer calls this method, tests the returned instances, and
     * projects the returned instances to provide the expected set.
     * 
     * @param cond
     *            Conditions that must be matched. This object implements
     *            InstanceConstraint and so must be tested for each returned
     *            instance.
     * @param r
     *            The Instances returned from this call will be filtered against the CxCondition and only matching instances will be placed into the query result
     * @throws Exception
     *             If the instances cannot be enumerated
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r) throws Exception
    {
        //
        // Handle the (system, deviceID) query directly
        //
        if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)) {
            // The direct lookup runs only when both DeviceID and SystemName are restricted. Any
            // other condition takes the full enumeration below and leaves the filtering to the
            // calling layer.
            String deviceID = (String)cond.getRestriction(props.deviceID);
            // The system name is normalized before it is used, because the same string selects the
            // SAL service and then the disk.
            String systemWWN = EVABridge.normalizeSystemWWN((String)cond
                    .getRestriction(props.systemName));

            SalService salService = EVAConnection.getSalService(
                                EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveProvider.DiskDriveData disk = 
                    evaBridge.getDiskDrive(systemWWN, deviceID);
            // A disk that cannot be found is logged and produces no instance. No exception reaches
            // the caller, so the query simply returns nothing.
            if (disk != null) {
                r.test(makeInstance(disk));
            } else {
                logger.errorMessage("Unable to retrieve disk from cache: systemWWN="
                      + systemWWN + ", deviceID=" + deviceID);
            }
        } else { 
            // Without a system key, the no-argument service is used and every disk it reports is
            // passed to the receiver, which discards the ones that do not match.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            
            EVABridge evaBridge = new EVABridge(salService);
            DiskDriveProvider.DiskDriveData[] disks = evaBridge.getDiskDrives();
            for (int i = 0; i < disks.length; i++) {
                DiskDriveProvider.DiskDriveData disk = disks[i];
                CxInstance diskDrive = makeInstance(disk);
                if (diskDrive != null)
                {
                    // Add instances of disks to receiver.
                    r.test(diskDrive);
                }
            }
        }
    }
    
    /**
     * Builds the disk extent instance for a disk drive.
     * 
     * @param disk the disk drive data
     * @return the constructed instance
     */
    public CxInstance makeInstance(DiskDriveProvider.DiskDriveData disk)
    {
        // TODO: Figure out better debug level
        logger.trace2(disk.toString());
        // Create blank instance values and fill in the properties
        Object[] values = props.cc.getDefaultValues();
        // Name holds the normalized node WWID, and NameFormat declares that format, so the two
        // must be changed together.
        props.name.set(values, EVABridge.normalizeSystemWWN(disk.getNodeWWID()));
        props.nameFormat.set(values, NAME_FORMAT_NODE_WWN);
        // May need to strip the extra trailing blanks to match the output in the
        // scripting interface.
        props.caption.set(values, disk.getDiskName());
        props.elementName.set(values, disk.getElementName());
        // CreationClassName, DeviceID, SystemCreationClassName and SystemName make up the keys
        // that the direct (system, deviceID) query in enumerateDirectInstances matches against.
        props.creationClassName.set(values, "HPEVA_DiskExtent");
        props.deviceID.set(values, disk.getDeviceID());
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.systemName.set(values, disk.getSystemWWN());
        // The unsigned 64-bit values are built from decimal strings. For example, a block size of
        // 512 becomes "512".
        props.blockSize.set(values, new UnsignedInt64(String.valueOf(disk.getBlockSize())));
        Long numBlocks = disk.getNumBlocks();
        // When numBlocks is null, NumberOfBlocks and ConsumableBlocks keep the class defaults.
        // Otherwise both get the same count, so every block is reported as consumable.
        if (numBlocks != null) {
            props.numberOfBlocks.set(values, new UnsignedInt64(String.valueOf(numBlocks)));
            props.consumableBlocks.set(values, new UnsignedInt64(String.valueOf(numBlocks)));
        }
        // TODO: The description below may have to be refined further with specific details
        // of the vendor
        props.description.set(values, "disk drive present in a disk enclosure of an HP EVA array");
        // TODO: Find out if this can be provided through some CIM spec complaint way
        // otherwise we might be breaking the UI. The DiskExtent will be a disk and its 
        // member will be a diskGroup. This won't break the CIM model. Refer CIM Spec for
        // this class
        props.diskGroup.set(values, disk.getDiskGroupID());
        // TODO: The purpose below may have to be refined further with specific details
        // of the vendor. Not having them here hurts the UI.
        props.purpose.set(values, "This is a component of a storage pool from which storage volumes (vdisks) are carved out");
        // TODO: Check if this is right.
        props.sequentialAccess.set(values, Boolean.FALSE);
        // Check if disk operational status has some value and then do a deep 
        // inference on it.
        if (disk.getOperationalState() != null) {
            // TODO: Vendor specific Property. This will break the UI
            // May need to provide value map for the status information. Presently  
            // there is no information about the weak and deteriorating state info 
            // provided by the firmware. 
            props.status.set(values, disk.getOperationalState());
            // The state is matched without regard to case. "good" maps to OK, "attention" to
            // degraded/warning and "failed" to error/major failure. A null state leaves Status,
            // OperationalStatus and HealthState at their defaults.
            if (disk.getOperationalState().equalsIgnoreCase("good")) {
                props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OK});
                props.healthState.set(values, HEALTH_STATE_OK);
            // Check if disk is in failed state or in state that needs attention. This is very limited
            // understanding of the CIM spec that supports the above two states. To fix this
            // the availability of weak and deteriorating state map from the board  
            } else if (disk.getOperationalState().equalsIgnoreCase("attention")) {
                props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_DEGRADED});
                props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
            } else if (disk.getOperationalState().equalsIgnoreCase("failed")) {
                props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_ERROR});
                props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
            } else {
                // Any other state string maps to Other/Unknown and is logged, so new firmware
                // states show up in the log and do not raise an error.
                props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OTHER});
                props.healthState.set(values, HEALTH_STATE_UNKNOWN);
                logger.infoMessage("Unknown disk drive state: " + disk.getOperationalState());
            }
        }
        //TODO: Need more information about this
        props.extentStatus.set(values, new UnsignedInt16[] {EXTENT_STATUS_UNKNOWN});
        props.access.set(values, ACCESS_READ_WRITE_SUPPORTED);
        //TODO: Check if this is right
        props.dataOrganization.set(values, DATA_ORGANIZATION_FIXED_BLOCK);
        //TODO: Check if this is actually right
        props.isBasedOnUnderlyingRedundancy.set(values, Boolean.FALSE);
        //TODO: Check if this information is present
        props.noSinglePointOfFailure.set(values, Boolean.FALSE);
        //TODO: discuss with the code owner if we need this attribute otherwise get rid of it
        props.deltaReservation.set(values, new UnsignedInt8("100"));
        props.packageRedundancy.set(values, new UnsignedInt16(2));
        props.dataRedundancy.set(values, new UnsignedInt16(1));
        // Disks that belong to no disk group are primordial
        if (disk.getDiskGroupID().equalsIgnoreCase("Ungrouped Disks")) {
            props.primordial.set(values, Boolean.TRUE);
        } else {
            props.primordial.set(values, Boolean.FALSE);
        }
        // Return the constructed instance
        return new CxInstance(props.cc, values);
    }
   
}
