package com.hp.nss.storage;

import com.hp.nss.sal.BasePresentationTargetSet;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.util.WWN64;

import java.util.List;

/**
 * A storage system (an EVA array) as SAL hands it out.
 * <br>
 * The list... methods return Lists of ids; the get... methods return the
 * object of an id, and throw SystemElementNotFoundException when the system
 * holds no such object. Changes are made on the array and are seen by the
 * next call.
 */
public interface StorageSystem
{
  StorageSystemId getStorageSystemId ();

  /** Same as getStorageSystemId(). */
  StorageSystemId getIdentifier ();

  String getName ();

  WWN64 getWwn ();

  StorageSystemStateEnum getState ();

  /**
   * The system's properties as Command View reports them: an XML document
   * (one top element) whose element names EVABridge reads, the controllers
   * among them (controllers/controller, each with its hostports and deviceports).
   */
  String getAdditionalInfo ();

  String getComments ();

  void setComments ( String comments )
    throws SalServerException;

  /** How the system's management server (Command View) is reached. */
  AccessPoint getAccessPoint ();

  /** Re-reads the system's state from the array (EVACacheDriver calls refresh(false, true)). */
  void refresh ( boolean full, boolean wait )
    throws SalServerException;

  // ------------------------- pools (disk groups) ---------------------------

  /** StoragePoolIds, the disks in no group ("Ungrouped Disks") among them, if the array shows them as one. */
  List listStoragePools ();

  StoragePool getStoragePool ( StoragePoolId id )
    throws SystemElementNotFoundException;

  /** Makes a disk group of numDisks ungrouped disks; occupancyAlarm in percent. */
  StoragePoolId createEvaStoragePool ( String name,
                                       int numDisks,
                                       EvaStoragePoolSparePolicyEnum sparePolicy,
                                       EvaStoragePoolDiskTypeEnum diskType,
                                       int occupancyAlarm,
                                       String comments )
    throws SalServerException;

  void deleteStoragePool ( StoragePoolId id )
    throws SalServerException, SystemElementNotFoundException;

  // ------------------------- disks, cabinets, folders ----------------------

  /** StorageDiskDriveIds. */
  List listStorageDiskDrives ();

  StorageDiskDrive getStorageDiskDrive ( StorageDiskDriveId id )
    throws SystemElementNotFoundException;

  /** StorageCabinetIds. */
  List listStorageCabinets ();

  StorageCabinet getStorageCabinet ( StorageCabinetId id )
    throws SystemElementNotFoundException;

  /** FolderIds of the top folders ("Virtual Disks", ...). */
  List listRootFolders ();

  Folder getFolder ( FolderId id )
    throws SystemElementNotFoundException;

  // ------------------------- volumes (virtual disks) -----------------------

  /** StorageVolumeIds. */
  List listStorageVolumes ();

  StorageVolume getStorageVolume ( StorageVolumeId id )
    throws SystemElementNotFoundException;

  /**
   * Makes a virtual disk of sizeMB megabytes in a pool, in folder (the
   * "Virtual Disks" root if null); refuses a size beyond the pool's free space.
   */
  StorageVolumeId createStorageVolume ( long sizeMB,
                                        StorageVolumeType type,
                                        RaidLevel raid,
                                        String name,
                                        StoragePoolId poolId,
                                        FolderId folder,
                                        boolean waitForCompletion )
    throws SalServerException, SystemElementNotFoundException;

  void deleteStorageVolume ( StorageVolumeId id )
    throws SalServerException, SystemElementNotFoundException;

  // ------------------------- hosts and presentations -----------------------

  /** PresentationTargetIds (the hosts). */
  List listPresentationTargetIds ();

  /** The host of that id. */
  PresentationTargetSet getPresentationTarget ( PresentationTargetId id )
    throws SystemElementNotFoundException;

  /** Makes a host with the target's name and ports; returns its id. */
  PresentationTargetId createPresentationTarget ( BasePresentationTargetSet target )
    throws SalServerException;

  void deletePresentationTarget ( PresentationTargetId id )
    throws SalServerException, SystemElementNotFoundException;

  /** PresentationIds. */
  List listPresentationIds ();

  Presentation getPresentation ( PresentationId id )
    throws SystemElementNotFoundException;

  // ------------------------- local replication -----------------------------

  /** StorageSynchronizedIds of all replication pairs. */
  List listStorageSynchronized ();

  /** StorageSynchronizedIds of the pairs from source to target. */
  List listStorageSynchronizedIds ( StorageVolumeId source, StorageVolumeId target );

  StorageSynchronized getStorageSynchronized ( StorageSynchronizedId id )
    throws SystemElementNotFoundException;

  /** Makes a replica of source (snapshot, snapclone, mirrorclone) named name in a pool. */
  StorageSynchronizedId createReplica ( StorageVolumeId source,
                                        StoragePoolId poolId,
                                        String name,
                                        CopyType type,
                                        RaidLevel raid,
                                        boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException;

  /** Makes target (a container) a replica of source. */
  StorageSynchronizedId createReplica ( StorageVolumeId source,
                                        StorageVolumeId target,
                                        CopyType type,
                                        boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException;

  /**
   * Attaches each target (a container) to its source as a replica of its
   * copy type; returns a StorageSynchronizedId per pair, null for a pair
   * that failed.
   */
  List multipleReplicateToContainer ( List sources,
                                      List targets,
                                      List copyTypes,
                                      Boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException;

  /**
   * Applies op to the mirrorclones of the given StorageVolumeIds; returns
   * XML with a statuscode element per volume.
   */
  String multipleMirrorOperator ( List volumeIds, MirrorMOpEnum op, boolean validateOnly )
    throws SalServerException;

  // ------------------------- remote replication (DR groups) ----------------

  /** StorageObjectIds of the DR groups. */
  List listConsistencySets ();

  ConsistencySet getConsistencySet ( StorageObjectId id )
    throws SystemElementNotFoundException;

  /**
   * Makes DR group name with source as its first member, copied to a new
   * volume remoteVolumeName in remotePoolId of the remote system; returns the
   * pair of DR groups (source: this group, target: the remote one).
   * logSize is the log disk's size as EVABridge computes it (the requested
   * size times 2048); 0: the array chooses.
   */
  StorageSynchronizedId createReplica ( String name,
                                        StorageVolumeId source,
                                        StorageSystemId remoteSystemId,
                                        StoragePoolId remotePoolId,
                                        String remoteVolumeName,
                                        RaidLevel raid,
                                        CopyType type,
                                        StoragePoolId logDiskGroupId,
                                        String comments,
                                        long logSize,
                                        PreferredPortEnum preferredPort,
                                        boolean linkDownAutoSuspend )
    throws SalServerException, SystemElementNotFoundException;

  void deleteConsistencySet ( StorageObjectId id, boolean deleteRemote )
    throws SalServerException, SystemElementNotFoundException;

  /** Fails over the DR groups of the given StorageObjectIds. */
  void multipleFailover ( List consistencySetIds )
    throws SalServerException;

  /** Fails over the DR groups of the given StorageObjectIds, suspending them. */
  void multipleFailoverForcedSuspend ( List consistencySetIds )
    throws SalServerException;
}
