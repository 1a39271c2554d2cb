/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A DR group of a simulated array: its member virtual disks are copied to a destination DR group
 * of the same name on another simulated array; the pair of groups is suspended, resumed, failed
 * over (roles swapped) and fully copied as a whole.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.ConsistencySetSourceMode;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StorageObjectType;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.SyncStateEnum;

import java.util.ArrayList;
import java.util.List;

public class BorgConsistencySet
  extends BorgObject
  implements ConsistencySet
{
  BorgConsistencySet ( BorgStorageSystem system, String id, String name, boolean source )
  {
    super ( system, id, name );
    myHexUid = "6005" + id + "0000";
    mySource = source;
  }

  public StorageObjectId getStorageObjectId ()
  {
    return new StorageObjectId ( myId, myName, myHexUid, mySystem.getStorageSystemId(),
                                 StorageObjectType.CONSISTENCY_SET );
  }

  public boolean isSource ()
  {
    return mySource;
  }

  public List listMembers ()
  {
    return ids ( myMembers );
  }

  public List listRemoteMembers ()
  {
    return ids ( myPartner.myMembers );
  }

  private static List ids ( List vols )
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < vols.size(); i++ )
        l.add ( ((BorgStorageVolume)vols.get ( i )).getStorageVolumeId() );
      return l;
    }
  }

  public List listStorageSynchronized ( boolean asSource, boolean asDestination )
  {
    ArrayList l = new ArrayList();
    if ( (asSource && mySource) || (asDestination && !mySource) )
      l.add ( myPair.getStorageSynchronizedId() );
    return l;
  }

  public void addMember ( StorageVolumeId volumeId, StoragePoolId remotePoolId, String remoteName )
    throws SalServerException
  {
    addMember ( volumeId, remotePoolId, remoteName, RaidLevel.SAME );
  }

  /** Adds a virtual disk, copying it to a new virtual disk of the destination array (same size). */
  public void addMember ( StorageVolumeId volumeId, StoragePoolId remotePoolId, String remoteName, RaidLevel raid )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      checkSource ( "add a member to" );
      BorgStorageVolume vol = member ( volumeId );
      if ( vol.myDrGroup != null )
        throw fail ( vol.getName() + " is already a member of DR group " + vol.myDrGroup.getName(), DR_MEMBERSHIP );
      if ( !vol.myVdiskType.equals ( "original" ) )
        throw fail ( "Only an original virtual disk can be replicated: " + vol.getName() + " is a " +
                     vol.myVdiskType, CV_ERROR );
      BorgStorageSystem remote = myPartner.mySystem;
      BorgStoragePool pool = null;
      for ( int i = 0; remotePoolId != null && i < remote.myPools.size(); i++ )
      {
        BorgStoragePool p = (BorgStoragePool)remote.myPools.get ( i );
        if ( p.myId.equalsIgnoreCase ( remotePoolId.getId() ) || p.getName().equals ( remotePoolId.getId() ) )
          pool = p;
      }
      if ( pool == null )
        throw fail ( "No disk group " + remotePoolId + " on destination array " + remote.getName(), CV_ERROR );
      BorgStorageVolume copy = remote.createVolume (
          remoteName == null || remoteName.length() == 0 ? vol.getName() : remoteName, pool, vol.mySizeGB,
          raid == null || raid == RaidLevel.SAME ? vol.myRaid : BorgStorageSystem.vraid ( raid ),
          "original", (BorgFolder)remote.myRootFolders.get ( 0 ) );
      vol.myDrGroup = this;
      vol.myDrPartner = copy;
      copy.myDrGroup = myPartner;
      copy.myDrPartner = vol;
      myMembers.add ( vol );
      myPartner.myMembers.add ( copy );
    }
  }

  public void removeMember ( StorageVolumeId volumeId )
    throws SalServerException
  {
    removeMember ( volumeId, false );
  }

  public void removeMemberDeleteReplica ( StorageVolumeId volumeId )
    throws SalServerException
  {
    removeMember ( volumeId, true );
  }

  private void removeMember ( StorageVolumeId volumeId, boolean deleteCopy )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      checkSource ( "remove a member from" );
      BorgStorageVolume vol = member ( volumeId );
      if ( !myMembers.contains ( vol ) )
        throw fail ( vol.getName() + " is not a member of DR group " + myName, DR_MEMBERSHIP );
      if ( myMembers.size() == 1 )
        throw fail ( vol.getName() + " is the last member of DR group " + myName + ": delete the group",
                     DR_GROUP_NOT_MODIFIABLE );
      BorgStorageVolume copy = vol.myDrPartner;
      if ( deleteCopy && !copy.presentations().isEmpty() )
        throw fail ( "The destination copy " + copy.getName() + " is presented", DESTINATION_PRESENTED );
      if ( deleteCopy && copy.hasReplicas() )
        throw fail ( "The destination copy " + copy.getName() + " has replicas", NOT_AVAILABLE_NOW );
      myMembers.remove ( vol );
      myPartner.myMembers.remove ( copy );
      vol.myDrGroup = copy.myDrGroup = null;
      vol.myDrPartner = copy.myDrPartner = null;
      if ( deleteCopy )
        copy.mySystem.myVolumes.remove ( copy );
    }
  }

  /** The virtual disk of this array with that id. */
  private BorgStorageVolume member ( StorageVolumeId volumeId )
    throws SalServerException
  {
    try
    {
      return (BorgStorageVolume)BorgStorageSystem.byId ( mySystem.myVolumes, volumeId, "virtual disk" );
    }
    catch ( Exception e )
    {
      throw fail ( e.getMessage(), VOLUME_NOT_FOUND );
    }
  }

  private void checkSource ( String what )
    throws SalServerException
  {
    if ( !mySource )
      throw fail ( "Cannot " + what + " DR group " + myName + " at its destination", DR_GROUP_NOT_MODIFIABLE );
  }

  public void setSourceMode ( ConsistencySetSourceMode mode )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      checkSource ( "set the write mode of" );
      myWriteMode = myPartner.myWriteMode =
        mode == ConsistencySetSourceMode.ASYNCHRONOUS_DEST_WRITES ? "asynchronous" : "synchronous";
    }
  }

  public boolean canDoFullCopy ()
  {
    return mySource && myPair.mySyncState != SyncStateEnum.FRACTURED;
  }

  /** Copies all members to the destination afresh (a new generation). */
  public void doFullCopy ()
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      checkSource ( "full copy" );
      myPair.check ( myPair.mySyncState != SyncStateEnum.FRACTURED, "full copy" );
      // No data moves in this stub: a full copy finishes at once by raising the generation both
      // groups share and stamping the pair's sync time, whereas a real array copies the members'
      // data over time.
      myGeneration = ++myPartner.myGeneration;
      myPair.mySyncTime = System.currentTimeMillis();
    }
  }

  /** Swaps the roles of the group and its destination: the destination becomes the source. */
  public void failover ()
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      mySource = !mySource;
      myPartner.mySource = !myPartner.mySource;
      BorgObject src = myPair.mySource;
      myPair.mySource = myPair.myTarget;
      myPair.myTarget = src;
    }
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      long totalMB = totalMB();
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myId );
      el ( sb, "objectname", "\\Data Replication\\" + myName );
      el ( sb, "objecthexuid", myHexUid );
      appendDrState ( sb );
      // The failsafe lock, asynchronous rundown, log usage and link state written here are fixed
      // values in this stub, not read from an array as a real group's would be.
      el ( sb, "failsafelock", "unlocked" );
      el ( sb, "eaasyncrundown", "false" );
      el ( sb, "linkdownautosuspend", myLinkDownAutoSuspend ? "enabled" : "disabled" );
      el ( sb, "requestedwritemode", myWriteMode );
      el ( sb, "accessmode", mySource ? "readwrite" : "readonly" );
      el ( sb, "logdiskdiskgroupid", myLogPool == null ? "" : myLogPool.myId );
      el ( sb, "drmlogsize", myLogSizeMB );
      el ( sb, "logdiskreservedcapacity_mb", myLogSizeMB );
      el ( sb, "logdiskusedstoragespace_mb", 0 );
      el ( sb, "maxcmdlogsize", myLogSizeMB );
      el ( sb, "suggestedsynclogsize", totalMB / 100 );
      el ( sb, "suggestedasynclogsize", totalMB / 10 );
      el ( sb, "currentpercentloglevel", 0 );
      el ( sb, "usedlogdatablocks", 0 );
      el ( sb, "loglimitparameter", 0 );
      el ( sb, "logresetgsn", 0 );
      el ( sb, "logresergsn", 0 );
      el ( sb, "drmgroupcopystatecomplete", "true" );
      el ( sb, "drmgroupgeneration", myGeneration );
      el ( sb, "drmgroupmemberscopying", 0 );
      el ( sb, "members", myMembers.size() );
      el ( sb, "drcomments", myComments );
      sb.append ( "<linkscells><link>" );
      el ( sb, "remotecellname", myPartner.mySystem.getName() );
      el ( sb, "linkstate", "up" );
      sb.append ( "</link></linkscells></object>" );
      return sb.toString();
    }
  }

  /** The state elements (also those the fast DR properties report). */
  void appendDrState ( StringBuffer sb )
  {
    boolean suspended = myPair.mySyncState == SyncStateEnum.FRACTURED;
    el ( sb, "drmmode", mySource ? "source" : "destination" );
    el ( sb, "failsafe", "disabled" );
    el ( sb, "suspendstate", suspended ? "suspended" : "not_suspended" );
    el ( sb, "logstate", suspended ? "logging" : "normal" );
    el ( sb, "linkstate", "up" );
    el ( sb, "writemode", myWriteMode );
    el ( sb, "writemoderequested", myWriteMode );
    el ( sb, "fullcopystate", "false" );
    // Transmission is always reported complete (100 percent, nothing left) even while the pair is
    // suspended, unlike a real DR group, whose copy progress varies as data is sent.
    el ( sb, "percenttransmit", 100 );
    el ( sb, "lefttransmit", 0 );
    el ( sb, "totaltransmit", totalMB() );
  }

  /** The members' capacity, in MB. */
  private long totalMB ()
  {
    long mb = 0;
    for ( int i = 0; i < myMembers.size(); i++ )
      mb += ((BorgStorageVolume)myMembers.get ( i )).mySizeGB * 1024;
    return mb;
  }

  final String myHexUid;
  boolean mySource;
  BorgConsistencySet myPartner;
  BorgStorageSynchronized myPair;
  final List myMembers = new ArrayList();
  String myWriteMode = "synchronous";
  BorgStoragePool myLogPool;
  long myLogSizeMB;
  boolean myLinkDownAutoSuspend;
  int myGeneration = 1;
}
