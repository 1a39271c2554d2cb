package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalSecurityHelper;
import com.hp.nss.sal.SalUserRoleEnum;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.ConsistencySetSourceMode;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.nss.storage.StorageCabinetId;
import com.hp.nss.storage.StorageDiskShelf;
import com.hp.nss.storage.StorageDiskShelfId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeMode;
import com.hp.nss.storage.StorageVolumeType;
import com.hp.nss.util.WWN128;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EVABridge {
	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class
			.getName());

	private EVACacheDriver evaCD;

	/** User name for SAL operations */
	private String salUser = "SMIS";

	/*
	 * This method will be used for adding VDisk to the ConsistencySet
	 */
	protected long addVdiskToConsistencySet(String systemWWN,
			String volumeDeviceID, String cSetID, String targetExtentName,
			String poolName, String poolWWN) throws SalServerException,
			SystemElementNotFoundException {

		long ADDVDISKTOCONSISTENCYSET_FAILED = 4;
		long ADDVDISKTOCONSISTENCYSET_SUCCESSFUL = 0;

		// These are array-specific error codes.
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_TARGET_STORAGE_SYSTEM = 32768;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_STORAGE_VOLUME = 32769;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_VOLUME_IS_ALREADY_MEMBER_OF_DRGROUP = 32770;
		long ADDVDISKTOCONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR = 4;

		logger.trace2("Entering addVdiskToConsistencySet systemWWN="+systemWWN+", CSetID="+cSetID);

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null) {
			logger.errorMessage("strStorageObjectID of CS is null.");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);
		if (borgCsetID == null) {
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if (borgCset == null) {
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StorageVolumeId borgVolID = new StorageVolumeId(volumeDeviceID, "", "", borgSS.getStorageSystemId(), null, null, null);
		if (borgVolID == null) {
			logger.errorMessage("Failed in geting the borgVolID from SAL.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		StoragePoolId borgPoolID = null;

		StorageSystem poolBorgSS = getBorgStorageSystemByWWN(systemWWN);
		if (poolBorgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem of target pool.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		if (poolName != null) {
			borgPoolID = new StoragePoolId(poolName, "", poolBorgSS.getStorageSystemId());
		}

		if (borgPoolID == null) {
			logger.errorMessage("Failed in geting the borgPoolID from SAL.");
			logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function....");
			return ADDVDISKTOCONSISTENCYSET_FAILED;
		}

		try {
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			borgCset.addMember(borgVolID, borgPoolID, targetExtentName);
		} catch (SalServerException e) {
			logger.error(e);
			if(e.getErrorCode() == 2310364201027109409L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_TARGET_STORAGE_SYSTEM;
			} else if(e.getErrorCode() == 2310399385399197700L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_IS_UNABLE_TO_LOCATE_STORAGE_VOLUME;
			} else if(e.getErrorCode() == 2310399385399197701L) {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_SAL_VOLUME_IS_ALREADY_MEMBER_OF_DRGROUP;
			} else {
				return ADDVDISKTOCONSISTENCYSET_FAILED_AS_OPERATION_FAILED_DUE_TO_CV_ERROR;
			}
		} finally {
			// To clear Credentials if any set using the API
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting EVABridge.addVdiskToConsistencySet function...");
		return ADDVDISKTOCONSISTENCYSET_SUCCESSFUL;
	}

	/*
	 * This method will be used for deleting Vdisk from the ConsistencySet
	 */
	protected long removeVdiskFromConsistencySet(String systemWWN,
			String volumeDeviceID, String cSetID,
			String detatchOrDelete) throws SalServerException,
			SystemElementNotFoundException {

		logger.trace2("Entering removeVdiskFromConsistencySet systemWWN="+systemWWN+", CSetID="+cSetID);

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

		long REMOVEVDISKFROMCONSISTENCYSET_FAILED = 4;
		long REMOVEVDISKFROMCONSISTENCYSET_SUCCESSFUL = 0;

		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_STORAGE_VOLUME_NOT_FOUND = 32771;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_SAL_FOUND_TWO_DESTINATION_DRG = 32772;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_DESTINATION_VD_PRESENTED = 32773;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_STORAGE_VOLUME_NOT_MEMBER_OF_DRG = 32774;
		long REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_CV_FAILED = 4;

		if (borgSS == null) {
			logger.errorMessage("Failed in geting the handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
		if(strStorageObjectID == null) {
			logger.errorMessage("strStorageObjectID of CS is null.");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);
		if (borgCsetID == null) {
			logger.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
		if (borgCset == null) {
			logger.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		StorageVolumeId borgVolID = new StorageVolumeId(volumeDeviceID, "", "", borgSS.getStorageSystemId(), null, null, null);
		if (borgVolID == null) {
			logger.errorMessage("Failed in geting the borgVolID from SAL.");
			logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function....");
			return REMOVEVDISKFROMCONSISTENCYSET_FAILED;
		}

		try {
			SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
			// if based on user's request decide to delete or detach.
			if (detatchOrDelete.equalsIgnoreCase("delete")) {
				borgCset.removeMemberDeleteReplica(borgVolID);
			} else {
				borgCset.removeMember(borgVolID);
			}
		} catch (SalServerException e) {
			logger.error(e);

			if(e.getErrorCode() == 2310399385399197700L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_STORAGE_VOLUME_NOT_FOUND;
			} else if(e.getErrorCode() == 2310399385399197716L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_SAL_FOUND_TWO_DESTINATION_DRG;
			} else if(e.getErrorCode() == 2310399385399197717L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_DESTINATION_VD_PRESENTED;
			} else if(e.getErrorCode() == 2310399385399197701L) {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_STORAGE_VOLUME_NOT_MEMBER_OF_DRG;
			} else {
				return REMOVEVDISKFROMCONSISTENCYSET_FAILED_AS_CV_FAILED;
			}
		} finally {
			// To clear Credentials if any set using the API
			SalSecurityHelper.clearSalSecurityInfo();
		}
		logger.trace2("Exiting EVABridge.removeVdiskFromConsistencySet function...");
		return REMOVEVDISKFROMCONSISTENCYSET_SUCCESSFUL;
	}

	/*
	 * This method will be used to modify the write mode of the ConsistencySet
	 */
	protected boolean modifyWriteMode(String systemWWN, String strCSetID,
			String newName) throws SalServerException,
			SystemElementNotFoundException {

		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if (borgSS != null) {

			String strStorageObjectID = getStorageObjectIDFromHexUid(strCSetID);
			if(strStorageObjectID == null) {
				logger.errorMessage("strStorageObjectID of CS is null.");
				return false;
			}

			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", borgSS.getStorageSystemId(), null);

			ConsistencySet borgCset = borgSS.getConsistencySet(borgCsetID);
			if (borgCset != null) {
				logger.debug("About to modify write mode to "+newName);
				try {
					// Setting credentials for SAL to perform the operation
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					if (newName.equalsIgnoreCase(ConsistencySetProvider.SYNCHRONOUS)) {
						borgCset.setSourceMode(ConsistencySetSourceMode.SYNCHRONOUS_DEST_WRITES);
					} else {
						borgCset
						.setSourceMode(ConsistencySetSourceMode.ASYNCHRONOUS_DEST_WRITES);
					}
					return true;
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
			}
		}

		return false;
	}

	/*
	 * This method will be used to modify the comment of the StorageSystem
	 */
	protected boolean modifyStorageSystemComment (String systemWWN, String comment) throws SalServerException, SystemElementNotFoundException {
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS != null){
			// Setting credentials for SAL to perform the operation
			try {
				SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
				borgSS.setComments(comment);
			} finally {
				// To clear Credentials if any set using the API
				SalSecurityHelper.clearSalSecurityInfo();
			}
			return true;
		}
		return false;
	}

	/*
	 * This method will be used to modify the name of the StoragePool
	 */
	protected boolean modifyStoragePoolName (String systemWWN, String poolName, String newName) throws SalServerException, SystemElementNotFoundException {
		StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
		StoragePoolId borgPoolID = new StoragePoolId(poolName, "", ss.getStorageSystemId());
		if(borgPoolID != null){
			StoragePool borgPool = ss.getStoragePool(borgPoolID);
			if(borgPool != null) {
				// Setting credentials for SAL to perform the operation
				try {
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					borgPool.setName(newName);
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * This method will be used to modify the comment of the StoragePool
	 */
	protected boolean modifyStoragePoolComment (String systemWWN, String poolName, String comment) throws SalServerException, SystemElementNotFoundException {
		StorageSystem ss = getBorgStorageSystemByWWN(systemWWN);
		StoragePoolId borgPoolID = new StoragePoolId(poolName, "", ss.getStorageSystemId());
		if(borgPoolID != null){
			StoragePool borgPool = ss.getStoragePool(borgPoolID);
			if(borgPool != null) {
				// Setting credentials for SAL to perform the operation
				try {
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);
					borgPool.setComments(comment);
				} finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
				return true;
			}
			return false;
		}
		return false;
	}

	/*
	 * This method is used to modify one attribute of the volume, selected by type
	 */
	protected boolean modifyStorageVolume (String systemWWN, String deviceId, String value, VolumeModifyTypeOperationEnum type) throws SalServerException, SystemElementNotFoundException {
		StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);
		if(borgSS != null) {
			StorageVolumeId borgVolID = new StorageVolumeId(deviceId.toUpperCase(), "", "", borgSS.getStorageSystemId(), null, null, null);
			if (borgVolID != null) {
				StorageVolume stgVol = borgSS.getStorageVolume(borgVolID);

				try {
					// Setting credentials for SAL to perform the operation
					SalSecurityHelper.setUserAndRole(salUser,SalUserRoleEnum.MANAGE);

					if (stgVol != null) {
						if (type == VolumeModifyTypeOperationEnum.NAME) {
							stgVol.setWwn(new WWN128(normalizeSystemWWN(value)));
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.ELEMENT_NAME) {
							stgVol.setName(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.COMMENT) {
							stgVol.setComments(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.READ_CACHE_POLICY) {
							if (value.trim().equalsIgnoreCase("enable")) {
								stgVol.setMode(StorageVolumeMode.READ_CACHE_ENABLED);
							} else {
								stgVol.setMode(StorageVolumeMode.READ_CACHE_DISABLED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.V_DISK_TYPE) {
							stgVol.changeType(StorageVolumeType.EVA_CONTAINER);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.WRITE_CACHE_POLICY) {
							if (value.trim().equalsIgnoreCase("writethrough")) {
								stgVol.setMode(StorageVolumeMode.WRITE_CACHE_DISABLED);
							} else {
								stgVol.setMode(StorageVolumeMode.WRITE_CACHE_ENABLED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.MIRROR_CACHE) {
							if (value.trim().equalsIgnoreCase("mirrored")) {
								stgVol.setMode(StorageVolumeMode.MIRROR_CACHE_MIRRORED);
							} else {
								stgVol.setMode(StorageVolumeMode.MIRROR_CACHE_NOT_MIRRORED);
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.PREFERRED_PATH) {
							if (value.trim().equalsIgnoreCase("no_preference")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_NONE);
							} else if (value.trim().equalsIgnoreCase("a_failover")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_A_FAILOVER);
							} else if (value.trim().equalsIgnoreCase("a_failover_failback")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_A_FAILOVER_FAILBACK);
							} else if (value.trim().equalsIgnoreCase("b_failover")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_B_FAILOVER);
							} else if (value.trim().equalsIgnoreCase("b_failover_failback")) {
								stgVol.setMode(StorageVolumeMode.PREFERRED_PATH_B_FAILOVER_FAILBACK);
							} else {
								return false;
							}
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.OS_UNIT_ID) {
							stgVol.setOSUnitID(value);
							return true;
						} else if (type == VolumeModifyTypeOperationEnum.WRITE_PROTECT) {
							if (value.trim().equalsIgnoreCase("enable")) {
								stgVol.setLunAccess(LunAccessEnum.READ);
							} else {
								stgVol.setLunAccess(LunAccessEnum.READ_WRITE);
							}
							return true;
						}
					}
				}
				finally {
					// To clear Credentials if any set using the API
					SalSecurityHelper.clearSalSecurityInfo();
				}
			}
		}

		return false;
	}

	public StorageDiskEnclosureProvider.StorageDiskEnclosureData[] getStorageDiskEnclosures() {

		StorageDiskEnclosureProvider.StorageDiskEnclosureData storageDiskEnclosureData;

		ArrayList l = new ArrayList();

		try {
			StorageSystem borgSS;
			Collection c = (Collection) getAllStorageSystems();
			Iterator iterator = c.iterator();
			while (iterator.hasNext()) {
				borgSS = (StorageSystem) iterator.next();

				// loading instances of HPEVA_StorageDiskEnclosure class for this system
				evaCD.getAllInstances("HPEVA_StorageDiskEnclosure", borgSS);
				// Fetching instance of Storage Cabinet class
				List listCabinets = borgSS.listStorageCabinets();

				// retriving shelf id list
				List listDiskShelf = null;

				StorageDiskShelfId borgDiskShelfId = null;
				StorageDiskShelf borgDiskShelf = null; 
				StorageCabinetId borgCabinetId = null;
				int i=0, j=0;

				for (i = 0; i < listCabinets.size(); i++) {

					borgCabinetId = (StorageCabinetId) listCabinets.get(i);

					listDiskShelf = borgSS.getStorageCabinet(borgCabinetId).listStorageDiskShelves();

					for(j=0; j<listDiskShelf.size(); j++){

						borgDiskShelfId = (StorageDiskShelfId) listDiskShelf.get(j);
						borgDiskShelf = borgSS.getStorageCabinet(borgCabinetId).getStorageDiskShelf(borgDiskShelfId);

						storageDiskEnclosureData = populateStorageDiskEnclosureData(borgDiskShelf, borgCabinetId.getId().toString());

						l.add(storageDiskEnclosureData);

					} // internal for loop

				}//external for loop
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		return (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) l
				.toArray(new StorageDiskEnclosureProvider.StorageDiskEnclosureData[l.size()]);

	}

	public StorageDiskEnclosureProvider.StorageDiskEnclosureData[] getStorageDiskEnclosures(
			String systemWWN) {

		ArrayList l = new ArrayList();
		StorageDiskEnclosureProvider.StorageDiskEnclosureData storageDiskEnclosureData;

		StorageSystem borgSS;
		try {
			borgSS = getBorgStorageSystemByWWN(systemWWN);

			List listCabinets = borgSS.listStorageCabinets();

			List listDiskShelf = null;

			StorageCabinetId borgCabinetId = null;
			StorageDiskShelfId borgDiskShelfID = null; 
			StorageDiskShelf borgDiskShelf = null; 
			int i=0, j;

			for (i = 0; i < listCabinets.size(); i++) {
				borgCabinetId = (StorageCabinetId) listCabinets.get(i);

				listDiskShelf = borgSS.getStorageCabinet(borgCabinetId).listStorageDiskShelves();

				for(j=0; j<listDiskShelf.size(); j++){

					borgDiskShelfID = (StorageDiskShelfId) listDiskShelf.get(j);
					borgDiskShelf = borgSS.getStorageCabinet(borgCabinetId).getStorageDiskShelf(borgDiskShelfID);

					storageDiskEnclosureData = populateStorageDiskEnclosureData(borgDiskShelf, borgCabinetId.getId().toString());

					l.add(storageDiskEnclosureData);

				} // internal for loop

			}//external for loop
		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		return (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) (StorageDiskEnclosureProvider.StorageDiskEnclosureData[]) l
		.toArray(new StorageDiskEnclosureProvider.StorageDiskEnclosureData[l.size()]);

	}

	public enum VolumeModifyTypeOperationEnum {
		NAME, COMMENT, READ_CACHE_POLICY, V_DISK_TYPE, WRITE_PROTECT, WRITE_CACHE_POLICY, MIRROR_CACHE, PREFERRED_PATH, OS_UNIT_ID, ELEMENT_NAME
	}

}
