/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A virtual disk of a simulated array (original, container, snapshot or mirrorclone): its size
 * and redundancy take up its disk group's space; it is presented to hosts at LUNs.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeMode;
import com.hp.nss.storage.StorageVolumeType;
import com.hp.nss.storage.SyncStateEnum;
import com.hp.nss.util.WWN128;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BorgStorageVolume
  extends BorgObject
  implements StorageVolume
{
  BorgStorageVolume ( BorgStorageSystem system, String id, String name, BorgStoragePool pool, long sizeGB,
                      String raid, String vdiskType, WWN128 wwn, BorgFolder folder )
  {
    super ( system, id, name );
    myPool = pool;
    mySizeGB = sizeGB;
    myRaid = raid;
    myVdiskType = vdiskType;
    myWwn = wwn;
    myFolder = folder;
    myCreated = now();
  }

  static String now ()
  {
    return new SimpleDateFormat ( "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH ).format ( new Date() );
  }

  public StorageVolumeId getStorageVolumeId ()
  {
    return new StorageVolumeId ( myId, myName, "", mySystem.getStorageSystemId(), null, null, null );
  }

  public StorageVolumeId getIdentifier ()
  {
    return getStorageVolumeId();
  }

  public StorageObjectId getStorageObjectId ()
  {
    return getStorageVolumeId();
  }

  public StoragePoolId getStoragePoolId ()
  {
    synchronized ( LOCK )
    {
      return myPool.getStoragePoolId();
    }
  }

  public WWN128 getWwn ()
  {
    return myWwn;
  }

  public void setWwn ( WWN128 wwn )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      for ( int i = 0; i < mySystem.myVolumes.size(); i++ )
        if ( mySystem.myVolumes.get ( i ) != this && ((BorgStorageVolume)mySystem.myVolumes.get ( i )).myWwn.equals ( wwn ) )
          throw fail ( "WWN " + wwn + " is already in use", CV_ERROR );
      myWwn = wwn;
    }
  }

  public void setName ( String name )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      BorgStorageSystem.checkName ( mySystem.myVolumes, name, this, CANNOT_SET_NAME );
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

  public void setSize ( long sizeGB )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      if ( !myVdiskType.equals ( "original" ) )
        throw fail ( "Only an original virtual disk can be resized: " + myName + " is a " + myVdiskType,
                     NOT_AVAILABLE_NOW );
      if ( myDrGroup != null )
        throw fail ( myName + " is a member of DR group " + myDrGroup.getName(), NOT_AVAILABLE_NOW );
      if ( hasReplicas() )
        throw fail ( myName + " has replicas (snapshots or a mirrorclone)", NOT_AVAILABLE_NOW );
      if ( sizeGB < 1 || sizeGB > BorgStorageSystem.MAX_VDISK_GB )
        throw fail ( "Virtual disk size must be 1.." + BorgStorageSystem.MAX_VDISK_GB + " GB: " + sizeGB, CV_ERROR );
      long before = rawBytes(), old = mySizeGB;
      mySizeGB = sizeGB;
      try
      {
        myPool.checkRoom ( rawBytes() - before, myName + " at " + sizeGB + " GB" );
      }
      catch ( SalServerException e )
      {
        mySizeGB = old;
        throw e;
      }
    }
  }

  public void setMode ( StorageVolumeMode mode )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      String m = mode.toString();
      if ( m.startsWith ( "READ_CACHE_" ) )
        myReadCache = mode == StorageVolumeMode.READ_CACHE_ENABLED ? "enable" : "disable";
      else if ( m.startsWith ( "WRITE_CACHE_" ) )
        myWriteCache = mode == StorageVolumeMode.WRITE_CACHE_ENABLED ? "writeback" : "writethrough";
      else if ( m.startsWith ( "MIRROR_CACHE_" ) )
        myMirrorCache = mode == StorageVolumeMode.MIRROR_CACHE_MIRRORED ? "mirrored" : "notmirrored";
      else
        myPreferredPath = mode == StorageVolumeMode.PREFERRED_PATH_NONE ? "no_preference"
                          : m.substring ( "PREFERRED_PATH_".length() ).toLowerCase();
    }
  }

  public void setLunAccess ( LunAccessEnum access )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      if ( access != LunAccessEnum.READ && access != LunAccessEnum.READ_WRITE )
        throw fail ( "A virtual disk is read-only or read-write, not " + access, CV_ERROR );
      myWriteProtect = access == LunAccessEnum.READ ? "enable" : "disable";
    }
  }

  public void setOSUnitID ( String osUnitId )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      try
      {
        if ( Integer.parseInt ( osUnitId.trim() ) < 0 )
          throw new NumberFormatException();
      }
      catch ( RuntimeException e )
      {
        throw fail ( "The OS unit ID is a number from 0: " + osUnitId, CV_ERROR );
      }
      myOsUnitId = osUnitId.trim();
    }
  }

  public void changeType ( StorageVolumeType type )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      String to = type == StorageVolumeType.EVA_CONTAINER ? "container" : "original";
      if ( to.equals ( myVdiskType ) )
        return;
      if ( !"container".equals ( to ) || !"original".equals ( myVdiskType ) )
        throw fail ( "A " + myVdiskType + " cannot become a " + to, NOT_AVAILABLE_NOW );
      if ( !presentations().isEmpty() || myDrGroup != null || hasReplicas() || isReplica() )
        throw fail ( myName + " is presented, in a DR group or in a replication pair", NOT_AVAILABLE_NOW );
      myVdiskType = to;
    }
  }

  public List listPresentationIds ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      List pres = presentations();
      for ( int i = 0; i < pres.size(); i++ )
        l.add ( ((BorgHostPresentation)pres.get ( i )).getPresentationId() );
      return l;
    }
  }

  public List getRemoteStorageVolumeIds ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      if ( myDrPartner != null )
        l.add ( myDrPartner.getStorageVolumeId() );
      return l;
    }
  }

  /**
   * Presents the virtual disk to each host at lun (0: the lowest LUN free on the host);
   * returns the id of the (first) presentation made.
   */
  public PresentationId present ( List targets, int lun, LunAccessEnum access )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      if ( myVdiskType.equals ( "container" ) )
        throw fail ( "A container cannot be presented: " + myName, NOT_AVAILABLE_NOW );
      if ( lun < 0 || lun > 255 )
        throw fail ( "LUN must be 1..255 (0: any free): " + lun, CV_ERROR );
      List hosts = new ArrayList();
      List luns = new ArrayList();
      for ( int i = 0; i < targets.size(); i++ )
      {
        BorgHostComputerSystem host;
        try
        {
          host = (BorgHostComputerSystem)BorgStorageSystem.byId ( mySystem.myHosts, (PresentationTargetId)targets.get ( i ), "host" );
        }
        catch ( Exception e )
        {
          throw fail ( e.getMessage(), CV_ERROR );
        }
        List used = new ArrayList();
        for ( int j = 0; j < mySystem.myPresentations.size(); j++ )
        {
          BorgHostPresentation p = (BorgHostPresentation)mySystem.myPresentations.get ( j );
          if ( p.myHost == host && p.myVolume == this )
            throw fail ( myName + " is already presented to " + host.getName(), CV_ERROR );
          if ( p.myHost == host )
            used.add ( Integer.valueOf ( p.myLun ) );
        }
        int l = lun;
        while ( l == 0 || (lun == 0 && used.contains ( Integer.valueOf ( l ) )) )
          l++;
        if ( l > 255 || used.contains ( Integer.valueOf ( l ) ) )
          throw fail ( "LUN " + l + " is not free on host " + host.getName(), CV_ERROR );
        hosts.add ( host );
        luns.add ( Integer.valueOf ( l ) );
      }
      BorgHostPresentation first = null;
      for ( int i = 0; i < hosts.size(); i++ )
      {
        BorgHostPresentation p = new BorgHostPresentation ( mySystem, mySystem.newId ( 8 ), this,
            (BorgHostComputerSystem)hosts.get ( i ), ((Integer)luns.get ( i )).intValue() );
        mySystem.myPresentations.add ( p );
        if ( first == null )
          first = p;
      }
      return first == null ? null : first.getPresentationId();
    }
  }

  /** Unpresents the virtual disk from the hosts of the given PresentationIds. */
  public void removePresentions ( List presentationIds )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      List gone = new ArrayList();
      for ( int i = 0; i < presentationIds.size(); i++ )
      {
        PresentationId id = (PresentationId)presentationIds.get ( i );
        Object p = null;
        try
        {
          p = BorgStorageSystem.byId ( presentations(), id, "presentation" );
        }
        catch ( Exception e )
        {
          throw fail ( "No presentation " + id + " of " + myName, CV_ERROR );
        }
        gone.add ( p );
      }
      mySystem.myPresentations.removeAll ( gone );
    }
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      BorgStorageSynchronized pair = replicaPair();
      String path = myFolder.path() + "\\" + myName;
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myId );
      el ( sb, "objectname", path + "\\ACTIVE" );
      el ( sb, "objectparentuid", myFolder.myId );
      el ( sb, "familyname", myName );
      el ( sb, "partitionname", pair == null ? myName : pair.mySource.getName() );
      el ( sb, "wwlunid", myWwn );
      // The state is always reported as good and, at 334, the copy as 100% complete in this stub,
      // whereas a real array reports the virtual disk's actual state and the progress of a copy
      // that is still being made.
      el ( sb, "operationalstate", "good" );
      el ( sb, "operationalstatedetail", "none" );
      el ( sb, "diskgroupname", myPool.getName() );
      el ( sb, "redundancy", myRaid );
      el ( sb, "virtualdisktype", myVdiskType );
      el ( sb, "requestedcapacity", mySizeGB );
      el ( sb, "allocatedcapacity", allocatedBlocks() / 2097152 );
      el ( sb, "allocatedcapacityblocks", allocatedBlocks() );
      el ( sb, "writecache", myWriteCache );
      el ( sb, "readcache", myReadCache );
      el ( sb, "mirrorcache", myMirrorCache );
      el ( sb, "writeprotect", myWriteProtect );
      el ( sb, "osunitid", myOsUnitId );
      el ( sb, "preferredpath", myPreferredPath );
      el ( sb, "copystate", pair == null ? "normal"
                            : pair.mySyncState == SyncStateEnum.FRACTURED ? "fractured" : "normal" );
      el ( sb, "copystatecomplete", 100 );
      el ( sb, "drgroupname", myDrGroup == null ? "" : myDrGroup.getName() );
      el ( sb, "creationdatetime", myCreated );
      el ( sb, "comments", myComments );
      return sb.append ( "</object>" ).toString();
    }
  }

  /** The blocks (512 bytes) allocated: none yet for a space-efficient snapshot. */
  long allocatedBlocks ()
  {
    // A space-efficient snapshot always stays at 0 blocks in this stub, so it never takes disk
    // group space; on a real array its allocation grows as the source is written.
    return myVdiskType.equals ( "demand_allocated_snapshot" ) ? 0 : mySizeGB * 2097152;
  }

  /** The disk group space taken: the allocated bytes at the redundancy's cost (vraid1 x2, vraid5 x5/4). */
  long rawBytes ()
  {
    long bytes = allocatedBlocks() * 512;
    return "vraid1".equals ( myRaid ) ? 2 * bytes : "vraid5".equals ( myRaid ) ? bytes * 5 / 4 : bytes;
  }

  List presentations ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < mySystem.myPresentations.size(); i++ )
      if ( ((BorgHostPresentation)mySystem.myPresentations.get ( i )).myVolume == this )
        l.add ( mySystem.myPresentations.get ( i ) );
    return l;
  }

  /** Whether the virtual disk is the source of a snapshot or mirrorclone. */
  boolean hasReplicas ()
  {
    for ( int i = 0; i < mySystem.myReplicas.size(); i++ )
      if ( ((BorgStorageSynchronized)mySystem.myReplicas.get ( i )).mySource == this )
        return true;
    return false;
  }

  boolean isReplica ()
  {
    return replicaPair() != null;
  }

  /** The pair the virtual disk is the replica (target) of, or null. */
  BorgStorageSynchronized replicaPair ()
  {
    for ( int i = 0; i < mySystem.myReplicas.size(); i++ )
      if ( ((BorgStorageSynchronized)mySystem.myReplicas.get ( i )).myTarget == this )
        return (BorgStorageSynchronized)mySystem.myReplicas.get ( i );
    return null;
  }

  BorgStoragePool myPool;
  long mySizeGB;
  final String myRaid;
  String myVdiskType;
  WWN128 myWwn;
  final BorgFolder myFolder;
  String myCreated;
  String myReadCache = "enable";
  String myWriteCache = "writeback";
  String myMirrorCache = "mirrored";
  String myPreferredPath = "no_preference";
  String myWriteProtect = "disable";
  String myOsUnitId = "0";
  BorgConsistencySet myDrGroup;
  BorgStorageVolume myDrPartner;
}
