/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A presentation of a virtual disk to a host of a simulated array, at a LUN.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.storage.Presentation;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.StorageObjectId;

public class BorgHostPresentation
  extends BorgObject
  implements Presentation
{
  BorgHostPresentation ( BorgStorageSystem system, String id, BorgStorageVolume volume,
                         BorgHostComputerSystem host, int lun )
  {
    super ( system, id, host.getName() + ":" + lun );
    myVolume = volume;
    myHost = host;
    myLun = lun;
  }

  PresentationId getPresentationId ()
  {
    return new PresentationId ( myId, myHost.getName() + ":" + myLun, mySystem.getStorageSystemId(),
                                myVolume.getStorageVolumeId(), myHost.getPresentationTargetId() );
  }

  public int getLunNumber ()
  {
    return myLun;
  }

  public StorageObjectId getPresentedObjectId ()
  {
    return myVolume.getStorageVolumeId();
  }

  public PresentationTargetId getPresentedToTargetId ()
  {
    return myHost.getPresentationTargetId();
  }

  final BorgStorageVolume myVolume;
  final BorgHostComputerSystem myHost;
  final int myLun;
}
