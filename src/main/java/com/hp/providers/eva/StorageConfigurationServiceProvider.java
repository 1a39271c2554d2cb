/*
 * Implements the CIM storage configuration service for EVA arrays: it enumerates one service
 * instance per storage system and answers the extrinsic methods for disk groups (pools), volumes,
 * replicas and synchronizations. Each method checks its CIM arguments and derives the array WWN
 * and element IDs from SystemName, DeviceID or an InstanceID of the form "<wwn>.<id>". It then
 * opens a SAL service through EVAConnection, wraps it in an EVABridge and maps the outcome to a
 * CIM return code. Volume creation is deferred to a CreateVolumeJob queued on CxJobControl.
 * Provider properties choose pool disk type, spare policy and occupancy alarm, and whether volume
 * create/expand calls poll until done.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.CxOutParameter;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.jobControl.CxJobControl;
import com.appiq.cxws.jobControl.Job;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageConfigurationService;
import com.hp.cim.eva.StorageSynchronized;
import com.hp.nss.sal.SalService;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.RaidLevel;
import com.hp.util.ProviderUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

import net.calleno.cim.dmtf.EnabledLogicalElement;
import net.calleno.cim.dmtf.Service;

/**
 * One provider object serves the HPEVA_StorageConfigurationService class. It is built from the
 * class and found again through forClass. Most method implementations open their own SAL
 * connection per call and keep no state between calls, apart from the property accessors in props.
 */
public class StorageConfigurationServiceProvider
    implements Provider,
               StorageConfigurationService,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateOrModifyStoragePool,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateOrModifyElementFromStoragePool,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodDeleteStoragePool,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodReturnToStoragePool,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateReplica,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodModifySynchronization,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodAttachReplica,
               net.calleno.cim.dmtf.StorageConfigurationService.MethodCreateOrModifyElementFromElements,
               Service.MethodStartService,
               Service.MethodStopService,
               EnabledLogicalElement.MethodRequestStateChange,
	       StorageConfigurationService.MethodAttachReplicas,
	       StorageConfigurationService.MethodModifyMultipleSynchronization,
	       StorageConfigurationService.MethodCreateOrModifyStoragePoolUsingTubDrive
{
    /**
     * Property accessors for the served CIM class. makeInstance writes through them into a
     * defaults array, so this must be set before any enumeration happens.
     */
    private StorageConfigurationServiceProperties props;

    /**
     * Shared by the instance methods, the static makeElementName and the nested CreateVolumeJob,
     * which is why it is static.
     */
    private static AppIQLogger logger =
        AppIQLogger.getLogger(StorageConfigurationServiceProvider.class.getName());


    /**
     * Looks up the property accessors for the given class once; the provider is then reused for
     * every request on that class.
     */
    public StorageConfigurationServiceProvider(CxClass cc) {
        props = StorageConfigurationServiceProperties.getProperties(cc);
    }

    /**
     * Returns the provider already registered on the class and casts it, so it only works for a
     * class whose provider is this type; any other provider raises ClassCastException.
     */
    public static StorageConfigurationServiceProvider forClass(CxClass cc) {
        return (StorageConfigurationServiceProvider)cc.getProvider();
    }

    // -- Provider implementation --------------------------------------------

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception {
        // A restriction on Name is treated as a single-array query: service Name equals the array
        // WWN (see makeInstance), so only that one system is fetched through a SAL service bound
        // to the normalized WWN.
        if (cond.hasRestriction(props.name)) {
            String systemWWN =
                EVABridge.normalizeSystemWWN((String)cond.getRestriction(props.name));
            SalService salService =
                EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

            EVABridge evaBridge = new EVABridge(salService);
            StorageSystemProvider.StorageSystemData storageSystem = evaBridge.getStorageSystem(systemWWN);
            CxInstance instance = makeInstance(storageSystem);
            if (instance != null) {
                receiver.test(instance);
            }
        } else {
            // Without a Name restriction, every storage system reachable through the unbound
            // NORMAL SAL service is listed and each one yields one service instance.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

            EVABridge evaBridge = new EVABridge(salService);
            StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
            for (int j = 0; j < storageSystems.length; j++) {
                CxInstance instance = makeInstance(storageSystems[j]);
                if (instance != null) {
                    receiver.test(instance);
                }
            }
        }
    }

    /**
     * Builds the service instance for one storage system. Name and SystemName both carry the
     * system WWN, which is what lets enumerateDirectInstances map a Name restriction back to one
     * array and lets the pool and volume methods read SystemName off self.
     */
    public CxInstance makeInstance(StorageSystemProvider.StorageSystemData ss) {
        logger.trace2(ss.toString());

        // Starts from the class default values so any property not set below keeps its CIM
        // default.
        Object[] values = props.cc.getDefaultValues();
        props.name.set(values, ss.getSystemWWN() );
        props.creationClassName.set(values,
                                    "HPEVA_StorageConfigurationService");
        props.systemName.set(values, ss.getSystemWWN());
        props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
        props.caption.set(values, ss.getElementName());
        props.elementName.set(values, ss.getElementName());
        props.description.set(values,
                              "EVA Storage Configuration Service for "
                              + ss.getSystemWWN());
        // The service is reported as started in automatic mode unconditionally; StartService and
        // StopService below do not change this.
        props.started.set(values, Boolean.TRUE);
        props.startMode.set(values, "Automatic");

        return new CxInstance(props.cc, values);
    }

    /**
     * Reads the pool provisioning properties, maps them to SAL enums and delegates to
     * createStoragePool, which does both creation and expansion. Property text is compared
     * case-insensitively and unknown text falls to a default, so a typo never fails the call.
     */
    public UnsignedInt32 CreateOrModifyStoragePool(
            CxInstance self,
            String elementName,
            CxOutParameter job,
            CxInstance goal,
            CxOutParameter size,
            Object[] inPools,
            Object[] inExtents,
            CxOutParameter pool) throws Exception {


	String sysProp = "online";
	// Only the exact text "near-online" (any case) selects NEARLINE disks; any other value,
	// including an empty one, gives ONLINE.
	sysProp = ProviderUtil.getProviderProperty(
   	        "provider.eva.provisioning.pool.diskType", "online");

      	logger.trace2("provider.eva.provisioning.pool.diskType :  "+sysProp);
	EvaStoragePoolDiskTypeEnum diskType ;
        if(sysProp.equalsIgnoreCase("near-online")){
		diskType = EvaStoragePoolDiskTypeEnum.NEARLINE;
        }else{
		diskType = EvaStoragePoolDiskTypeEnum.ONLINE;
	}
	sysProp = "single";
        // "none" and "double" pick those spare policies; anything else, including the default
        // "single", gives SINGLE.
        sysProp = ProviderUtil.getProviderProperty(
   	        "provider.eva.provisioning.pool.diskFailureProtection", "single");

      	logger.trace2("provider.eva.provisioning.pool.diskFailureProtection : "+sysProp);
	EvaStoragePoolSparePolicyEnum diskFailureProtection;
        if(sysProp.equalsIgnoreCase("none")){
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.NONE;
         }else if(sysProp.equalsIgnoreCase("double")){
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.DOUBLE; 
        }else{
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.SINGLE; 
	}
	int occupancyAlarmPercent = 90;

	int propAlarmPercent = 90;
	// The alarm level is accepted only in the range 1..100. For example 0 or 150 leave
	// occupancyAlarmPercent at 90, while 75 is taken as is.
	propAlarmPercent = ProviderUtil.getProviderProperty(
   	        "provider.eva.provisioning.pool.occupanyAlarmLevel", 90);
	if(propAlarmPercent > 0  && propAlarmPercent <= 100){
		occupancyAlarmPercent = propAlarmPercent;
	}

      	logger.trace2("provider.eva.provisioning.pool.occupanyAlarmLevel : "+occupancyAlarmPercent);

	// The disk type, spare policy and alarm level are the only differences from
	// CreateOrModifyStoragePoolUsingTubDrive, which fixes NEARLINE and reads the tubpool keys.
	return createStoragePool(self, elementName, job, goal,
		size, inPools, inExtents, pool, diskType, diskFailureProtection, occupancyAlarmPercent);
    }

    /**
     * Creates a new disk group or expands an existing one from the free disks in the array's
     * "Ungrouped Disks" pool. It validates Goal, InExtents and InPools, then fetches the min, max
     * and free-disk limits from StoragePoolProvider. It checks Size against those limits and calls
     * the bridge. On success Size and Pool are overwritten with the resulting pool, and
     * out-of-range sizes return the nearest allowed bound in Size.
     */
    private UnsignedInt32 createStoragePool(
            CxInstance self,
            String elementName,
            CxOutParameter job,
            CxInstance goal,
            CxOutParameter size,
            Object[] inPools,
            Object[] inExtents,
            CxOutParameter pool, 
	    EvaStoragePoolDiskTypeEnum diskType,
            EvaStoragePoolSparePolicyEnum diskFailureProtection,
	    int occupancyAlarmLevel			
	    ) throws Exception {

        // SystemName of the service is the array WWN (set by makeInstance); it is used raw to
        // build the primordial pool ID and normalized where the bridge is called.
        String systemWWN = (String) self.get("SystemName");

        // Goal is optional, but when given it must be one of the two setting classes; the class
        // name test ignores case.
        if ((goal != null) && (!goal.getCimClass().getName().equalsIgnoreCase("HPEVA_StorageSetting")) &&
             (!goal.getCimClass().getName().equalsIgnoreCase("HPEVA_GeneratedStorageSetting"))) {
            logger.errorMessage("Invalid Goal parameter, must be an instance of HPEVA_StorageSetting");
            return CREATE_OR_MODIFY_STORAGE_POOL_INVALID_PARAMETER;
        }

        // Any non-empty InExtents rejects the call outright, since EVA pools are built only from
        // free disks.
        if (inExtents != null && inExtents.length > 0) {
            logger.infoMessage("The InExtents parameter is not used for EVA");
            return CREATE_OR_MODIFY_STORAGE_POOL_INVALID_PARAMETER;
        }

        boolean validPool = false;
        // The primordial pool's InstanceID is "<SystemName>.Ungrouped Disks". Unless InPools names
        // that pool, the call fails. inPools must be non-null, because its length is read
        // directly.
        String primordialPoolId = systemWWN + "." + "Ungrouped Disks";
        for (int i=0; i<inPools.length; i++) {
	    String inPool = (String)inPools[i];
	    // InPools entries arrive as object path strings; doubled quotes are collapsed to single
	    // quotes and every backslash is stripped before parsing. For example, ""abc"" becomes
	    // "abc".
	    inPool = inPool.replace("\"\"","\"").replace("\\", "");
	    CIMObjectPath objectPath = null;
	    try {
	    	// A malformed path is printed and rethrown, so the whole call fails with the parser's
	    	// exception rather than returning INVALID_PARAMETER.
	    	objectPath = new CIMObjectPath(inPool);
	    } catch(Exception e) {
	    	e.printStackTrace();
		throw e;
	    }
            // Only a path to HPEVA_StoragePool whose InstanceID matches exactly (case-sensitive)
            // counts. The first match stops the scan, and other entries are ignored.
            String instanceId = (String)objectPath.getKey("InstanceID").getValue().getValue();
            if (objectPath.getObjectName().equalsIgnoreCase("HPEVA_StoragePool") && instanceId.equals(primordialPoolId)) {
                validPool = true;
                break;
            }
        }
        if (!validPool) {
            logger.warnMessage("Invalid InPools parameter, the UngroupedDisks storage pool must be supplied");
            return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
        }

        SalService salService =
            EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
        EVABridge evaBridge = new EVABridge(salService);

        StoragePoolProvider.StoragePoolData storagePool = null;
        boolean newStoragePool = true;
        // A Pool out parameter that already holds an instance means "modify that pool"; otherwise
        // a new disk group is created and storagePool stays null until the bridge returns one.
        if (pool != null && pool.getValue() != null) {
            newStoragePool = false;
            CxInstance poolInst = (CxInstance)pool.getValue();
            String instanceID = (String)poolInst.get("InstanceID");
            // The pool ID is everything after the first dot of InstanceID. For example,
            // "ABCD.grp1" gives "grp1", and a dotless value gives the whole string.
            String storagePoolId = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
            storagePool = evaBridge.getStoragePool(EVABridge.normalizeSystemWWN(systemWWN), storagePoolId);
        }

        // Size must hold an UnsignedInt64; for a new pool it is the whole pool size, for an
        // existing one it is the amount to add.
        BigInteger requestedSize = ((UnsignedInt64)size.getValue()).bigIntValue();

        // Existing capacity is passed into the size query so the limits it returns are relative to
        // what the pool already has.
        BigInteger existingSize = newStoragePool ? BigInteger.ZERO : storagePool.getTotalManagedSpace();

        CxClass cxClass = CxNamespace.getExistingNamespace("root/eva").getExpectedClass("HPEVA_StoragePool");
        StoragePoolProvider poolProvider = StoragePoolProvider.forClass(cxClass);
	// The returned list is read by position. Index 0 is the minimum size, 1 the maximum and 3 the
	// number of free disks of the requested type; index 2 is not used here.
	List poolSizes = poolProvider.getAvailablePoolSizes(EVABridge.normalizeSystemWWN(systemWWN), "Ungrouped Disks", existingSize, diskType);

        BigInteger minSize = (BigInteger)poolSizes.get(0);
        BigInteger maxSize = (BigInteger)poolSizes.get(1);
	Integer numAvailDisks = (Integer) poolSizes.get(3);

        // A too-small request is not rounded up. Size is set to the minimum and SIZE_NOT_SUPPORTED
        // is returned, so the caller can retry with that value. A too-large request is handled the
        // same way with the maximum.
        if (requestedSize.compareTo(minSize) == -1) {
            logger.warnMessage("Invalid Size parameter, size too small: " + "requestedSize=" + requestedSize + ", minSize="
                               + minSize);
            size.setValue(new UnsignedInt64(minSize));
            return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_SIZE_NOT_SUPPORTED;
        } else if (requestedSize.compareTo(maxSize) == 1) {
            logger.warnMessage("Invalid Size parameter, size too large: " + "requestedSize=" + requestedSize + ", maxSize="
                               + maxSize);
            size.setValue(new UnsignedInt64(maxSize));
            return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_SIZE_NOT_SUPPORTED;
        } else if (newStoragePool) {
	    // New disk groups start from 8 disks. Only a request exactly equal to the maximum uses
	    // every free disk. For example, with 20 free disks a request of maxSize passes 20, while
	    // anything smaller passes 8.
	    int numDisks = 8;
	    if (requestedSize.compareTo(maxSize) == 0)
	    	numDisks = numAvailDisks.intValue();
            // Any failure in creation is logged and mapped to FAILED. Expansion below has no such
            // handler, so its exceptions propagate to the caller.
            try {
                storagePool = evaBridge.createStoragePool(EVABridge.normalizeSystemWWN(systemWWN), elementName, numDisks,numAvailDisks.intValue(),
                                                          requestedSize, diskType, diskFailureProtection, occupancyAlarmLevel);
            } catch(Exception e) {
		logger.debug(e);
		logger.errorMessage("StoragePool creation task failed.");
		return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_FAILED;
            }
            logger.debug("New EVA disk group created: :" + storagePool);
        } else {
            // the Size checked above is what the free disks add to the pool
            storagePool = evaBridge.expandStoragePool(storagePool, existingSize.add(requestedSize), numAvailDisks.intValue());
        }

        // Update the output parameters
        size.setValue(new UnsignedInt64(storagePool.getTotalManagedSpace()));
        // Pool is replaced with an instance built by the pool provider, so a modify call returns
        // the refreshed pool rather than the one passed in.
        pool.setValue(poolProvider.makeInstance(storagePool));
        return CREATE_OR_MODIFY_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR;
    }

    /**
     * Deletes a user disk group named by its InstanceID "<wwn>.<poolId>". It rejects unknown pools
     * and the primordial "Ungrouped Disks" pool. Only SalServerException is turned into FAILED;
     * other exceptions from the bridge propagate.
     */
    public UnsignedInt32 DeleteStoragePool(CxInstance self, CxOutParameter job, CxInstance pool) throws Exception {

	String instanceID = (String)pool.get("InstanceID");
	// The WWN part is everything before the first dot and is normalized before any SAL lookup; the
	// pool part is everything after it.
	String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
	String poolID = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());

	SalService salService =
	EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

        // The caller's CIMOM user name is passed to the bridge for this delete, unlike the pool
        // create path, which uses the single-argument constructor.
        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService, cimomUserName);
	StoragePoolProvider.StoragePoolData existingPool = evaBridge.getStoragePool(systemWWN, poolID);

        if (existingPool == null) {
            logger.warnMessage("Invalid Pool parameter, requested pool does not exist");
            return DELETE_STORAGE_POOL_INVALID_PARAMETER;
        }

        // The primordial pool is recognized by its element name, not by its ID, so the comparison
        // is exact and case-sensitive.
        if ("Ungrouped Disks".equals(existingPool.getElementName())) {
            logger.warnMessage("Invalid Pool parameter, Cannot delete a primordial storage pool");
            return DELETE_STORAGE_POOL_INVALID_PARAMETER;
        }

	try {
	    evaBridge.deleteStoragePool(systemWWN, poolID);
	} catch (SalServerException salServerException) {
	    logger.error(salServerException);
	    return DELETE_STORAGE_POOL_FAILED;
	}
        return DELETE_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR;
    }

    /**
     * Ownership of EVA volumes cannot be set through this service; this and SetCurrentOwner throw
     * CIM_ERR_NOT_SUPPORTED instead of returning a code.
     */
    public UnsignedInt32 SetDefaultOwner(CxInstance self,
                                                 CxInstance volume,
                                                 CxInstance storageProcessorSystem)
        throws Exception
    {
        throw new CIMException("CIM_ERR_NOT_SUPPORTED", "SetDefaultOwner is not supported for EVA");

    }
    public UnsignedInt32 SetCurrentOwner(CxInstance self,  CxInstance volume, CxInstance storageProcessorSystem) throws Exception {
        throw new CIMException("CIM_ERR_NOT_SUPPORTED", "SetCurrentOwner is not supported for EVA");
    }

    /**
     * Serves two requests. When TheElement already holds a volume, it resizes that volume
     * synchronously. Otherwise it validates pool, goal, size and name, then queues a
     * CreateVolumeJob and returns "job started". If provider.eva.syncVolumeCreation is 1, both
     * paths wait a bounded time for the result.
     */
    public UnsignedInt32 CreateOrModifyElementFromStoragePool(CxInstance self,
                                                                      String elementName,
                                                                      UnsignedInt16 elementType,
                                                                      CxOutParameter job,
                                                                      CxInstance goal,
                                                                      CxOutParameter size,
                                                                      CxInstance inPool,
                                                                      CxOutParameter theElement)
        throws Exception
    {
        // Only plain storage volumes and EVA containers are accepted; every other element type is
        // rejected before any SAL call.
        if (!elementType.equals(StorageConfigurationService.MethodCreateOrModifyElementFromStoragePool.ELEMENT_TYPE_STORAGE_VOLUME)
                && !elementType.equals(StorageConfigurationService.MethodCreateOrModifyElementFromStoragePool.ELEMENT_TYPE_EVA_CONTAINER)){
            return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;

        }
        // vraid1 is used when no Goal is given; it also decides which pool capacity figure the
        // size check reads.
        String raidLevel = "vraid1";//DEFAULT

        // Size must be present and non-zero. A null Size out parameter is rejected, but a Size
        // holding no value would fail in the cast instead.
        if (size == null || ((UnsignedInt64)size.getValue()).longValue() == 0){
            // Require non-zero size
            logger.warnMessage("Unspecified size parameter or Size parameter has zero value");
            return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
        }

        BigInteger sizeInBytes = ((UnsignedInt64)size.getValue()).bigIntValue();
        BigInteger numBytesInMB = new BigInteger("1048576");

        // Bytes are cut down to whole MB, then to whole GB, and anything under 1 GB is raised to
        // exactly 1 GB. For example, 500 MB in bytes gives sizeInGB 0, which becomes 1 GB and 1024
        // MB. A 3.5 GB request gives 3584 MB and 3 GB, since both divisions truncate.
        long sizeInMB = sizeInBytes.divide(numBytesInMB).longValue();
        long sizeInGB = sizeInMB/1024;
	if(sizeInGB < 1){
	   sizeInGB = 1; 
	   sizeInMB = 1024;
	}

        // A filled TheElement selects the resize path; its SystemName and DeviceID identify the
        // volume, and InPool and Goal are ignored there.
        if( theElement!= null && (CxInstance)theElement.getValue() != null ) {
            if ((CxInstance)theElement.getValue() != null ) {
                CxInstance theElementInstance = (CxInstance)theElement.getValue();
                String systemWWN = EVABridge.normalizeSystemWWN((String)theElementInstance.get("SystemName"));
                logger.trace1("The Storage Array WWN after parsing theElement :"+systemWWN);
                String volId = ((String)theElementInstance.get("DeviceID"));
                logger.trace1("The Volume ID after parsing theElement :"+volId);
                SalService salService =  EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
                String cimomUserName = CimomContext.getContext().getUserName();
                EVABridge evaBridge = new EVABridge(salService, cimomUserName);
                logger.debug("Calling modifyStorageVolumeSize of EVABridge with size in GB : "+sizeInGB);
                // Resizing is requested in whole GB, so the fractional part dropped above is lost.
                // A false result from the bridge maps to FAILED.
                if (evaBridge.modifyStorageVolumeSize(systemWWN, volId,  sizeInGB))
                {
                        logger.debug("Returned modifyStorageVolumeSize of EVABridge");

		    // With the property at 1, the call waits until the volume reports the requested size
		    // before returning. Any other value returns right after the bridge call.
		    int syncVolumeCreation = ProviderUtil.getProviderProperty("provider.eva.syncVolumeCreation", 0);
		    if(syncVolumeCreation == 1){

			// waitForVolCreation
			int iLoop = 0;
			boolean isDoVolFetch = true;

			// Volume size is recomputed as totalBlocks times blockSize, then divided by 1 GB (2^30
			// bytes) with truncation, so it compares in the same whole-GB units as sizeInGB.
			BigInteger oneGBinBytes = new BigInteger("1073741824");
			StorageVolumeProvider.StorageVolumeData expandPool = null;
        		BigInteger volCurrSize = null;
			while(isDoVolFetch){
				expandPool = evaBridge.getStorageVolume(systemWWN, volId);
			        volCurrSize = expandPool.getTotalBlocks().multiply(
                                                  new BigInteger(expandPool.getBlockSize().toString()));
				volCurrSize = volCurrSize.divide(oneGBinBytes);
				logger.trace2("The volume size (in GB) is : " + volCurrSize +" at loop "+iLoop);
				if(volCurrSize.compareTo(BigInteger.valueOf(sizeInGB)) == 0){
					isDoVolFetch = false;
					continue;
				}
				// The loop fetches at most 14 times and sleeps 10 seconds after each of the first
				// 13 misses, so it waits about 130 seconds at most. Leaving the loop without a
				// match still returns the success code below.
				if(iLoop > 12){
				 break;
				}else{
					iLoop++;
					try{
						Thread.sleep(10000); //10secs
					}catch(Exception exp){
		                                logger.trace2("Expection while checking for expanded volume size : "+exp.toString());
					}
				}
			}
		    }
                    return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR;
                }
                else {
                    return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_FAILED;
                }
            } //theElementInstance != null
        }
        else{
            // For creation, InPool is required and must be a concrete pool. Its Primordial
            // property must be present, since it is unboxed directly.
            if (inPool == null) {
                // Require a valid pool.
                logger.warnMessage("Invalid inPool parameter, pool parameter can not be null");
                return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
            }

            boolean isPrimordial = (Boolean)inPool.get("Primordial");
            logger.debug("Given pool is of type Primordial pool:"+isPrimordial);
            if (isPrimordial) {
		logger.warnMessage("Invalid inPool parameter, please select non primordial pool ");
                // Primordial pool not allowed.
                return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
            }

            // The array WWN and pool ID come from the pool's InstanceID "<wwn>.<poolId>", not from
            // the service; this is the system the new volume lands on.
            String instanceID = (String)inPool.get("InstanceID");
            String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
            String poolID = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());

            SalService salService =
                EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

            EVABridge evaBridge = new EVABridge(salService);

            // A canned setting names its RAID type in ElementName; any other setting class is
            // resolved by StorageSettingProvider. A null result rejects the call.
            if (goal != null){
	    	if ((goal.getCimClass().getName().equalsIgnoreCase("HPEVA_CannedStorageSetting"))) {
			raidLevel = (String)goal.get("ElementName");
		}
		else{//this should be generated setting
	        	raidLevel = StorageSettingProvider.getSettingType(goal);
		}
		//fail if raidtype is invalid
	        if (raidLevel == null) {
		   logger.warnMessage("Invalid goal parameter: " + goal.getObjectPathString());
		   return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
	        }
            }

            StoragePoolProvider.StoragePoolData pool = evaBridge.getStoragePool(systemWWN, poolID);

            //Fail if given pool does not have enough space.
	    BigInteger sizeAvail = null;
	    // Capacity is picked by RAID family using exact (case-insensitive) names. vraid0 and
	    // vraid1 variants read their own figures, and every other name, including vraid5 forms,
	    // reads the vraid5 capacity.
	    if(raidLevel.equalsIgnoreCase("vraid0") ||
	       raidLevel.equalsIgnoreCase("vraid0-fully-allocated") ||
	       raidLevel.equalsIgnoreCase("vraid0-on-demand")){

	        sizeAvail = pool.getVraid0StorageSpaceGB();
	    }else if(raidLevel.equalsIgnoreCase("vraid1") ||
	       raidLevel.equalsIgnoreCase("vraid1-fully-allocated") ||
	       raidLevel.equalsIgnoreCase("vraid1-on-demand")){
	        sizeAvail = pool.getVraid1StorageSpaceGB();

	    }else{
	        sizeAvail = pool.getVraid5StorageSpaceGB();
	    }

            // Available space is in whole GB. For example, 10 GB free against a 12 GB request
            // returns SIZE_NOT_SUPPORTED with Size set to 10 × 1073741824 = 10737418240 bytes. A
            // null capacity skips the check.
            if (sizeAvail != null && sizeInGB > sizeAvail.longValue()) {

                logger.infoMessage("Requested size " + sizeInMB + " MB is too large.  " +
                                   "Call GetSupportedSizeRange for " +
                                   "more information.");
                size.setValue(new UnsignedInt64(sizeAvail.multiply(new BigInteger("1073741824"))));
                return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_SIZE_NOT_SUPPORTED;
            }
            // A missing or empty name is replaced with a generated "Vol." plus timestamp name from
            // makeElementName.
            if (elementName == null || elementName.equalsIgnoreCase("")) {
                elementName = makeElementName("Vol");
            }
	    // The name must not match any existing volume on the array, ignoring case; a match is
	    // rejected before any job is queued.
	    StorageVolumeProvider.StorageVolumeData[] vols = evaBridge.getStorageVolumes(systemWWN);
	    for (int i = 0; i < vols.length; i++) {
	        if (vols[i].getElementName().equalsIgnoreCase(elementName)) {
	        logger.errorMessage("Requested name " + elementName + " already in use");
	        return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_INVALID_PARAMETER;
	        }
	    }

            // Create and start the job
            Object[] params = new Object[] {elementName, elementType, job, goal, size, inPool, theElement};
	    // The user name is taken now, while the request context is current, and stored in the job
	    // so that execute talks to SAL as the same user.
	    String cimomUserName = CimomContext.getContext().getUserName();
            // The params order is a contract with CreateVolumeJob.execute, which reads them by
            // index: 0 name, 1 type, 2 job, 3 goal, 4 size, 5 pool, 6 element. Reordering either
            // side breaks creation.
            CreateVolumeJob theJob = new CreateVolumeJob(self, "CreateOrModifyElementFromStoragePool", params,cimomUserName);
            CxJobControl.addJob(theJob);
            CxInstance jobInstance = theJob.getCimInstance();
            job.setValue(jobInstance);
            logger.infoMessage("Volume creation parameters verified and job started: " + jobInstance.getObjectPathString());
            // In synchronous mode the job is polled every 3 seconds up to 15 times, about 45
            // seconds. Only a job state of 7 turns the reply into "completed"; otherwise it still
            // reports "job started".
            int syncVolumeCreation = ProviderUtil.getProviderProperty("provider.eva.syncVolumeCreation", 0);
	    if(syncVolumeCreation == 1){
		int iLoopCount = 0;
		while(!theJob.isJobFinished() && (iLoopCount < 15)){
					 
			try{
			    Thread.sleep(3000);
			    iLoopCount++;
			}catch(Exception exp){
		         	logger.trace2("Exception while waiting for create volume job to complete");
			}
				
		}
		if(7 == theJob.getState()){//completed without errors
			return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR;
		}
	    } //Support sync vol creation
        }
        // Also reached by the resize path only if TheElement's value is read as null on the second
        // check, which the outer condition already excludes.
        return CREATE_OR_MODIFY_ELEMENT_FROM_STORAGE_POOL_METHOD_PARAMETERS_CHECKED___JOB_STARTED;
    }

    /**
     * Asynchronous body of a volume or container creation, queued by
     * CreateOrModifyElementFromStoragePool. It re-derives array, pool, RAID type and size from the
     * stored parameters. It then creates the volume and writes the new volume instance and its
     * real byte size back into the TheElement and Size out parameters.
     */
    private static class CreateVolumeJob extends Job
    {
	/**
	 * Captured from the request thread at construction, because the CIMOM context may not be
	 * available when execute runs.
	 */
	private String cimomUserName;

        public CreateVolumeJob(CxInstance parent, String method, Object[] params, String cimomUserName)
        {
            super(parent, method, params);
	    this.cimomUserName = cimomUserName;
        }

        protected void execute() throws Exception
        {
            // Indexes must match the params array built in CreateOrModifyElementFromStoragePool;
            // index 2 (the job out parameter) is not read here.
            String elementName = (String)getParameters()[0];
            UnsignedInt16 elementType = (UnsignedInt16)getParameters()[1];
            CxInstance goal    = (CxInstance)getParameters()[3];
            CxOutParameter size          = (CxOutParameter)getParameters()[4];
            CxInstance inPool  = (CxInstance)getParameters()[5];
            CxOutParameter theElement  = (CxOutParameter)getParameters()[6];

            // Parsed the same way as in the caller, by splitting InstanceID at its first dot.
            String instanceID = (String)inPool.get("InstanceID");
	    String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
	    String poolID = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());

            String raidLevel = "vraid1";//DEFAULT
	    if(goal != null){
	    	if ((goal.getCimClass().getName().equalsIgnoreCase("HPEVA_CannedStorageSetting"))) {
			raidLevel = (String)goal.get("ElementName");
		}
		else{//this should be generated setting
	        	raidLevel = StorageSettingProvider.getSettingType(goal);
		}
	    }
	    // RAID is chosen by prefix. Names starting with "vraid5" give RAID5, names starting with
	    // "vraid0" give RAID0, and everything else, including a null setting type, gives RAID1.
	    // The prefix test is case-sensitive.
	    RaidLevel raid = RaidLevel.RAID1;
            if(null != raidLevel){
            if(raidLevel.startsWith("vraid5")){
                    raid = RaidLevel.RAID5;
                }else if(raidLevel.startsWith("vraid0")){
		    raid = RaidLevel.RAID0;
		}
	    }


	    SalService salService =
		    EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
	    EVABridge evaBridge = new EVABridge(salService, this.cimomUserName);

	    //SAL create volume uses size in MB..
            BigInteger sizeInBytes = ((UnsignedInt64)size.getValue()).bigIntValue();
            BigInteger numBytesInMB = new BigInteger("1048576");

            // The same MB/GB rounding as the caller is repeated because the job only holds the raw
            // Size. For example, 500 MB becomes 1024 MB. Creation is asked for in MB, so a 3.5 GB
            // request stays 3584 MB here.
            long sizeInMB = sizeInBytes.divide(numBytesInMB).longValue();
        	long sizeInGB = sizeInMB/1024;
		if(sizeInGB < 1){
	   		sizeInGB = 1; 
	   		sizeInMB = 1024;
		}

	    StorageVolumeProvider.StorageVolumeData vol = null;
	    try{
                // Any element type other than storage volume is created as a container; the caller
                // has already limited the type to these two.
                boolean isContainer = false;
                if ( !elementType.equals(StorageConfigurationService.MethodCreateOrModifyElementFromStoragePool.ELEMENT_TYPE_STORAGE_VOLUME)){

                  logger.infoMessage("Requested for EVA Container creation");
                  isContainer = true;
                }
                vol = evaBridge.createStorageVolume(systemWWN, poolID, sizeInMB, elementName, raid, isContainer);

	    } catch(SystemElementNotFoundException e){
		// A created volume that cannot be found afterwards is logged and rethrown, so the job ends
		// with that exception and no out parameters are set.
		logger.errorMessage("Unable to locate newly created storage volume");
		throw e;
	    }

	    CxClass cxClass = CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_StorageVolume");
	    StorageVolumeProvider volProvider = new StorageVolumeProvider(cxClass);
	    theElement.setValue(volProvider.makeInstance(vol));

	    // The returned Size is the actual capacity, totalBlocks × blockSize, which can differ from
	    // the requested byte count after the MB rounding above.
	    BigInteger sizeOut =
		vol.getTotalBlocks().multiply(BigInteger.valueOf(vol.getBlockSize().longValue()));

	    size.setValue(new UnsignedInt64(sizeOut));

	    logger.trace1("getOperationalStateDetail: " +
		    vol.getOperationalStateDetail());
	    logger.infoMessage("New volume " + vol.getLongElementName() +
		    " created with a size of " + sizeOut + " bytes");
	}
    }


    /**
     * Deletes a volume after checking that it is a non-null HPEVA_StorageVolume on the same array
     * as this service and that SAL still knows it. A volume that vanishes between the lookup and
     * the delete is reported as INVALID_PARAMETER; any other failure is reported as FAILED.
     */
    public UnsignedInt32 ReturnToStoragePool(CxInstance self,
    					     CxOutParameter job,
    					     CxInstance theElement)
       throws Exception{

	logger.trace2("Entered into ReturnToStoragePool function. ");
	if(theElement == null){
		logger.errorMessage("ReturnToStoragePool invoked with a null TheElement parameter");
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_INVALID_PARAMETER;

	}

	// The class name test is exact and case-sensitive, unlike the Goal checks elsewhere, which
	// ignore case.
	if (!theElement.getCimClass().getName().equals("HPEVA_StorageVolume")){
		logger.errorMessage("Invalid object type passed to ReturnToStoragePool(): "+theElement.getObjectPathString());
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_INVALID_PARAMETER;
	}

	//verify if the ReturnToStoragePool is invoked on same storage service..
	String serviceSystemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
	String systemWWN = EVABridge.normalizeSystemWWN((String) theElement.get("SystemName"));

	// Both WWNs are normalized before comparing, so differences removed by normalizeSystemWWN do
	// not cause a mismatch.
	if(!serviceSystemWWN.equals(systemWWN)){
		logger.errorMessage("StorageVolume and StorageConfigurationService systemWWNs do not match");
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_INVALID_PARAMETER;
	}
	String volId = (String)theElement.get("DeviceID");
	logger.trace1("StorageVolume DeviceId after parsing theElement parameter: "+volId);

	/* Proceed to delete the volume */
	SalService salService =
	    EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService, cimomUserName);
	if(evaBridge == null){
		logger.errorMessage("Failed to get an handle to EvaBridge.");
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_FAILED;
	}

	//verify if storagevolume exists
	StorageVolumeProvider.StorageVolumeData vol = evaBridge.getStorageVolume(systemWWN, volId);

	// A missing volume is treated as a bad argument rather than a failure, and nothing is deleted.
	if(vol == null) {
		logger.errorMessage("Unable to find storage volume with id=" +volId + " belonging to array "+systemWWN);
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_INVALID_PARAMETER;
	}

	try {
		logger.debug("Calling deleteStorageVolume function on evabridge handle....");
		evaBridge.deleteStorageVolume(systemWWN, volId);
	} catch (SystemElementNotFoundException e) {
		logger.errorMessage("Unexpected error, unable to find storage volume with id=" + volId);
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_INVALID_PARAMETER;
	} catch (Exception e) {
		logger.error(e);
		logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
		return RETURN_TO_STORAGE_POOL_FAILED;
	}
	logger.trace1("Successfully deleted storage volume with id="+volId);
	logger.trace2("Exiting StorageConfigurationServiceProvider.ReturnToStoragePool function.");
	return RETURN_TO_STORAGE_POOL_JOB_COMPLETED_WITH_NO_ERROR;
    }

    /**
     * Creates a snapshot, snapclone or mirror clone of a source volume. For the two unsynchronized
     * copy types, the RAID level comes from TargetSettingGoal and the disk group from TargetPool.
     * For SYNC (mirror clone), the existing volume in TargetElement is the target. A non-zero SAL
     * status is returned as the method's return code, and on success TargetElement is overwritten
     * with the replica.
     */
    public UnsignedInt32 CreateReplica(CxInstance self,
    				       String elementName,
    				       CxOutParameter job,
    				       CxInstance sourceElement,
    				       CxOutParameter targetElement,
    				       CxInstance targetSettingGoal,
    				       CxInstance targetPool,
    				       UnsignedInt16 copyType)
       throws Exception{

        logger.trace2("Entered into StorageConfigurationServiceProvider.CreateReplica function.");

        // Left null when no TargetSettingGoal is given; null is then handed to the bridge, as the
        // warning below records.
        String raidLevel = null;

	//verify that the copy type is supported
	if((copyType.intValue() !=  StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_ASSOC.intValue() &&
	    copyType.intValue() !=  StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_UN_ASSOC.intValue() && 
	    copyType.intValue() !=  StorageConfigurationService.MethodCreateReplica.COPY_TYPE_SYNC.intValue()) )
	{
		// Only UN_SYNC_ASSOC, UN_SYNC_UN_ASSOC and SYNC pass; the check compares int values, so
		// any other UnsignedInt16 is rejected here.
		logger.errorMessage("Invalid CopyType value passed :"+copyType.intValue()+" Supported Copy Types: UN_SYNC_ASSOC, UN_SYNC_UN_ASSOC & SYNC");
		logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
		return CREATE_REPLICA_INVALID_PARAMETER;
	}
	logger.trace1("CopyType requested is :"+copyType.intValue());
		
	if(sourceElement == null){

		logger.errorMessage("SourceElement parameter can not be null.");
		return CREATE_REPLICA_INVALID_PARAMETER;
	}

	//check if sourceElement is a HPEVA_StorageVolume
	if((sourceElement != null) && !sourceElement.getCimClass().getName().equals("HPEVA_StorageVolume")){

		// The source must be exactly HPEVA_StorageVolume (case-sensitive).
		logger.errorMessage("Invalid sourceElement object type passed to CreateReplica(): "+sourceElement.getObjectPathString());
		logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
		return CREATE_REPLICA_INVALID_PARAMETER;
	}
	logger.trace1("SourceElement is :"+sourceElement.getObjectPathString());

	//non-mirrored requests take raid level and pool, mirror clones take the target volume
	String poolID = null;
 	// Only the SYNC branch sets targetVolID; only the other branch sets poolID and raidLevel, so
 	// each bridge call below gets just the fields its path filled.
 	String targetVolID = null; 
	if(copyType.intValue() != StorageConfigurationService.MethodCreateReplica.COPY_TYPE_SYNC.intValue()){
		if(targetSettingGoal != null){

			if ((targetSettingGoal.getCimClass().getName().equalsIgnoreCase("HPEVA_CannedStorageSetting"))) {
				raidLevel = (String)targetSettingGoal.get("ElementName");
			}
			else{//this should be generated setting
	        		raidLevel = StorageSettingProvider.getSettingType(targetSettingGoal);
			}
			if (raidLevel == null) {
				logger.errorMessage("Invalid goal parameter: "+targetSettingGoal.getObjectPathString());
				logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
				return CREATE_REPLICA_INVALID_PARAMETER;
			}
			logger.debug("RaidLevel requested through TargetSettingGoal parameter :"+raidLevel);
		}else{
			logger.warnMessage("Using default RaidLevel, TargetSettingGoal parameter is null/invalid: "+raidLevel);
		}

		// The pool ID is everything after the first dot of TargetPool's InstanceID. The WWN parsed
		// alongside it is only logged, and the source volume's SystemName decides the array.
		// Without a TargetPool, poolID stays null.
		if(targetPool != null && targetPool.get("InstanceID") != null){

	            String instanceID = (String)targetPool.get("InstanceID");
		    logger.debug("TargetPool InstanceID passed:"+instanceID);
		    String systemWWN = EVABridge.normalizeSystemWWN(instanceID.substring(0, instanceID.indexOf(".")));
		    logger.debug("StorageSystem WWN after tokenizing InstanceID:"+systemWWN);
		    poolID = instanceID.substring(instanceID.indexOf(".")+1, instanceID.length());
		    logger.debug("TargetPool id after tokenizing InstanceID :"+poolID);

		}else{

			logger.warnMessage("Using source volume DiskGroup/StoragePool" +
			" as a target volumes StoragePool/DiskGroup, TargetPool parameter value is null/Invalid.");
		}
	}
	
	else{

		// A mirror clone needs a target; the out parameter must exist and, if it holds a value,
		// that value must be an HPEVA_StorageVolume whose DeviceID names the target.
		if(targetElement == null)
		{
			logger.errorMessage("TargetElement can not be null for MirrorClone operation.");
			return CREATE_REPLICA_INVALID_PARAMETER;

		}	
		CxInstance targetElementInstance = (CxInstance)targetElement.getValue();
		if((targetElementInstance != null) &&
		!targetElementInstance.getCimClass().getName().equals("HPEVA_StorageVolume")){

			logger.errorMessage("Invalid targetElement object type passed to CreateReplica(): "+targetElementInstance.getObjectPathString());
			logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
			return CREATE_REPLICA_INVALID_PARAMETER;
		}
		targetVolID = (String)targetElementInstance.get("DeviceID");
		logger.trace1("TargetVolume DeviceID after parsing TargetElement: "+targetVolID);
	}


        // The array is taken from the source volume, so every SAL call in this method goes to the
        // source's array.
        String systemWWN = EVABridge.normalizeSystemWWN((String) sourceElement.get("SystemName"));
	String volID = (String)sourceElement.get("DeviceID");
	logger.trace1("SourceElement DeviceID passed:"+volID);

	// An empty data object is handed to the bridge, and after a zero status it is turned into the
	// TargetElement instance.
	StorageVolumeProvider.StorageVolumeData replica = new StorageVolumeProvider.StorageVolumeData();

	SalService salService =
			EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);

        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService,cimomUserName);
	if(salService == null){
		logger.errorMessage("Failed to get an handle to EvaBridge/salService.");
		logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
		return CREATE_REPLICA_FAILED;
	}
	long status = 0;
	try {
		logger.debug("Receieved handle to the EvaBridge and calling createReplica function on the evabridge handle..");

		//mirror clones (SYNC) use the target volume instead of raid level and target pool
		if(!(copyType.intValue() == StorageConfigurationService.MethodCreateReplica.COPY_TYPE_SYNC.intValue())) {

			// Snapshot and snapclone path: the source, target pool, new name, RAID level and copy
			// type go to the bridge. A non-zero status is passed straight back as the CIM return
			// value.
			status = evaBridge.createReplica(systemWWN, volID, poolID, elementName, raidLevel, copyType.intValue(), replica);
			if(status != 0){
				//handle only failure case...
				logger.errorMessage("CV returns failure message for CreateReplica function.");
				logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
				return new UnsignedInt32(status);
			}
		}
		else
		{
			// Mirror-clone path: the bridge gets source and target volume IDs instead of pool and
			// RAID level; the same status rule applies.
			status = evaBridge.createReplica(systemWWN, volID,targetVolID, elementName,copyType.intValue(),replica);
			if(status != 0 || replica == null){
				logger.errorMessage("CV returns failure message for CreateReplica function.");
				logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
				return new UnsignedInt32(status);
			}

		}


	} catch(Exception e) {
		logger.error(e);
		logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
		return CREATE_REPLICA_FAILED;
	}

	CxClass cxClass = CxNamespace.getOrCreateNamespace("root/eva").getClass("HPEVA_StorageVolume");
	StorageVolumeProvider volProvider = new StorageVolumeProvider(cxClass);
	// TargetElement is written only on success, so a failed call leaves whatever the caller put
	// there.
	targetElement.setValue(volProvider.makeInstance(replica));

	logger.trace1("Successfully created replica with id="+volID);
	logger.trace2("Exiting StorageConfigurationServiceProvider.CreateReplica function.");
	return CREATE_REPLICA_JOB_COMPLETED_WITH_NO_ERROR;
    }

    /**
     * Applies one operation to an existing replica pair given as a StorageSynchronized
     * association. SystemElement is the source volume and SyncedElement the replica; both carry
     * DeviceIDs on the same array. The SAL status is returned directly as the return code, and
     * bridge exceptions map to FAILED.
     */
    public UnsignedInt32 ModifySynchronization(CxInstance self,
    					       UnsignedInt16 operation,
    					       CxOutParameter job,
    					       CxInstance synchronization)
        throws Exception{

	logger.trace2("Entered into StorageConfigurationServiceProvider.ModifySynchronization function.");
	// Only mirrored (SYNC) and snapshot (UN_SYNC_ASSOC) associations are handled; any other
	// CopyType returns the literal code below before any SAL work.
	if(!(synchronization.get("CopyType").equals(StorageSynchronized.COPY_TYPE_SYNC)) &&  !(synchronization.get("CopyType").equals(StorageSynchronized.COPY_TYPE_UN_SYNC_ASSOC)) ){

		logger.errorMessage("Invalid CopyType Passed in synchronization association parameter: "+synchronization.get("CopyType"));
		logger.trace2(" Exiting StorageConfigurationServiceProvider.ModifySynchronization function.");
     	        //TODO:use constants...
		return new UnsignedInt32(0x8002);
	}
	logger.trace1("CopyType value passed in synchronization parameter: "+StorageSynchronized.COPY_TYPE_SYNC.intValue());
	// Both ends are read as embedded instances of the association; the array WWN comes from the
	// source side only.
	CxInstance systemElement = (CxInstance)synchronization.get("SystemElement");
	CxInstance syncedElement = (CxInstance)synchronization.get("SyncedElement");

	String systemWWN = EVABridge.normalizeSystemWWN((String) systemElement.get("SystemName"));
	logger.trace1("StorageSystem WWN after parsing synchronization parameter: "+systemWWN);
	String sourceVolumeID = (String)systemElement.get("DeviceID");
	logger.trace1("SystemElement DeviceId after parsing synchronization parameter: "+sourceVolumeID);
	String replicaVolumeID = (String)syncedElement.get("DeviceID");
	logger.trace1("SyncedElement DeviceId after parsing synchronization parameter: "+replicaVolumeID);

	SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService,cimomUserName);

	if(evaBridge == null){
		logger.errorMessage("Failed to get an handle to EvaBridge.");
		logger.trace2(" Exiting StorageConfigurationServiceProvider.ModifySynchronization function.");
		return MODIFY_SYNCHRONIZATION_FAILED;
	}
	logger.trace1("Received handle to EVABridge and calling modifySynchronization function on the evabridge handle..");
	long salStatus = 0;
	try{
		// For mirrors, every operation value is passed through to the bridge unchanged.
		if(synchronization.get("CopyType").equals(StorageSynchronized.COPY_TYPE_SYNC)){ //mirrored

		  salStatus = evaBridge.modifySynchronization(systemWWN,sourceVolumeID,replicaVolumeID,StorageSynchronized.COPY_TYPE_SYNC.intValue(), operation.intValue());

		}else if(synchronization.get("CopyType").equals(StorageSynchronized.COPY_TYPE_UN_SYNC_ASSOC)){ //snap

		    // For snapshots, only restore from replica is forwarded; any other operation returns
		    // NOT_SUPPORTED without calling SAL.
		    if(operation.intValue() == OPERATION_RESTORE_FROM_REPLICA.intValue()) {
			salStatus = evaBridge.modifySynchronization(systemWWN,sourceVolumeID,replicaVolumeID,StorageSynchronized.COPY_TYPE_UN_SYNC_ASSOC.intValue(), operation.intValue());
		    }else
		    {
			logger.errorMessage("Other than Restore no other operations supported for SnapShot.");
			return MODIFY_SYNCHRONIZATION_NOT_SUPPORTED;
		    }	
		}else{
			logger.errorMessage("Copy Type supported : SYNC or UN_SYNC_ASSOC");
			return MODIFY_SYNCHRONIZATION_NOT_SUPPORTED;
		}
	}catch(Exception e){
		logger.error(e);
		return MODIFY_SYNCHRONIZATION_FAILED;
	}
	logger.trace2(" Exiting StorageConfigurationServiceProvider.ModifySynchronization function.");
	return new UnsignedInt32(salStatus);
    }

    /**
     * Links an existing source volume to an existing target volume with the given copy type, using
     * the same bridge call as the mirror-clone branch of CreateReplica but with an empty element
     * name. A non-zero SAL status becomes the return code. The Job out parameter is never set.
     */
    public UnsignedInt32 AttachReplica(CxInstance self,
    				       CxOutParameter job,
    				       CxInstance sourceElement,
			 	       CxInstance targetElement,
    				       UnsignedInt16 copyType)
       throws Exception{

	logger.trace2("Entered into StorageConfigurationServiceProvider.AttachReplica function.");
	// Passed to the bridge as the replica holder; its contents are not read after the call.
	StorageVolumeProvider.StorageVolumeData replica = new StorageVolumeProvider.StorageVolumeData();
	//verify if  CopyType is supported
	if(copyType.intValue() == StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_UN_ASSOC.intValue() ||
	   copyType.intValue() == StorageConfigurationService.MethodCreateReplica.COPY_TYPE_SYNC.intValue() ||
	   copyType.intValue() == StorageConfigurationService.MethodCreateReplica.COPY_TYPE_UN_SYNC_ASSOC.intValue() ){
		//Async or Sync supported.
	}else{
		// Accepted copy types are the same three as CreateReplica; anything else returns
		// INVALID_PARAMETER.
		logger.errorMessage("Invalid CopyType value passed: "+copyType.intValue());
		logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
		return ATTACH_REPLICA_INVALID_PARAMETER;

	}
	logger.trace1("CopyType input parameter value : "+copyType.intValue());	
	//Verify if sourceElement is a HPEVA_StorageVolume
	if((sourceElement != null) && !sourceElement.getCimClass().getName().equals("HPEVA_StorageVolume")){
		logger.errorMessage("Invalid sourceElement object type passed to CreateReplica(): "+sourceElement.getObjectPathString());
		logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
		return ATTACH_REPLICA_INVALID_PARAMETER;
	}
	logger.trace1("SourceElement parameter value: "+sourceElement.getObjectPathString());
	//verify if targetElement is passed and a HPEVA_StorageVolume
	if((targetElement != null) && !targetElement.getCimClass().getName().equals("HPEVA_StorageVolume")){
		logger.errorMessage("Invalid targetElement object type passed to CreateReplica(): "+targetElement.getObjectPathString());
		logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
		return ATTACH_REPLICA_INVALID_PARAMETER;
	}
	logger.trace1("TargetElement parameter value: "+targetElement.getObjectPathString());
	String systemWWN = null;
	String sourceVolID = null;
	String targetVolID = null;
	// The array WWN comes from the source volume; the target is assumed to be on that array and is
	// identified only by its DeviceID.
	systemWWN = EVABridge.normalizeSystemWWN((String) sourceElement.get("SystemName"));
	logger.trace1("StorageSystem WWN after parsing SourceElement: "+systemWWN);
	sourceVolID = (String)sourceElement.get("DeviceID");
	logger.trace1("SourceVolume DeviceID after parsing SourceElement: "+sourceVolID);
	targetVolID = (String)targetElement.get("DeviceID");
	logger.trace1("TargetVolume DeviceID after parsing TargetElement: "+targetVolID);

	SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService,cimomUserName);
	if(evaBridge == null){
		//Fatal error, we are done here.
		logger.errorMessage("Failed to get an handle to EvaBridge.");
		logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
		return ATTACH_REPLICA_FAILED;
	}

	long salStatus = 0;
	try {
		logger.debug("Received handle to EVABridge and calling createReplica function on the evabridge handle.. ");
		// The name argument is empty because both volumes already exist; there is nothing new to
		// name.
		salStatus = evaBridge.createReplica(systemWWN, sourceVolID,targetVolID,"",copyType.intValue(),replica);
		if(salStatus != 0){ //SAL returns 0 in case of success.
			return new UnsignedInt32(salStatus);
		}
	} catch(Exception e) {
		logger.error(e);
		logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");
		return ATTACH_REPLICA_FAILED;
	}

	logger.trace2("Exiting StorageConfigurationServiceProvider.AttachReplica function.");

	return ATTACH_REPLICA_JOB_COMPLETED_WITH_NO_ERROR;//job parameter is not populated

    }

    /**
     * Returns a fixed code of 1 without reading any argument or calling SAL.
     */
    public UnsignedInt32 CreateOrModifyElementFromElementsStriped(CxInstance self,
								    String elementName,
								    UnsignedInt16 elementType,
								    CxOutParameter job,
								    CxInstance goal,
								    CxOutParameter size,
								    Object[] inElements,
								    CxOutParameter theElement)
        throws Exception
    {
        return new UnsignedInt32(1);
    }

    /**
     * Same as the striped variant above: a fixed return of 1 and no SAL work.
     */
    public UnsignedInt32 CreateOrModifyElementFromElements(CxInstance self,
								    String elementName,
								    UnsignedInt16 elementType,
								    CxOutParameter job,
								    CxInstance goal,
								    CxOutParameter size,
								    Object[] inElements,
								    CxOutParameter theElement)
        throws Exception
    {
        return new UnsignedInt32(1);
    }

        /**
         * Returns null without acting; the service is always reported as started by makeInstance.
         */
        public UnsignedInt32  StartService(CxInstance self) throws Exception {
	    return null;
	}
        public UnsignedInt32  StopService(CxInstance self) throws Exception {
	    return null;
	}
        /**
         * Returns null without acting; no state change is requested from SAL.
         */
        public UnsignedInt32  RequestStateChange(CxInstance self,
	       UnsignedInt16 RequestedState, CxOutParameter Job, String TimeoutPeriod)
	    throws Exception {
	    return null;
	}

    /**
     * Builds a volume name from a prefix and the local clock, cut to at most 32 characters. The
     * method is static synchronized, so concurrent callers are serialized on the class lock. Two
     * calls in the same millisecond still produce the same name.
     */
    private static synchronized String makeElementName(String prefix) {
        String strPrefixedDateTime="";
        try{
            logger.trace2("Entering makeElementName");
            Calendar calendar = Calendar.getInstance();
            String strYear = new Integer(calendar.get(Calendar.YEAR)).toString();
            String strDay = new Integer(calendar.get(Calendar.DATE)).toString();
            String strMonth = new Integer(calendar.get(Calendar.MONTH) + 1).toString();

            String strHour = new Integer(calendar.get(Calendar.HOUR_OF_DAY)).toString();
            String strMinute = new Integer(calendar.get(Calendar.MINUTE)).toString();
            String strSecond = new Integer(calendar.get(Calendar.SECOND)).toString();
            String strMilliSecond = new Integer(calendar.get(Calendar.MILLISECOND)).toString();

            // The date part reads "Date-<day>-<month>-<year>." with no zero padding; month is
            // shifted by one because Calendar months start at 0.
            String StrDate = "Date".concat("-").concat(strDay).concat("-").concat(strMonth).concat("-").concat(strYear).concat(".");
            // Seconds and milliseconds are joined without a separator or padding. For example,
            // hour 9, minute 4, second 5 and millisecond 70 give "9-4-570".
            String strTime = strHour.concat("-").concat(strMinute).concat("-").concat(strSecond).concat(strMilliSecond);
            strPrefixedDateTime = prefix + "." + StrDate + strTime;
            logger.debug("strPrefixedDateTime:" + strPrefixedDateTime);
            logger.debug("strPrefixedDateTime:length():" + strPrefixedDateTime.length());

            // With prefix "Vol" and a four-digit year the longest name is exactly 32 characters,
            // so the cut only matters for longer prefixes.
            if ( strPrefixedDateTime.length() > 32) {
                strPrefixedDateTime = strPrefixedDateTime.substring(0, 32);
            }
        }catch(Exception e){
            logger.errorMessage("Exception: " + e.toString());
            e.printStackTrace();

            // Fallback if anything above throws: prefix, a dot and the epoch millisecond count.
            // For example, "Vol." plus a 13-digit count is 17 characters, well within 32.
            long longCurrentMilliSeconds = System.currentTimeMillis();
            String strTimeStamp = prefix.concat(".").concat(new Long(longCurrentMilliSeconds).toString());
            if(strTimeStamp.length() > 32)
                strTimeStamp = strTimeStamp.substring(0, 32);

            logger.debug("strTimeStamp:" + strTimeStamp);
            return strTimeStamp;
        }

        return strPrefixedDateTime;
    }


    /**
     * Batch form of AttachReplica for the unsynchronized copy types. The three input arrays are
     * parallel: element i of each describes one pair. They are checked and reduced to DeviceID and
     * copy-type lists in the same order, then handed to the bridge in a single call whose return
     * code is returned. ResponseCode is not written here.
     */
    public UnsignedInt32 AttachReplicas( CxInstance self, Object[] sourceElements,
                                Object[] targetElements,
                                Object[] copyTypes, Boolean validate,
                                CxOutParameter responseCode) throws Exception
    {
        logger.trace2("BEGIN -- AttachReplicas");

	UnsignedInt32 retVal = ATTACH_REPLICA_JOB_COMPLETED_WITH_NO_ERROR;
	ArrayList srcAList = new ArrayList();
	ArrayList tgtAList = new ArrayList();
	ArrayList copyAList = new ArrayList();

	int numberOfElements = sourceElements.length;

	// Lengths must match pairwise, which keeps the three lists aligned by index for the bridge.
	// Empty input is rejected just after.
	if( sourceElements.length != targetElements.length
	|| targetElements.length != copyTypes.length)
	{
        logger.errorMessage("Number of source/target/copytypes do not match");
        logger.trace2("EXIT -- AttachReplicas");
	    return ATTACH_REPLICAS_INVALID_PARAMETER;
	}

	if ( numberOfElements == 0)
	{
        logger.errorMessage("No source/target/copytypes specified");
        logger.trace2("EXIT -- AttachReplicas");
	    return ATTACH_REPLICAS_INVALID_PARAMETER;
	}

	for( int iLoop = 0; iLoop < numberOfElements; iLoop++)
	{
	    // Copy types are parsed from their string form, so any element whose toString is a valid
	    // unsigned 16-bit number is accepted. Only UN_SYNC_ASSOC and UN_SYNC_UN_ASSOC pass, and
	    // SYNC is rejected here.
	    UnsignedInt16 tempCopyType = new UnsignedInt16(copyTypes[iLoop].toString());
	    if( tempCopyType.intValue() ==
		StorageConfigurationService.MethodAttachReplicas.COPY_TYPES_UN_SYNC_ASSOC.intValue()
		|| tempCopyType.intValue() ==
		StorageConfigurationService.MethodAttachReplicas.COPY_TYPES_UN_SYNC_UN_ASSOC.intValue())
		{
		    copyAList.add(tempCopyType);
      }
	    else
	    {
		logger.errorMessage("Invalid copy type specified : " +
			    tempCopyType.intValue());
        logger.trace2("EXIT -- AttachReplicas");
		return ATTACH_REPLICAS_INVALID_PARAMETER;
	    }
	}
	// Unlike AttachReplica, the array comes from the service's own SystemName, so every source and
	// target is treated as a volume on this service's array.
	String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));

	// Each source must be an HPEVA_StorageVolume. Any exception while reading it is also mapped to
	// INVALID_PARAMETER, so a non-instance element fails cleanly here.
	for( int iLoop = 0; iLoop <  numberOfElements; iLoop++)
	{
	    CxInstance srcInst = (CxInstance) sourceElements[iLoop];
	    logger.trace2("Source instance " + iLoop + " is :" + srcInst.toString());

	    // verify source and target instances
	    try
	    {
		if(!srcInst.getCimClass().getName().equals("HPEVA_StorageVolume")){
		    logger.errorMessage("Invalid srcElement specified " +
		    srcInst.toString() + ". Requires " +
		    "HPEVA_StorageVolume");
            logger.trace2("EXIT -- AttachReplicas");
          	return ATTACH_REPLICAS_INVALID_PARAMETER;
		}
		else
		{
		    srcAList.add(srcInst.get("DeviceID"));
		    logger.trace2("The source volume is :" + srcInst.toString());
		}
	    }catch(Exception exp)
	    {
		logger.errorMessage("Invalid srcElement specified " +
		    exp.toString() + ".  Not a valid CIMObjectPath");
        logger.trace2("EXIT -- AttachReplicas");
      	return ATTACH_REPLICAS_INVALID_PARAMETER;
	    }
	}

	// Targets are not checked for class; only their DeviceID is collected, in the same order as
	// the sources.
	for ( int iLoop = 0; iLoop <  numberOfElements; iLoop++)
	{
	    CxInstance tgtInst = (CxInstance) targetElements[iLoop];
	    logger.trace2("Target instance " + iLoop + " is :" + tgtInst.toString());

	    try
	    {
		    tgtAList.add(tgtInst.get("DeviceID"));
		    logger.trace2("The target volume is :" + tgtInst.toString());

	    }catch(Exception exp){
		logger.errorMessage("Invalid tgtElement specified " +
			exp.toString());
        logger.trace2("EXIT -- AttachReplicas");
      	return ATTACH_REPLICAS_INVALID_PARAMETER;
	    }
	}

        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(EVAConnection.getSalService(
			EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN), cimomUserName);

	if(null == evaBridge)
	{
	    logger.errorMessage("AttachReplicas - Unable to get handle to EVABridge");
        logger.trace2("EXIT -- AttachReplicas");
      	return ATTACH_REPLICAS_FAILED;
	}

	try
	{
	    ArrayList replicaList = new ArrayList();
	    // The bridge's return value becomes the method result. The replica list it receives is not
	    // read afterwards, and validate is passed through untouched.
	    retVal = evaBridge.multipleReplicateToContainer(srcAList, tgtAList, copyAList,
		    systemWWN,
            replicaList, validate);
	}catch(Exception exp)
	{
	    logger.error(exp);
        logger.trace2(
	    "EXIT -- AttachReplicas -- An error occured while using EVA Bridge to multipleReplicateToContainer");
      	return ATTACH_REPLICAS_FAILED;
	}
	logger.trace2("END -- AttachReplicas");
	return retVal;
    }

    /**
     * Applies fracture, detach or resync to several mirror pairs at once. It collects the replica
     * DeviceID from each association's SyncedElement and makes one bridge call on the service's
     * array. It returns the SAL status and copies the per-volume results, as strings, into
     * ResponseCode.
     */
    public UnsignedInt32 ModifyMultipleSynchronization(CxInstance self, UnsignedInt16 operation,
							Object[] multipleSynchronization, Boolean validate,
							CxOutParameter job, CxOutParameter responseCode)
	throws Exception{

	logger.trace2("BEGIN -- ModifyMultipleSynchronization");
  
	// validate input parameters and number of operations requested
	int operationCount = multipleSynchronization.length;
	// An empty association list is rejected before any SAL connection is opened.
	if (0 == operationCount) {
	    logger.errorMessage("No source volumes are specified for " +
				    "ModifyMultipleSynchronization");
	    logger.trace2("EXIT -- ModifyMultipleSynchronization");
	    return StorageConfigurationService.MethodModifyMultipleSynchronization.MODIFY_MULTIPLE_SYNCHRONIZATION_INVALID_PARAMETER;
	}

	// only fracture, detach and resync operations are supported
	if (StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_FRACTURE.intValue() != operation.intValue() && 
		StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_DETACH.intValue() != operation.intValue() &&
		StorageConfigurationService.MethodModifyMultipleSynchronization.OPERATION_MULTI_RESYNC_REPLICA.intValue() != operation.intValue()) {
	    logger.errorMessage("Unsupported operation");
	    logger.trace2("EXIT -- ModifyMultipleSynchronization");
	    return StorageConfigurationService.MethodModifyMultipleSynchronization.MODIFY_MULTIPLE_SYNCHRONIZATION_INVALID_PARAMETER;
	}

	// The array comes from the service's SystemName; the associations' SystemElement sides are not
	// consulted.
	String systemWWN = EVABridge.normalizeSystemWWN((String) self.get("SystemName"));
	SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL,systemWWN);
        String cimomUserName = CimomContext.getContext().getUserName();
	EVABridge evaBridge = new EVABridge(salService,cimomUserName);

	if(evaBridge == null){
	    logger.errorMessage("Failed to get an handle to EvaBridge.");
	    logger.trace2(" Exiting StorageConfigurationServiceProvider.ModifySynchronization function.");
	    return MODIFY_SYNCHRONIZATION_FAILED;
	}
	logger.trace1("Received handle to EVABridge and calling modifySynchronization function on the evabridge handle..");

	// gather replica volume IDs for requested ops
	String[] multiMirrorId = new String[operationCount];
	logger.trace2("ModifyMultipleSynchronization is being called for the following volume IDs : ");
	for (int i = 0; i < operationCount; i++)
	{
	    // Each entry must be a CxInstance of a synchronization association; only the replica side
	    // is used, and its index in multiMirrorId matches the entry's index.
	    CxInstance synchronization = (CxInstance) multipleSynchronization[i];

	    CxInstance syncedElement = (CxInstance) synchronization.get("SyncedElement");
	    String replicaVolumeID = (String)syncedElement.get("DeviceID");
	    multiMirrorId[i] = replicaVolumeID;

	    logger.trace1(" Volume " + i + " : " + replicaVolumeID);
	}

	long salStatus = 0;
	String[] retCodeStr;
	List individualStatus = new ArrayList();

	try
	{
	    logger.trace2("Calling modifyMultipleSynchronization...");
	    // The bridge fills individualStatus as it works; on an exception the single-pair FAILED
	    // code is returned and ResponseCode stays unset.
	    salStatus = evaBridge.modifyMultipleSynchronization(systemWWN,multiMirrorId,operation.intValue(),validate,individualStatus);
	}catch(Exception e)
	{
	    logger.error(e);
	    return MODIFY_SYNCHRONIZATION_FAILED;
	}

	// ResponseCode is written only when the bridge reported at least one individual status; each
	// entry is stored via toString in list order.
	if(individualStatus.size() > 0)
	{
	    retCodeStr = new String[individualStatus.size()];
	    for(int iCodeStr = 0; iCodeStr < individualStatus.size(); iCodeStr++)
		retCodeStr[iCodeStr] = individualStatus.get(iCodeStr).toString();

	    responseCode.setValue(retCodeStr);
	}

        logger.trace2("EXIT -- ModifyMultipleSynchronization");
	return new UnsignedInt32(salStatus);
    }

    /**
     * Variant of CreateOrModifyStoragePool for near-line disks: it reads the spare policy and
     * alarm level from the tubpool property keys with the same parsing rules, then runs the same
     * createStoragePool path with the disk type fixed to NEARLINE.
     */
    public UnsignedInt32 CreateOrModifyStoragePoolUsingTubDrive(CxInstance self,
            String elementName,
            CxOutParameter job,
            CxInstance goal,
            CxOutParameter size,
            Object[] inPools,
            Object[] inExtents,
            CxOutParameter pool) throws Exception{

	String sysProp = "single";
        sysProp = ProviderUtil.getProviderProperty(
   	        "provider.eva.provisioning.tubpool.diskFailureProtection", "single");

      	logger.trace2("provider.eva.provisioning.tubpool.diskFailureProtection : "+sysProp);
	EvaStoragePoolSparePolicyEnum diskFailureProtection;
        if(sysProp.equalsIgnoreCase("none")){
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.NONE;
         }else if(sysProp.equalsIgnoreCase("double")){
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.DOUBLE; 
        }else{
		diskFailureProtection =   EvaStoragePoolSparePolicyEnum.SINGLE; 
	}
	int occupancyAlarmPercent = 90;

	int propAlarmPercent = 90;
	propAlarmPercent = ProviderUtil.getProviderProperty(
   	        "provider.eva.provisioning.tubpool.occupanyAlarmLevel", 90);
	// Same 1..100 rule as the standard pool: for example, 0 keeps 90 and 80 is used as given.
	if(propAlarmPercent > 0  && propAlarmPercent <= 100){
		occupancyAlarmPercent = propAlarmPercent;
	}

      	logger.trace2("provider.eva.provisioning.tubpool.occupanyAlarmLevel : "+occupancyAlarmPercent);

        // Near-line is forced here instead of being read from a property, so the provisioning pool
        // diskType setting has no effect on this method.
        return createStoragePool(self, elementName, job, goal, size, inPools, inExtents, pool, 
		EvaStoragePoolDiskTypeEnum.NEARLINE, diskFailureProtection, occupancyAlarmPercent);
    }
}
