package com.hp.providers.eva;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EVABridge {

	private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class
			.getName());

	private EVACacheDriver evaCD; // ref: EVACacheDriver object

	StorageSynchronizedProvider.StorageSynchronizedProviderData[] getStorageReplicas(
			String volDeviceID) {

		logger.trace2("Entering into EVABridge.getStorageReplicas(String) function.");

		ArrayList l = new ArrayList();

		try {

			Collection c = getAllStorageSystems();

			if (c == null) {
				logger
						.errorMessage("Failed to fetch available StorageSystems.");
			}

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				logger.debug("Iterating through each SAL StorageSystem");
				StorageSystem borgSS = (StorageSystem) iterator.next();

				if (borgSS == null) {
					logger
							.debug("Failed to get an handle to SAL StorageSystem");

				}
				List syncList = borgSS.listStorageSynchronized();
				int listsize;

				
				if (syncList!=null){
					listsize=syncList.size();
					logger
					.debug("Sync list size:"+syncList.size());
				}else{
					logger
					.debug("Failed to get list of SAL StorageSynchronized instances");
					listsize=0;
				}
				
				
				for (int i = 0; i < listsize; i++) {
					logger
							.debug("Iterating through each SAL StorageSynchronozed: "
									+ i);
					StorageSynchronizedId borgSyncID = (StorageSynchronizedId) syncList
							.get(i);
					
					StorageSynchronized borgSync = (StorageSynchronized)borgSS
						.getStorageSynchronized(borgSyncID);
					
					if (borgSync == null) {
						logger
								.errorMessage("Failed to get StorageSynchronized instance from StorageSynchronizedId.");
					}

					
					StorageObjectId sourceId = borgSyncID.getSourceStorageObjectId();
					if (sourceId == null) {
						logger
						.errorMessage("Failed to get Source StorageObjectId from StorageSynchronized instance.");
					}
					
					StorageObjectId replicaId = borgSyncID.getTargetStorageObjectId();
					if (replicaId == null) {
						logger
						.errorMessage("Failed to get Target StorageObjectId from StorageSynchronized instance.");
					}

					StorageVolumeProvider.StorageVolumeData replica = null;
					StorageVolumeProvider.StorageVolumeData source = null;

					if (((sourceId != null) && (replicaId != null))
							&& ((sourceId.getStorageObjectType() == StorageObjectType.STORAGE_VOLUME)
									&& (replicaId.getStorageObjectType() == StorageObjectType.STORAGE_VOLUME))) {
						logger.trace1("Found Source & Target Volumes.");

						StorageVolumeId borgSorceVolumeId = (StorageVolumeId) sourceId;
						StorageVolumeId borgReplicaVolumeId = (StorageVolumeId) replicaId;

						StorageSynchronizedProvider.StorageSynchronizedProviderData syncData = new StorageSynchronizedProvider.StorageSynchronizedProviderData();
						// Test to see if the passed deviceId == volume Source or
						// replica Id
						if ((((String) borgSorceVolumeId.getId())
								.equalsIgnoreCase(volDeviceID))) {

							// Source volume.
							StorageVolume tempStgVol = borgSS
									.getStorageVolume(borgReplicaVolumeId);

							logger.debug("getStorageReplicas(SourceID) Start refreshFromArray for "+borgSS.getName());
							try {
								evaCD.getInstance("HPEVA_StorageVolume",
										tempStgVol);
							} catch (Exception ex) {
								logger.errorMessage("getStorageReplicas(SourceID) SAL Server Exception");
								logger.error(ex);
								return null;
							}
							
							replica = populateVolumeData(tempStgVol);
							syncData.setReplica(replica);

							
							populateStorageSyncDataProperties(borgSync,
										syncData);
							
							l.add(syncData);
							logger
									.debug("populateStorageSyncDataProperties completed inside the if condition. ");
						} else if ((((String) borgReplicaVolumeId.getId())
								.equalsIgnoreCase(volDeviceID))) {
							source = populateVolumeData(borgSS
									.getStorageVolume(borgSorceVolumeId));
							
							syncData.setSource(source);

							
							populateStorageSyncDataProperties(borgSync,
										syncData);
							
							l.add(syncData);
							logger
									.debug("populateStorageSyncDataProperties completed inside if else condition. ");
						}
						
					}
					
					logger
					.trace1("About to return Replica "+replica+", for the source:"+source);

				}
			}

		} catch (SystemElementNotFoundException e) {
			logger.errorMessage("Could not get storage replicas with deviceID=" + volDeviceID, e);
		}

		logger.trace2("Exiting the EVABridge.getStorageReplicas(String) function.");
		return (StorageSynchronizedProvider.StorageSynchronizedProviderData[]) (StorageSynchronizedProvider.StorageSynchronizedProviderData[]) l
				.toArray(new StorageSynchronizedProvider.StorageSynchronizedProviderData[l.size()]);
	}


	private void populateStorageSyncDataProperties(
			StorageSynchronized borgSync, StorageSynchronizedProvider.StorageSynchronizedProviderData syncData) {

		logger.trace2("Entering into EVABridge.populateStorageSyncDataProperties function.");
		if (borgSync == null || syncData == null) {
			logger
					.errorMessage("Failed to populate StorageSyncData properties as one of the input parameter passed to this function has null value.");
			return;
		}
		syncData.setCopyType(borgSync.getReplicaType().toString());
		syncData.setSyncState(borgSync.getSyncState().toString());
		
		syncData.setWhenSynced(borgSync.getSyncTime());
		syncData.setSyncMaintained(borgSync.isSyncMaintained());
		
		try {
			syncData.setResyncProgressValue(borgSync.getTransitionProgress(5)+"");
		} catch (SalServerException se) {
			logger
					.errorMessage("Could not get ResyncProgressValue." + se);
		}
		logger.trace2("Exiting the EVABridge.populateStorageSyncDataProperties function.");

	}

	
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySetsFromSALCache() {
		
		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);
					
					ConsistencySet borgCset = (ConsistencySet) borgSS
							.getConsistencySet(borgCsetID);

					try {
						l.add(populateConsistencySetData(borgCset));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySets() {

		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);
					
					ConsistencySet borgCset = (ConsistencySet) borgSS
							.getConsistencySet(borgCsetID);

					try {
						borgCset.refreshFromArray();
						l.add(populateConsistencySetData(borgCset));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}
	
	
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySetIDs() {

		ArrayList l = new ArrayList();
		
		System.currentTimeMillis();
		
		try {
			Collection c = getAllStorageSystems();
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();
				
				List Csets = borgSS.listConsistencySets();
				
				logger.errorMessage("borgSS.getName():"+borgSS.getName());
				logger.errorMessage("\nGetting consistencysets:"+Csets.size());
				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);

					try {
						logger.errorMessage("\nInside the packet formation:"+i);
						l.add(populateConsistencySetDataWithKeys(borgSS, borgCsetID));
					} catch (Exception e) {
						logger.error(e);
					}
				}
				System.currentTimeMillis();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		

		return (ConsistencySetProvider.StorageConsistencySetData[]) (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	
	
	public ConsistencySetProvider.StorageConsistencySetData[] getConsistencySets(
			String systemWWN) {
		ArrayList l = new ArrayList();
		

		try {

			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySets function....");
				return null;
			}

			List CSets = borgSS.listConsistencySets();

			if (CSets == null) {
				logger
						.errorMessage("Failed in getting the CSets list from SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySets function....");
				return null;

			}

			for (int i = 0; i < CSets.size(); i++) {
				StorageObjectId borgCsetID = (StorageObjectId) CSets.get(i);

				ConsistencySet borgCset = (ConsistencySet) borgSS
						.getConsistencySet(borgCsetID);

				if (borgCset == null) {
					logger
							.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
					logger
							.trace2("Exiting EVABridge.getConsistencySets function....");
					return null;
				}

				borgCset.refreshFromArray();

				l.add(populateConsistencySetData(borgCset));
			}
		} catch (SalServerException e) {
			logger.error(e);
			logger.trace2("Exiting EVABridge.getConsistencySets function....");
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
			logger.trace2("Exiting EVABridge.getConsistencySets function....");
		}

		logger.trace2("Exiting EVABridge.getConsistencySets function....");

		return (ConsistencySetProvider.StorageConsistencySetData[]) (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	
	

	public ConsistencySetProvider.StorageConsistencySetData[] getSourceConsistencySets() {
		logger.trace2("Entering into  getSourceConsistencySets");

		ArrayList l = new ArrayList();

		try {
			Collection c = getAllStorageSystems();

			if (c == null) {
				logger
						.errorMessage("Failed in getting the StorageSystem collection.");
				logger
						.trace2("Exiting EVABridge.getSourceConsistencySets function....");
				return null;
			}
			
			

			for (Iterator iterator = c.iterator(); iterator.hasNext();) {
				StorageSystem borgSS = (StorageSystem) iterator.next();

				List Csets = borgSS.listConsistencySets();

				if (Csets == null) {
					logger
							.errorMessage("Failed in getting the Csets list.");
					logger
							.trace2("Exiting EVABridge.getSourceConsistencySets function....");
					return null;
				}

				for (int i = 0; i < Csets.size(); i++) {
					StorageObjectId borgCsetID = (StorageObjectId) Csets.get(i);

					ConsistencySet borgCset = (ConsistencySet) borgSS
							.getConsistencySet(borgCsetID);

					if (borgCsetID == null) {
						logger
								.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
						logger
								.trace2("Exiting EVABridge.getSourceConsistencySets function....");
						return null;
					}

					if (borgCset.isSource()) {
						l.add(populateConsistencySetData(borgCset));
					}
				}
			}

		} catch (SystemElementNotFoundException e) {
			logger
					.trace2("Exiting getSourceConsistencySets...SystemElementNotFoundException");
			logger.error(e);
		}

		logger.trace2("Exiting getSourceConsistencySets function...");

		return (ConsistencySetProvider.StorageConsistencySetData[]) (ConsistencySetProvider.StorageConsistencySetData[]) l
				.toArray(new ConsistencySetProvider.StorageConsistencySetData[l
						.size()]);
	}

	StorageVolumeProvider.StorageVolumeData[] getAllVolumesInConsistencyset(String systemWWN, String cSetID) {
		ArrayList l = new ArrayList();

		logger
				.trace2("Entering into  getAllVolumesInConsistencyset, systemWWN=" + systemWWN + ", CsetID=" + cSetID);

		try {

			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}
			
			String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
			
			if (strStorageObjectID == null){
				logger.errorMessage("strStorageObjectID of CS is null.");
				return null;
			}

			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "", 
					borgSS.getStorageSystemId(), null);

			if (borgCsetID == null) {
				logger
						.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			ConsistencySet borgCset;

			borgCset = (ConsistencySet) borgSS.getConsistencySet(borgCsetID);

			if (borgCset == null) {
				logger
						.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			List vols = borgCset.listMembers();

			if (vols == null) {
				logger
						.errorMessage("Failed in geting the list of volumes from SAL ConsistencySet handle");
				logger
						.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
				return null;
			}

			for (int i = 0; i < vols.size(); i++) {
				StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);

				StorageVolume borgVol;

				borgVol = (StorageVolume) borgSS.getStorageVolume(borgVolID);

				if (borgVol == null) {
					logger
							.errorMessage("Failed in geting the borgVol from SAL interface.");
					logger
							.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");
					return null;
				}

				l.add(populateVolumeData(borgVol));
			}
		} catch (SalServerException e) {
			logger
					.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....SalServerException");
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger
					.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....SystemElementNotFoundException");
			logger.error(e);
		}

		logger
				.trace2("Exiting EVABridge.getAllVolumesInConsistencyset function....");

		return (StorageVolumeProvider.StorageVolumeData[]) (StorageVolumeProvider.StorageVolumeData[]) l
				.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
	}

	StorageVolumeProvider.StorageVolumeData[] getAllRemoteVolumesInConsistencyset(String systemWWN, String cSetID) {
		logger
				.trace2("Entering into getAllRemoteVolumesInConsistencyset, systemWWN=" + systemWWN + ", CsetID=" + cSetID);
		ArrayList l = new ArrayList();

		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			String strStorageObjectID = getStorageObjectIDFromHexUid(cSetID);
			
			if (strStorageObjectID == null){
				logger.errorMessage("strStorageObjectID of CS is null.");
				return null;
			}
			
			
			StorageObjectId borgCsetID = new StorageObjectId(strStorageObjectID, "", "",
					borgSS.getStorageSystemId(), null);

			if (borgCsetID == null) {
				logger
						.errorMessage("Failed in getting the borgCsetID handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			ConsistencySet borgCset = null;

			borgCset = (ConsistencySet) borgSS.getConsistencySet(borgCsetID);

			if (borgCset == null) {
				logger
						.errorMessage("Failed in geting the borgCset from SAL StorageSystem handle");
				logger
						.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
				return null;
			}

			borgCset.canDoFullCopy();

			StorageSystem remoteBorgSS;

			List vols = borgCset.listRemoteMembers();

			for (int i = 0; i < vols.size(); i++) {

				StorageVolumeId borgVolID = (StorageVolumeId) vols.get(i);

				remoteBorgSS = getBorgStorageSystemByWWN(new String(borgVolID
						.getStorageSystemId().getWwn().toString()));

				if (remoteBorgSS == null) {
					logger
							.errorMessage("Failed in geting the handle to remote SAL StorageSystem");
					logger
							.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
					return null;
				}
				StorageVolume borgVol;

				borgVol = (StorageVolume) remoteBorgSS
						.getStorageVolume(borgVolID);

				if (borgVol == null) {
					logger
							.errorMessage("Failed in geting the borgVol from SAL's remote storage system.");
					logger
							.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");
					return null;
				}

				l.add(populateVolumeData(borgVol));
			}
		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}

		logger
				.trace2("Exiting EVABridge.getAllRemoteVolumesInConsistencyset function....");

		return (StorageVolumeProvider.StorageVolumeData[]) (StorageVolumeProvider.StorageVolumeData[]) l
				.toArray(new StorageVolumeProvider.StorageVolumeData[l.size()]);
	}

	

	protected ConsistencySetProvider.StorageConsistencySetData getConsistencySetOfStorageVolume(
			String systemWWN, String deviceID) {
		logger
				.trace2("Entering into  getConsistencySetOfStorageVolume, systemWWN="
						+ systemWWN + ",deviceID=" + deviceID);
		try {
			StorageSystem borgSS = getBorgStorageSystemByWWN(systemWWN);

			if (borgSS == null) {
				logger
						.errorMessage("Failed in geting the handle to SAL StorageSystem");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			List csIds = borgSS.listConsistencySets();

			if (csIds == null) {
				logger
						.errorMessage("Failed in geting the consistencysetIDs through teh SAL StorageSystem handle..");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			Iterator csIt = csIds.iterator();
			StorageVolumeId theStorageVolumeId = new StorageVolumeId (deviceID, "", "",
					borgSS.getStorageSystemId(), null,null,null);

			if (theStorageVolumeId == null) {
				logger
						.errorMessage("Failed in geting the theStorageVolumeId from SAL.");
				logger
						.trace2("Exiting EVABridge.getConsistencySetOfStorageVolume function....");
				return null;
			}

			// Return the first consistency set that has the volume as a member
			while (csIt.hasNext()) {
				ConsistencySet cs = borgSS
						.getConsistencySet((StorageObjectId) csIt.next());
				List members = cs.listMembers();

				Iterator mit = members.iterator();
				while (mit.hasNext()) {
					StorageVolumeId memId = (StorageVolumeId) mit.next();
					if (memId.equals(theStorageVolumeId))
						return populateConsistencySetData(cs);
				}
			}

		} catch (SalServerException e) {
			logger.error(e);
		} catch (SystemElementNotFoundException e) {
			logger.error(e);
		}
		logger.trace2("Exiting into  getConsistencySetOfStorageVolume function...");
		return null;
	}

	
}
