package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;

import java.util.List;

/**
 * A DR group: volumes copied together to a remote storage system. Its
 * additional info gives its mode, write mode, log, links (linkscells/link), ...
 */
public interface ConsistencySet
  extends StorageObject
{
  /** Whether this is the source (not the destination) group of its pair. */
  boolean isSource ();

  /** StorageVolumeIds of the members here. */
  List listMembers ();

  /** StorageVolumeIds of the members' copies on the remote system. */
  List listRemoteMembers ();

  /** StorageSynchronizedIds of the group pairs this group is source and/or destination of. */
  List listStorageSynchronized ( boolean asSource, boolean asDestination );

  /** Adds a member, copied to a new volume remoteName in remotePoolId. */
  void addMember ( StorageVolumeId volumeId, StoragePoolId remotePoolId, String remoteName )
    throws SalServerException;

  /** Adds a member, copied at the given redundancy. */
  void addMember ( StorageVolumeId volumeId, StoragePoolId remotePoolId, String remoteName, RaidLevel raid )
    throws SalServerException;

  /** Removes a member, keeping its remote copy. */
  void removeMember ( StorageVolumeId volumeId )
    throws SalServerException;

  /** Removes a member and deletes its remote copy. */
  void removeMemberDeleteReplica ( StorageVolumeId volumeId )
    throws SalServerException;

  void setSourceMode ( ConsistencySetSourceMode mode )
    throws SalServerException;

  boolean canDoFullCopy ();

  void doFullCopy ()
    throws SalServerException;

  void failover ()
    throws SalServerException;
}
