package com.hp.nss.storage;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.util.WWN128;

import java.util.List;

/**
 * A storage volume (an EVA virtual disk). Its additional info gives its
 * redundancy, capacities, cache settings, type (virtualdisktype), ...
 */
public interface StorageVolume
  extends StorageObject
{
  StorageVolumeId getStorageVolumeId ();

  /** Same as getStorageVolumeId(). */
  StorageVolumeId getIdentifier ();

  /** The pool (disk group) the volume is in. */
  StoragePoolId getStoragePoolId ();

  /** The LUN WWN. */
  WWN128 getWwn ();

  void setWwn ( WWN128 wwn )
    throws SalServerException;

  void setName ( String name )
    throws SalServerException;

  String getComments ();

  void setComments ( String comments )
    throws SalServerException;

  /** Resizes the volume to sizeGB gigabytes; refuses growth beyond the pool's free space. */
  void setSize ( long sizeGB )
    throws SalServerException;

  /** Sets one of the volume's modes (cache policies, preferred path). */
  void setMode ( StorageVolumeMode mode )
    throws SalServerException;

  /** READ write-protects the volume, READ_WRITE lifts that. */
  void setLunAccess ( LunAccessEnum access )
    throws SalServerException;

  void setOSUnitID ( String osUnitId )
    throws SalServerException;

  void changeType ( StorageVolumeType type )
    throws SalServerException;

  /** PresentationIds of the volume's presentations. */
  List listPresentationIds ();

  /** StorageVolumeIds of the volume's remote copies (DR group destinations), on their own systems. */
  List getRemoteStorageVolumeIds ();
}
