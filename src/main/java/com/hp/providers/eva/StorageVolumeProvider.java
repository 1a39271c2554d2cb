/*
 * Exposes the volumes of one or more storage systems as CIM instances of HPEVA_StorageVolume and
 * lets a client change a fixed set of volume settings. Enumeration goes through an EVABridge built
 * on a SalService from EVAConnection, yielding StorageVolumeData records that makeInstance maps
 * onto CIM property values, with redundancy goals taken from StorageSettingProvider. setProperties
 * first looks the volume up by its DeviceID and SystemName keys, then sends each requested change
 * to the bridge in the order given, stopping at the first rejected or failed one. Create and
 * delete always throw CIM_ERR_NOT_SUPPORTED. The property handles and class come from the
 * StorageVolumeProperties resolved in the constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxProperty;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.LifecycleProvider;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.WrongTypeException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageVolume;
import com.hp.nss.sal.SalService;

import java.math.BigInteger;
import java.util.Date;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Constants used unqualified below, such as NAME_FORMAT_NAA, OPERATIONAL_STATUS_OK and
 * ACCESS_READABLE, come from the implemented interfaces.
 */
public class StorageVolumeProvider implements Provider,
		StorageVolume, LifecycleProvider {

	/**
	 * Property handles and the CxClass (props.cc) for the class this provider serves; every
	 * instance built and every not-supported message goes through it.
	 */
	private StorageVolumeProperties props;
	private static AppIQLogger logger = AppIQLogger
			.getLogger(StorageVolumeProvider.class.getName());

	/**
	 * Raw volume record as returned by EVABridge, mostly strings as reported by the storage
	 * system; makeInstance needs longElementName and vDiskType to be non-null, while the other
	 * fields may be null.
	 */
	public static class StorageVolumeData {
		private String deviceID;
		private String elementName;
		private String partitionName;
		/**
		 * Full path-style volume name; makeInstance uses it for ElementName, for the caption when
		 * it starts with the virtual-disk prefix, and as Name for container volumes.
		 */
		private String longElementName;
		private String systemWWN;
		private String description;
		private Date creationDateTime;
		/**
		 * Used as the CIM Name of every volume whose vDiskType is not container.
		 */
		private String lunWWN;
		/**
		 * makeInstance recognizes good, attention and failed in any letter case; other values map
		 * to an unknown health state.
		 */
		private String operationalState;
		private String operationalStateDetail;
		/**
		 * Copied into NumberOfBlocks, ConsumableBlocks and AllocatedBlocks; a null or unparseable
		 * value turns all three into zero.
		 */
		private BigInteger totalBlocks;
		private Integer blockSize;
		/**
		 * Also the key for the StorageSettingProvider lookup that supplies the redundancy
		 * properties.
		 */
		private String raidType;
		private String raidLevel;
		private String diskGroupID;
		private String[] hostNames;
		private Integer[] lunIDs;
		private String vDiskType;
		private String writeCachePolicy;
		private String readCachePolicy;
		/**
		 * The value enable in any case makes makeInstance report the volume as readable only.
		 */
		private String writeProtect;
		/**
		 * Optional; when null, makeInstance leaves OsUnit at the class default.
		 */
		private Integer osUnit;
		private String createdTime;
		private String preferredPath;
		private String copyState;
		private String copyStateComplete;
		private String mirrorCache;
		private String capacityRequested;

		
		public String getDeviceID() {
			return deviceID;
		}

		public void setDeviceID(String deviceID) {
			this.deviceID = deviceID;
		}

		public String getElementName() {
			return elementName;
		}

		public void setElementName(String elementName) {
			this.elementName = elementName;
		}

		public String getPartitionName() {
			return partitionName;
		}

		public void setPartitionName(String partitionName) {
			this.partitionName = partitionName;
		}

		public String getSystemWWN() {
			return systemWWN;
		}

		public void setSystemWWN(String systemWWN) {
			this.systemWWN = systemWWN;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public Date getCreationDateTime() {
			return creationDateTime;
		}

		public void setCreationDateTime(Date creationDateTime) {
			this.creationDateTime = creationDateTime;
		}

		public String getLongElementName() {
			return longElementName;
		}

		public void setLongElementName(String longElementName) {
			this.longElementName = longElementName;
		}

		public String getLunWWN() {
			return lunWWN;
		}

		public void setLunWWN(String lunWWN) {
			this.lunWWN = lunWWN;
		}

		public String getOperationalState() {
			return operationalState;
		}

		public void setOperationalState(String operationalState) {
			this.operationalState = operationalState;
		}

		public String getOperationalStateDetail() {
			return operationalStateDetail;
		}

		public void setOperationalStateDetail(String operationalStateDetail) {
			this.operationalStateDetail = operationalStateDetail;
		}

		public BigInteger getTotalBlocks() {
			return totalBlocks;
		}

		public void setTotalBlocks(BigInteger totalBlocks) {
			this.totalBlocks = totalBlocks;
		}

		public Integer getBlockSize() {
			return blockSize;
		}

		public void setBlockSize(Integer blockSize) {
			this.blockSize = blockSize;
		}

		public String getRaidType() {
			return raidType;
		}

		public void setRaidType(String raidType) {
			this.raidType = raidType;
		}

		public String getRaidLevel() {
			return raidLevel;
		}

		public void setRaidLevel(String raidLevel) {
			this.raidLevel = raidLevel;
		}

		public String getDiskGroupID() {
			return diskGroupID;
		}

		public void setDiskGroupID(String diskGroupID) {
			this.diskGroupID = diskGroupID;
		}

		public String[] getHostNames() {
			return hostNames;
		}

		public void setHostNames(String[] hostNames) {
			this.hostNames = hostNames;
		}

		public Integer[] getLunIDs() {
			return lunIDs;
		}

		public void setLunIDs(Integer[] lunIDs) {
			this.lunIDs = lunIDs;
		}
		
		public String getCapacityRequested() {
			return capacityRequested;
		}

		public void setCapacityRequested(String capacityRequested) {
			this.capacityRequested = capacityRequested;
		}

		public String getCopyState() {
			return copyState;
		}

		public void setCopyState(String copyState) {
			this.copyState = copyState;
		}

		public String getCopyStateComplete() {
			return copyStateComplete;
		}

		public void setCopyStateComplete(String copyStateComplete) {
			this.copyStateComplete = copyStateComplete;
		}

		public String getCreatedTime() {
			return createdTime;
		}

		public void setCreatedTime(String createdTime) {
			this.createdTime = createdTime;
		}

		public String getMirrorCache() {
			return mirrorCache;
		}

		public void setMirrorCache(String mirrorCache) {
			this.mirrorCache = mirrorCache;
		}

		public Integer getOsUnit() {
			return osUnit;
		}

		public void setOsUnit(Integer osUnit) {
			this.osUnit = osUnit;
		}

		public String getPreferredPath() {
			return preferredPath;
		}

		public void setPreferredPath(String preferredPath) {
			this.preferredPath = preferredPath;
		}

		public String getReadCachePolicy() {
			return readCachePolicy;
		}

		public void setReadCachePolicy(String readCachePolicy) {
			this.readCachePolicy = readCachePolicy;
		}

		public String getVDiskType() {
			return vDiskType;
		}

		public void setVDiskType(String diskType) {
			vDiskType = diskType;
		}

		public String getWriteCachePolicy() {
			return writeCachePolicy;
		}

		public void setWriteCachePolicy(String writeCachePolicy) {
			this.writeCachePolicy = writeCachePolicy;
		}

		public String getWriteProtect() {
			return writeProtect;
		}

		public void setWriteProtect(String writeProtect) {
			this.writeProtect = writeProtect;
		}

		/**
		 * Produces a one-line dump of every field, logged at trace level by makeInstance before
		 * mapping; array fields print as array references, not their contents.
		 */
		@Override
		public String toString() {
			final String TAB = "    ";

			String retValue = "";

			retValue = "StorageVolumeData ( " + super.toString() + TAB
					+ "deviceID = " + this.deviceID + TAB + "elementName = "
					+ this.elementName + TAB + "partitionName = "
					+ this.partitionName + TAB + "longElementName = "
					+ this.longElementName + TAB + "systemWWN = "
					+ this.systemWWN + TAB + "description = "
					+ this.description + TAB + "creationDateTime = "
					+ this.creationDateTime + TAB + "lunWWN = " + this.lunWWN
					+ TAB + "operationalState = " + this.operationalState + TAB
					+ "operationalStateDetail = "
					+ this.operationalStateDetail + TAB + "totalBlocks = "
					+ this.totalBlocks + TAB + "blockSize = " + this.blockSize
					+ TAB + "raidType = " + this.raidType + TAB + "raidLevel = "
					+ this.raidLevel + TAB + "diskGroupID = " + this.diskGroupID
					+ TAB + "hostNames = " + this.hostNames + TAB
					+ "lunIDs = " + this.lunIDs + TAB + "vDiskType = "
					+ this.vDiskType + TAB + "writeCachePolicy = "
					+ this.writeCachePolicy + TAB + "readCachePolicy = "
					+ this.readCachePolicy + TAB + "writeProtect = "
					+ this.writeProtect + TAB + "osUnit = " + this.osUnit + TAB
					+ "createdTime = " + this.createdTime + TAB
					+ "preferredPath = " + this.preferredPath + TAB
					+ "copyState = " + this.copyState + TAB
					+ "copyStateComplete = " + this.copyStateComplete + TAB
					+ "mirrorCache = " + this.mirrorCache + TAB
					+ "capacityRequested = " + this.capacityRequested + TAB + " )";
			return retValue;
		}
	}

	/**
	 * Resolves the property table for the given class once, so each later call reuses the same
	 * handles.
	 */
	public StorageVolumeProvider(CxClass cc) {
		this.props = StorageVolumeProperties.getProperties(cc);
	}

	/**
	 * Returns the provider registered on the class, cast to this type; a class served by a
	 * different provider makes the cast fail.
	 */
	public static StorageVolumeProvider forClass(CxClass cc) {
		return (StorageVolumeProvider) cc.getProvider();
	}

	
	/**
	 * Takes a single-volume path only when both DeviceID and SystemName are restricted; with just
	 * one of them, every volume from every reachable system is built and offered to the receiver.
	 */
	public void enumerateDirectInstances(CxCondition cond,
			InstanceReceiver receiver) throws Exception {
		if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)) {
			String deviceID = (String) cond.getRestriction(props.deviceID);
			// The system name is normalized before it selects the SalService and is used in the
			// lookup.
			String systemWWN = EVABridge.normalizeSystemWWN((String) cond
					.getRestriction(props.systemName));
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			EVABridge evaBridge = new EVABridge(salService);
			StorageVolumeData vol = evaBridge.getStorageVolume(systemWWN,
					deviceID);
			// A volume not found on that system yields no instances rather than an error.
			if (vol == null)
				return;
			CxInstance instance = makeInstance(vol);
			if (instance != null)
				receiver.test(instance);
		} else {
			// Without a system name the service is requested by type alone, and getStorageVolumes
			// returns volumes across systems; null entries in the array are skipped.
			SalService salService = EVAConnection
					.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
			EVABridge evaBridge = new EVABridge(salService);
			StorageVolumeData[] vols = evaBridge.getStorageVolumes();
			for (int j = 0; j < vols.length; j++) {
				if (vols[j] != null) {
					CxInstance instance = makeInstance(vols[j]);
					if (instance != null)
						receiver.test(instance);
				}
			}
		}
	}

	/**
	 * Starts from the class default values and overwrites them property by property, so anything
	 * not set here keeps its default, then wraps the array in a new CxInstance.
	 */
	public CxInstance makeInstance(StorageVolumeData vol) {
		logger.trace2(vol.toString());
		Object[] values = props.cc.getDefaultValues();
		props.nameFormat.set(values, NAME_FORMAT_NAA);
		String caption = vol.getElementName();
		String volName = vol.getLongElementName();
		// Strips the 15-character virtual-disk prefix and, when present, a trailing ACTIVE plus
		// the separator before it (7 characters); e.g. \Virtual Disks\vol1\ACTIVE has length 26,
		// endPoint becomes 19, and the caption is vol1. Names without the prefix keep elementName
		// as the caption.
		if (volName.startsWith("\\Virtual Disks\\")) {
			int endPoint = volName.length();
			if (volName.endsWith("ACTIVE"))
				endPoint -= 7;
			caption = volName.substring(15, endPoint);
		}
		// Non-container volumes are named by their LUN WWN; container volumes have none in use
		// here and are named by the full long name instead. The comparison ignores case.
		if (!vol.getVDiskType().equalsIgnoreCase("container")) {
			props.name.set(values, vol.getLunWWN());
		} else {
			props.name.set(values, volName);
		}
		props.caption.set(values, caption);
		// ElementName joins the system WWN and the long name with a backslash, so it stays
		// distinct across systems.
		props.elementName.set(values, vol.getSystemWWN() + "\\" + volName);
		props.creationClassName.set(values, "HPEVA_StorageVolume");
		// DeviceID and SystemName are the values enumerateDirectInstances matches its restrictions
		// against, and setProperties reads them back from the instance.
		props.deviceID.set(values, vol.getDeviceID());
		props.systemCreationClassName.set(values, "HPEVA_StorageSystem");
		props.systemName.set(values, vol.getSystemWWN());

		// The block size goes through its decimal text because UnsignedInt64 is built from a
		// string here.
		props.blockSize.set(values, new UnsignedInt64(String.valueOf(vol
				.getBlockSize())));
		// All three block counts get the same total; a null total throws NullPointerException and
		// is handled by the second catch, an unparseable one by the first, and both log a warning
		// and set the three counts to zero.
		try {
			props.numberOfBlocks.set(values, new UnsignedInt64(vol
					.getTotalBlocks().toString()));
			props.consumableBlocks.set(values, new UnsignedInt64(vol
					.getTotalBlocks().toString()));
			props.allocatedBlocks.set(values, new UnsignedInt64(vol
					.getTotalBlocks().toString()));
		} catch (NumberFormatException e) {
			logger.warnMessage("Unexpected value received for volume total blocks: "
					+ vol.getTotalBlocks());
			props.numberOfBlocks.set(values, new UnsignedInt64("0"));
			props.consumableBlocks.set(values, new UnsignedInt64("0"));
			props.allocatedBlocks.set(values, new UnsignedInt64("0"));
		} catch (Exception ex) {
			logger.warnMessage("Unexpected value received for volume total blocks: "
					+ vol.getTotalBlocks());
			props.numberOfBlocks.set(values, new UnsignedInt64("0"));
			props.consumableBlocks.set(values, new UnsignedInt64("0"));
			props.allocatedBlocks.set(values, new UnsignedInt64("0"));
		}

		props.comment.set(values, vol.getDescription());

		props.installDate.set(values, vol.getCreationDateTime());

		// This replaces the NAA format set at the start, so the instance carries the OTHER name
		// format.
		props.nameFormat.set(values, NAME_FORMAT_OTHER);
        
		props.primordial.set(values, Boolean.FALSE);

		// good maps to OK/OK, attention to Degraded/degraded-warning, failed to
		// Error/major-failure, and any other text to Other/Unknown with an info log; a null state
		// leaves both properties at their defaults.
		if (vol.getOperationalState() != null) {
			if (vol.getOperationalState().equalsIgnoreCase("good")) {
				props.operationalStatus.set(values,
						new UnsignedInt16[] { OPERATIONAL_STATUS_OK
								});
				props.healthState.set(values, HEALTH_STATE_OK);
			} else if (vol.getOperationalState().equalsIgnoreCase("attention")) {
				props.operationalStatus.set(
						values, new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED
								});
				props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
			} else if (vol.getOperationalState().equalsIgnoreCase("failed")) {
				props.operationalStatus.set(
						values, new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR
								});
				props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
			} else {
				props.operationalStatus.set(
						values, new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER});
				props.healthState.set(values, HEALTH_STATE_UNKNOWN);
				logger.infoMessage("Unknown volume state: "
						+ vol.getOperationalState());
			}
		}
		// Status always carries the raw state text, including null.
		props.status.set(values, vol.getOperationalState());

		props.isBasedOnUnderlyingRedundancy.set(values, Boolean.FALSE);

		props.diskGroupID.set(values, vol.getDiskGroupID());
		props.raidType.set(values, vol.getRaidType());
		props.raidLevel.set(values, vol.getRaidLevel());
		props.vDiskType.set(values, vol.getVDiskType());

		// Only a write-protect value of enable, in any case, gives read-only access; null or any
		// other value reports read/write.
		if (vol.getWriteProtect() != null
				&& vol.getWriteProtect().equalsIgnoreCase("enable"))
			props.access.set(values, ACCESS_READABLE);
		else
			props.access.set(values, ACCESS_READ_WRITE_SUPPORTED);
		props.sequentialAccess.set(values, Boolean.FALSE);
		props.writeCachePolicy.set(values, vol.getWriteCachePolicy());
		props.readCachePolicy.set(values, vol.getReadCachePolicy());
		props.writeProtect.set(values, vol.getWriteProtect());

		// OsUnit is only written when the record has one, converted through its decimal text.
		if (vol.getOsUnit() != null) {
			props.osUnit.set(values, new UnsignedInt16(String.valueOf(vol.getOsUnit())));
		}
		props.createdTime.set(values, vol.getCreatedTime());
		props.preferredPath.set(values, vol.getPreferredPath());
		props.copyState.set(values, vol.getCopyState());
		props.copyStateComplete.set(values, vol
				.getCopyStateComplete());
		props.mirrorCache.set(values, vol.getMirrorCache());
		props.capacityRequested.set(values, vol
				.getCapacityRequested());

		// Redundancy goals come from the storage setting matching this system and RAID type; the
		// code below dereferences the result, so the lookup must return a setting for every volume
		// built.
		StorageSettingProvider.StorageSettingData setting = StorageSettingProvider
				.getStorageSetting(vol.getSystemWWN(), vol.getRaidType());

        props.dataRedundancy.set(values,new UnsignedInt16(setting
        		.getDataRedundancyGoal()));
        props.packageRedundancy.set(values, new UnsignedInt16(setting
				.getPackageRedundancyGoal()));
        props.deltaReservation.set(values, new UnsignedInt16(setting
				.getDeltaReservationGoal()));
        props.noSinglePointOfFailure.set(values, new Boolean(setting
				.isNoSinglePointOfFailure()));

		// ExtentStatus is fixed to Other for every volume.
		props.extentStatus.set(values, new UnsignedInt16[] { EXTENT_STATUS_OTHER});
		return new CxInstance(props.cc, values);
	}

	/**
	 * Volumes cannot be created through this provider; every call throws CIM_ERR_NOT_SUPPORTED
	 * naming the class.
	 */
	public CxInstance createInstance(CxProperty.Assignment[] as)
			throws AlreadyExistsException, IncompleteInstanceException,
			InstanceNotCreatableException, Exception {
		throw new CIMException("CIM_ERR_NOT_SUPPORTED",
				"createInstance is not supported for " + props.cc.getName());
	}

	/**
	 * Volumes cannot be deleted through this provider; every call throws CIM_ERR_NOT_SUPPORTED
	 * naming the class.
	 */
	public void deleteInstance(CxCondition condition)
			throws InstanceNotFoundException, Exception {
		throw new CIMException("CIM_ERR_NOT_SUPPORTED",
				"deleteInstance is not supported for " + props.cc.getName());
	}

	/**
	 * Identifies the volume by the DeviceID and SystemName values of the given instance, then
	 * applies each assignment in array order through EVABridge.modifyStorageVolume, one bridge
	 * call per property.
	 */
	public void setProperties(CxInstance volume, CxProperty.Assignment[] vals)
			throws WrongTypeException, Exception {
		try {
			String deviceID = (String) volume.get("DeviceID");
			logger
					.trace1("DeviceID after parsing StorageVolume parameter: "
							+ deviceID);
			// Now get the systemWWN if it exists check for existing storagevolume
			// with the above deviceID
			String systemWWN = EVABridge.normalizeSystemWWN((String) volume
					.get("SystemName"));
			SalService salService = EVAConnection.getSalService(
					EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
			// The requesting user's name from the CIMOM context is handed to the bridge along with
			// the service, unlike the read-only enumeration path.
			String cimomUserName = CimomContext.getContext().getUserName();
			EVABridge evaBridge = new EVABridge(salService, cimomUserName);
			StorageVolumeData vol = evaBridge.getStorageVolume(systemWWN, deviceID);

			// The volume is looked up before any change, so an unknown DeviceID on that system
			// fails with CIM_ERR_INVALID_PARAMETER and nothing is modified.
			if (vol == null) {
				throw new CIMException("CIM_ERR_INVALID_PARAMETER",
						"lookup of StorgaeVolume Set with DeviceID=" + deviceID
								+ " on " + systemWWN + " failed");
			}
			// A null assignment array changes nothing and the method returns normally.
			if (vals != null) {
			CxProperty.Assignment asgn;
			boolean status = true;
			String newName = null;
			// Each change is sent as soon as it is validated, so an error on a later assignment
			// leaves earlier ones already applied; property names match case-insensitively.
			for (int i = 0; i < vals.length; i++) {
				asgn = vals[i];
				if (asgn.getProperty().getName().equalsIgnoreCase("Name")) {
					newName = (String) asgn.getValue();
					// A Name that is null or only whitespace is rejected before the bridge is
					// called.
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" NAME Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					logger
							.trace1("NewName to be set for Name property:"
									+ newName);
					// A false result from the bridge becomes CIM_ERR_FAILED and ends the loop.
					status = evaBridge.modifyStorageVolume(systemWWN, deviceID,
							newName,
							EVABridge.VolumeModifyTypeOperationEnum.NAME);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set Name property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);

				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"ElementName")) {
					// ElementName follows the same null/blank rule as Name but uses its own modify
					// operation.
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" ELEMENT_NAME Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					logger.trace1("NewName to be set for Name property:"
							+ newName);
					status = evaBridge.modifyStorageVolume(systemWWN, deviceID,
							newName,
							EVABridge.VolumeModifyTypeOperationEnum.ELEMENT_NAME);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set ElementName property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);

				}

				else if (asgn.getProperty().getName()
						.equalsIgnoreCase("Comment")) {
					newName = (String) asgn.getValue();
					// Unlike the other properties, a null or blank Comment is not rejected; it is
					// sent as an empty string, which lets a client clear the comment.
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						newName = "";
					}
					logger.trace1("NewValue to be set for COMMENT property:"
							+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.COMMENT);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set COMMENT property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"ReadCachePolicy")) {
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" READ_CACHE_POLICY Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}
					// Only enable or disable are accepted, ignoring case and surrounding spaces;
					// the value passed to the bridge is the untrimmed original.
					if (!newName.trim().equalsIgnoreCase("enable")
							&& !newName.trim().equalsIgnoreCase("disable")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" READ_CACHE_POLICY Property value must be either enable or disable"
										+ " for the volume id " + deviceID);
					}
					logger
							.trace1("NewValue to be set for READ_CACHE_POLICY property:"
									+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.READ_CACHE_POLICY);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set READ_CACHE_POLICY property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"VDiskType")) {
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" V_DISK_TYPE Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					// Only Container is accepted, ignoring case but not trimmed, so this property
					// can only be changed to container.
					if (!newName.equalsIgnoreCase("Container")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" V_DISK_TYPE Property value can not be other than Container");
					}
					logger.trace1("NewValue to be set for V_DISK_TYPE property:"
							+ newName);
					status = evaBridge.modifyStorageVolume(systemWWN, deviceID,
							newName,
							EVABridge.VolumeModifyTypeOperationEnum.V_DISK_TYPE);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set V_DISK_TYPE property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"WriteProtect")) {
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" WRITE_PROTECT Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					// Same enable/disable rule as ReadCachePolicy.
					if (!newName.trim().equalsIgnoreCase("enable")
							&& !newName.trim().equalsIgnoreCase("disable")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" WRITE_PROTECT Property value must be either enable or disable"
										+ " for the volume id " + deviceID);
					}
					logger
							.trace1("NewValue to be set for WRITE_PROTECT property:"
									+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.WRITE_PROTECT);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set WRITE_PROTECT property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"WriteCachePolicy")) {
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" WRITE_CACHE_POLICY Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					// Only writethrough or writeback are accepted, ignoring case and surrounding
					// spaces.
					if (!newName.trim().equalsIgnoreCase("writethrough")
							&& !newName.trim().equalsIgnoreCase("writeback")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" WRITE_CACHE_POLICY Property value must be either writeback or writethrough"
										+ " for the volume id " + deviceID);
					}
					logger
							.trace1("NewValue to be set for WRITE_CACHE_POLICY property:"
									+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.WRITE_CACHE_POLICY);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set WRITE_CACHE_POLICY property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"MirrorCache")) {
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" MIRROR_CACHE Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					// Only mirrored or notmirrored are accepted, ignoring case and surrounding
					// spaces.
					if (!newName.trim().equalsIgnoreCase("mirrored")
							&& !newName.trim().equalsIgnoreCase("notmirrored")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" MIRROR_CACHE Property value must be either mirrored or notmirroed"
										+ " for the volume id " + deviceID);
					}
					logger
							.trace1("NewValue to be set for MIRROR_CACHE property:"
									+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.MIRROR_CACHE);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set MIRROR_CACHE property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);

				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"PreferredPath")) {
					// Any non-blank path text is accepted; no further validation is done before
					// the bridge call.
					newName = (String) asgn.getValue();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" PREFERRED_PATH Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					logger
							.trace1("NewValue to be set for PREFERRED_PATH property:"
									+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.PREFERRED_PATH);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set PREFERRED_PATH property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else if (asgn.getProperty().getName().equalsIgnoreCase(
						"OsUnit")) {
					// The value must be an UnsignedInt16; its decimal text is what gets checked
					// and sent.
					newName = ((UnsignedInt16) asgn.getValue()).toString();
					if (newName == null || newName.trim().equalsIgnoreCase("")) {
						throw new CIMException(
								"CIM_ERR_INVALID_PARAMETER",
								" OS_UNIT_ID Property value can not be set as null/blank on StorageSytem "
										+ systemWWN + " for the volume id "
										+ deviceID);
					}

					logger.trace1("NewValue to be set for OS_UNIT_ID property:"
							+ newName);
					status = evaBridge
							.modifyStorageVolume(
									systemWWN,
									deviceID,
									newName,
									EVABridge.VolumeModifyTypeOperationEnum.OS_UNIT_ID);
					if (!status)
						throw new CIMException(
								"CIM_ERR_FAILED",
								"Failed to set PREFERRED_PATH property for the volume deviceID "
										+ deviceID + " on StorageSystem "
										+ systemWWN);
				} else
					throw new UnsupportedOperationException("Property "
							+ asgn.getProperty().getName()
							+ " cannot be modified");
			}
			}

			logger.trace2("Finished execution of setProperties on StorageVolume.");
		} catch (CIMException e) {
			throw e;
		} 
}
}
