/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A disk group of a simulated array: its disks give its capacity (less the spare reserve of its
 * spare policy), its virtual disks use it up at their redundancy's cost.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;

import java.util.ArrayList;
import java.util.List;

public class BorgStoragePool
  extends BorgObject
  implements StoragePool
{
  BorgStoragePool ( BorgStorageSystem system, String id, String name, String diskType,
                    EvaStoragePoolSparePolicyEnum sparePolicy, int occupancyAlarm )
  {
    super ( system, id, name );
    myDiskType = diskType;
    mySparePolicy = sparePolicy;
    myOccupancyAlarm = occupancyAlarm;
  }

  public StoragePoolId getStoragePoolId ()
  {
    return new StoragePoolId ( myId, myName, mySystem.getStorageSystemId() );
  }

  public StoragePoolId getIdentifier ()
  {
    return getStoragePoolId();
  }

  public StorageObjectId getStorageObjectId ()
  {
    return getStoragePoolId();
  }

  public void setName ( String name )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      BorgStorageSystem.checkName ( mySystem.myPools, name, this, NAME_IN_USE );
      myName = name;
    }
  }

  public void setComments ( String comments )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      super.setComments ( comments );
    }
  }

  public int getOccupancyAlarm ()
  {
    return myOccupancyAlarm;
  }

  public List listStorageDiskDrives ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myDisks.size(); i++ )
        l.add ( ((BorgStorageDiskDrive)myDisks.get ( i )).getStorageDiskDriveId() );
      return l;
    }
  }

  public List listStorageVolumes ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      List vols = volumes();
      for ( int i = 0; i < vols.size(); i++ )
        l.add ( ((BorgStorageVolume)vols.get ( i )).getStorageVolumeId() );
      return l;
    }
  }

  public void expand ( int numDisks )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      List free = mySystem.ungroupedDisks ( myDiskType );
      if ( numDisks < 1 || numDisks > free.size() )
        throw fail ( "Cannot add " + numDisks + " " + myDiskType + " disks to disk group " + myName +
                     ": " + free.size() + " ungrouped", CV_ERROR );
      for ( int i = 0; i < numDisks; i++ )
      {
        BorgStorageDiskDrive d = (BorgStorageDiskDrive)free.get ( i );
        d.myPool = this;
        myDisks.add ( d );
      }
    }
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      long total = totalBytes(), used = usedBytes(), free = total - used;
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myId );
      el ( sb, "objectname", "\\Disk Groups\\" + myName );
      el ( sb, "diskgroupname", myName );
      el ( sb, "operationalstate", used * 100 >= (long)myOccupancyAlarm * total ? "attention" : "good" );
      el ( sb, "totalstoragespacegb", BorgStorageSystem.gb ( rawBytes() ) ); // as CV shows it: the spare reserve is only kept out of what is free
      el ( sb, "usedstoragespacegb", BorgStorageSystem.gb ( used ) );
      el ( sb, "vraid0storagespacegb", free / BorgStorageSystem.GB );
      el ( sb, "vraid1storagespacegb", free / 2 / BorgStorageSystem.GB );
      el ( sb, "vraid5storagespacegb", free * 4 / 5 / BorgStorageSystem.GB );
      el ( sb, "diskdrivetype", myDiskType );
      el ( sb, "totaldisks", myDisks.size() );
      el ( sb, "requestedsparepolicy", mySparePolicy.toString().toLowerCase() );
      el ( sb, "currentsparepolicy", mySparePolicy.toString().toLowerCase() );
      el ( sb, "occupancyalarmlevel", myOccupancyAlarm );
      return sb.append ( "</object>" ).toString();
    }
  }

  /** The virtual disks in the group. */
  List volumes ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < mySystem.myVolumes.size(); i++ )
      if ( ((BorgStorageVolume)mySystem.myVolumes.get ( i )).myPool == this )
        l.add ( mySystem.myVolumes.get ( i ) );
    return l;
  }

  /** The disks' capacity. */
  long rawBytes ()
  {
    long raw = 0;
    for ( int i = 0; i < myDisks.size(); i++ )
      raw += ((BorgStorageDiskDrive)myDisks.get ( i )).myCapacityGB * BorgStorageSystem.GB;
    return raw;
  }

  /** The usable capacity: the disks' less the spare reserve (twice the largest disk per level of the policy). */
  long totalBytes ()
  {
    long largest = 0;
    for ( int i = 0; i < myDisks.size(); i++ )
      largest = Math.max ( largest, ((BorgStorageDiskDrive)myDisks.get ( i )).myCapacityGB );
    int levels = mySparePolicy == EvaStoragePoolSparePolicyEnum.DOUBLE ? 2
                 : mySparePolicy == EvaStoragePoolSparePolicyEnum.SINGLE ? 1 : 0;
    return rawBytes() - 2 * levels * largest * BorgStorageSystem.GB;
  }

  /** The capacity the virtual disks take up, each at its redundancy's cost. */
  long usedBytes ()
  {
    long used = 0;
    List vols = volumes();
    for ( int i = 0; i < vols.size(); i++ )
      used += ((BorgStorageVolume)vols.get ( i )).rawBytes();
    return used;
  }

  /** Refuses to take up bytes more than the group has free. */
  void checkRoom ( long bytes, String what )
    throws SalServerException
  {
    long free = totalBytes() - usedBytes();
    if ( bytes > free )
      throw fail ( "Not enough free space in disk group " + myName + " for " + what + ": needs " +
                   BorgStorageSystem.gb ( bytes ) + " GB, " + BorgStorageSystem.gb ( free ) + " GB free",
                   CV_ERROR );
  }

  final String myDiskType;
  final EvaStoragePoolSparePolicyEnum mySparePolicy;
  final int myOccupancyAlarm;
  final List myDisks = new ArrayList();
}
