/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A disk drive of a simulated array: in a disk group or ungrouped.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.storage.StorageDiskDrive;
import com.hp.nss.storage.StorageDiskDriveId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.util.WWN64;

import java.util.List;
import java.util.Map;

public class BorgStorageDiskDrive
  extends BorgObject
  implements StorageDiskDrive
{
  BorgStorageDiskDrive ( BorgStorageSystem system, String id, Map attrs )
  {
    super ( system, id, (String)attrs.get ( "name" ) );
    myAttrs = attrs;
    myType = (String)attrs.get ( "type" );
    myCapacityGB = Long.parseLong ( (String)attrs.get ( "capacitygb" ) );
    if ( !attrs.containsKey ( "operationalstate" ) )
      attrs.put ( "operationalstate", "good" );
  }

  public StorageDiskDriveId getStorageDiskDriveId ()
  {
    return new StorageDiskDriveId ( myId, myName, new WWN64 ( (String)myAttrs.get ( "wwn" ) ),
                                    mySystem.getStorageSystemId(), null, null );
  }

  public StorageObjectId getStorageObjectId ()
  {
    return getStorageDiskDriveId();
  }

  public StoragePoolId getStoragePoolId ()
  {
    synchronized ( LOCK )
    {
      return myPool == null ? mySystem.myUngroupedId : myPool.getStoragePoolId();
    }
  }

  public long getCapacity ()
  {
    return myCapacityGB * 1024;
  }

  public String getState ()
  {
    Object s = myAttrs.get ( "operationalstate" );
    return "good".equals ( s ) ? "OK" : "failed".equals ( s ) ? "Error" : "Degraded";
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      String group = myPool == null ? BorgStorageSystem.UNGROUPED : myPool.getName();
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myId );
      el ( sb, "objectname", "\\Disk Groups\\" + group + "\\" + myName );
      el ( sb, "diskgroupname", group );
      el ( sb, "operationalstate", myAttrs.get ( "operationalstate" ) );
      el ( sb, "manufacturer", myAttrs.get ( "manufacturer" ) );
      el ( sb, "modelnumber", myAttrs.get ( "modelnumber" ) );
      el ( sb, "firmwareversion", myAttrs.get ( "firmwareversion" ) );
      el ( sb, "serialnumber", myAttrs.get ( "serialnumber" ) );
      el ( sb, "nodewwid", myAttrs.get ( "wwn" ) );
      el ( sb, "storagecellname", mySystem.getName() );
      el ( sb, "shelfnumber", myAttrs.get ( "enclosure" ) );
      el ( sb, "diskbaynumber", myAttrs.get ( "bay" ) );
      el ( sb, "formattedcapacity", myCapacityGB );
      // the disk's share of its group's allocated space, in units of 2 KB (as DiskDriveProvider reads it)
      el ( sb, "occupancy", myPool == null ? 0
           : (long)(myCapacityGB * (double)BorgStorageSystem.GB * myPool.usedBytes() / myPool.rawBytes()) / 2048 );
      el ( sb, "diskdrivetype", myType );
      el ( sb, "disktype", "online".equals ( myType ) ? "fibre_channel" : "fata" );
      List loops = mySystem.loopNames();
      String pair = loops.isEmpty() ? "" : ((String)loops.get ( 0 )).substring ( 0, ((String)loops.get ( 0 )).length() - 1 );
      el ( sb, "looppair", pair );
      sb.append ( "<loops>" );
      for ( int i = 0; i < loops.size(); i++ )
        if ( ((String)loops.get ( i )).startsWith ( pair ) )
        {
          sb.append ( "<loop>" );
          el ( sb, "loopname", ((String)loops.get ( i )).substring ( pair.length() ) );
          sb.append ( "</loop>" );
        }
      return sb.append ( "</loops></object>" ).toString();
    }
  }

  final Map myAttrs;
  final String myType;
  final long myCapacityGB;
  BorgStoragePool myPool;
}
