/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A simulated EVA array (storage cell): its controllers and ports, racks, disks, disk groups,
 * virtual disks, hosts, presentations, local replicas and DR groups, read from its <array>
 * element of the data file; every operation changes that state with the checks the array makes.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.BasePresentationTargetSet;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.AccessPoint;
import com.hp.nss.storage.AccessPointType;
import com.hp.nss.storage.ArrayTypeEnum;
import com.hp.nss.storage.ConsistencySet;
import com.hp.nss.storage.CopyType;
import com.hp.nss.storage.EvaStoragePoolDiskTypeEnum;
import com.hp.nss.storage.EvaStoragePoolSparePolicyEnum;
import com.hp.nss.storage.FcPort;
import com.hp.nss.storage.Folder;
import com.hp.nss.storage.FolderId;
import com.hp.nss.storage.LunAccessEnum;
import com.hp.nss.storage.MirrorMOpEnum;
import com.hp.nss.storage.OsModeEnum;
import com.hp.nss.storage.PreferredPortEnum;
import com.hp.nss.storage.Presentation;
import com.hp.nss.storage.PresentationId;
import com.hp.nss.storage.PresentationTargetId;
import com.hp.nss.storage.PresentationTargetSet;
import com.hp.nss.storage.RaidLevel;
import com.hp.nss.storage.StorageCabinet;
import com.hp.nss.storage.StorageCabinetId;
import com.hp.nss.storage.StorageDiskDrive;
import com.hp.nss.storage.StorageDiskDriveId;
import com.hp.nss.storage.StorageObjectId;
import com.hp.nss.storage.StoragePool;
import com.hp.nss.storage.StoragePoolId;
import com.hp.nss.storage.StorageSynchronized;
import com.hp.nss.storage.StorageSynchronizedId;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.storage.StorageVolume;
import com.hp.nss.storage.StorageVolumeId;
import com.hp.nss.storage.StorageVolumeType;
import com.hp.nss.util.WWN128;
import com.hp.nss.util.WWN64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BorgStorageSystem
  extends BorgObject
  implements StorageSystem
{
  static final String UNGROUPED = "Ungrouped Disks";
  static final long GB = 1L << 30;

  // ------------------------- reading the data file --------------------------

  /** Reads an array's hardware, disk groups, virtual disks, hosts, presentations and local replicas. */
  BorgStorageSystem ( BorgDeviceHandler handler, Element e )
    throws Exception
  {
    super ( null, null, e.getAttribute ( "name" ) );
    myHandler = handler;
    myWwn = new WWN64 ( e.getAttribute ( "wwn" ) );
    myWwnHex = myWwn.toString().replace ( "-", "" );
    mySsid = new StorageSystemId ( myWwn.toString(), myName, myWwn, ArrayTypeEnum.HP_EVA );
    myAttrs = attrs ( e );
    myComments = attr ( e, "comments", "" );
    myState = "false".equals ( e.getAttribute ( "managed" ) ) ? StorageSystemStateEnum.UNMANAGED
                                                              : StorageSystemStateEnum.NORMAL;
    myUngroupedId = new StoragePoolId ( newId ( 5 ), UNGROUPED, mySsid );
    String[] roots = { "Virtual Disks", "Hosts", "Disk Groups", "Data Replication" };
    for ( int i = 0; i < roots.length; i++ )
      myRootFolders.add ( new BorgFolder ( this, newId ( 11 ), roots[i], null ) );

    for ( Element c : children ( e, "controller" ) )
    {
      Controller ctl = new Controller();
      ctl.attrs = attrs ( c );
      for ( Element p : children ( c, "hostport" ) )
        ctl.hostPorts.add ( attrs ( p ) );
      for ( Element p : children ( c, "deviceport" ) )
        ctl.devicePorts.add ( attrs ( p ) );
      myControllers.add ( ctl );
    }
    for ( Element r : children ( e, "rack" ) )
    {
      BorgStorageCabinet cab = new BorgStorageCabinet ( this, newId ( 2 ), r.getAttribute ( "name" ) );
      for ( Element ce : children ( r, "controllerenclosure" ) )
        cab.myControllerEnclosures.add ( attrs ( ce ) );
      for ( Element de : children ( r, "diskenclosure" ) )
        cab.myShelves.add ( new BorgStorageDiskShelf ( cab, newId ( 3 ), attrs ( de ) ) );
      myCabinets.add ( cab );
    }
    for ( Element d : children ( e, "disk" ) )
      myDisks.add ( new BorgStorageDiskDrive ( this, newId ( 4 ), attrs ( d ) ) );
    for ( Element g : children ( e, "diskgroup" ) )
    {
      List disks = new ArrayList();
      String[] names = g.getAttribute ( "disks" ).split ( "," );
      for ( int i = 0; i < names.length; i++ )
        disks.add ( byName ( myDisks, names[i].trim(), "disk" ) );
      createPool ( g.getAttribute ( "name" ), disks,
                   EvaStoragePoolSparePolicyEnum.valueOf ( attr ( g, "sparepolicy", "none" ).toUpperCase() ),
                   Integer.parseInt ( attr ( g, "occupancyalarm", "95" ) ), attr ( g, "comments", "" ) );
    }
    for ( Element f : children ( e, "folder" ) )
    {
      BorgFolder parent = (BorgFolder)myRootFolders.get ( 0 );
      String[] path = f.getAttribute ( "path" ).split ( "/" );
      for ( int i = 0; i < path.length; i++ )
      {
        BorgFolder child = parent.child ( path[i] );
        if ( child == null )
          parent.myChildren.add ( child = new BorgFolder ( this, newId ( 11 ), path[i], parent ) );
        parent = child;
      }
    }
    for ( Element v : children ( e, "vdisk" ) )
    {
      BorgStorageVolume vol = createVolume ( v.getAttribute ( "name" ),
          (BorgStoragePool)byName ( myPools, v.getAttribute ( "diskgroup" ), "disk group" ),
          Long.parseLong ( v.getAttribute ( "sizegb" ) ), v.getAttribute ( "redundancy" ),
          "original", folder ( attr ( v, "folder", "" ) ) );
      if ( v.hasAttribute ( "created" ) )
        vol.myCreated = v.getAttribute ( "created" );
      vol.myComments = attr ( v, "comments", "" );
    }
    for ( Element h : children ( e, "host" ) )
    {
      List ports = new ArrayList();
      String[] wwns = h.getAttribute ( "ports" ).split ( "," );
      for ( int i = 0; i < wwns.length; i++ )
        if ( wwns[i].trim().length() > 0 )
          ports.add ( new WWN64 ( wwns[i].trim() ) );
      BorgHostComputerSystem host = createHost ( h.getAttribute ( "name" ), ports );
      host.myOsMode = OsModeEnum.enumOf ( attr ( h, "osmode", "unknown" ) );
    }
    for ( Element p : children ( e, "presentation" ) )
    {
      BorgStorageVolume vol = (BorgStorageVolume)byName ( myVolumes, p.getAttribute ( "vdisk" ), "vdisk" );
      BorgHostComputerSystem host = (BorgHostComputerSystem)byName ( myHosts, p.getAttribute ( "host" ), "host" );
      vol.present ( Arrays.asList ( host.getPresentationTargetId() ),
                    Integer.parseInt ( p.getAttribute ( "lun" ) ), LunAccessEnum.READ_WRITE );
    }
    String[] types = { "demand_allocated", "fully_allocated", "snapclone", "mirrorclone" };
    CopyType[] copyTypes = { CopyType.SNAPSHOT_SPACE_EFFICIENT, CopyType.SNAPSHOT_FULLY_ALLOCATED,
                             CopyType.CLONE, CopyType.MIRROR_CLONE };
    for ( Element s : children ( e, "snapshot" ) )
    {
      BorgStorageVolume src = (BorgStorageVolume)byName ( myVolumes, s.getAttribute ( "source" ), "vdisk" );
      int t = Arrays.asList ( types ).indexOf ( attr ( s, "type", "demand_allocated" ) );
      if ( t < 0 )
        throw new IllegalArgumentException ( "Unknown snapshot type " + s.getAttribute ( "type" ) );
      createReplica ( src.getStorageVolumeId(), null, s.getAttribute ( "name" ), copyTypes[t],
                      RaidLevel.SAME, false );
    }
  }

  /** Makes the array's DR groups (second pass, once all arrays are read: they name their destination). */
  void readDrGroups ( Element e )
    throws Exception
  {
    for ( Element g : children ( e, "drgroup" ) )
    {
      BorgStorageSystem remote = myHandler.findSystem ( g.getAttribute ( "destination" ) );
      if ( remote == null )
        throw new IllegalArgumentException ( "No array named " + g.getAttribute ( "destination" ) );
      List members = children ( g, "member" );
      BorgConsistencySet cs = null;
      for ( int i = 0; i < members.size(); i++ )
      {
        Element m = (Element)members.get ( i );
        BorgStorageVolume vol = (BorgStorageVolume)byName ( myVolumes, m.getAttribute ( "vdisk" ), "vdisk" );
        BorgStoragePool pool = (BorgStoragePool)byName ( remote.myPools, m.getAttribute ( "remotediskgroup" ), "disk group" );
        if ( cs == null )
        {
          StorageSynchronizedId pairId = createReplica ( g.getAttribute ( "name" ), vol.getStorageVolumeId(),
              remote.getStorageSystemId(), pool.getStoragePoolId(), attr ( m, "remotevdisk", "" ),
              RaidLevel.SAME, CopyType.REMOTE_COPY_DEFAULT, null, attr ( g, "comments", "" ), 0,
              PreferredPortEnum.PREFPORT_NONE, "true".equals ( g.getAttribute ( "linkdownautosuspend" ) ) );
          cs = (BorgConsistencySet)getConsistencySet ( pairId.getSourceStorageObjectId() );
        }
        else
          cs.addMember ( vol.getStorageVolumeId(), pool.getStoragePoolId(), attr ( m, "remotevdisk", "" ) );
      }
      if ( cs != null && "asynchronous".equals ( g.getAttribute ( "writemode" ) ) )
        cs.setSourceMode ( com.hp.nss.storage.ConsistencySetSourceMode.ASYNCHRONOUS_DEST_WRITES );
    }
  }

  static List<Element> children ( Element e, String tag )
  {
    List<Element> l = new ArrayList<Element>();
    for ( Node n = e.getFirstChild(); n != null; n = n.getNextSibling() )
      if ( n instanceof Element && n.getNodeName().equals ( tag ) )
        l.add ( (Element)n );
    return l;
  }

  static Map attrs ( Element e )
  {
    Map m = new LinkedHashMap();
    NamedNodeMap nm = e.getAttributes();
    for ( int i = 0; i < nm.getLength(); i++ )
      m.put ( nm.item ( i ).getNodeName(), nm.item ( i ).getNodeValue() );
    return m;
  }

  static String attr ( Element e, String name, String dflt )
  {
    return e.hasAttribute ( name ) ? e.getAttribute ( name ) : dflt;
  }

  // ------------------------- StorageSystem: the array ----------------------

  public StorageSystemId getStorageSystemId ()
  {
    return mySsid;
  }

  public StorageSystemId getIdentifier ()
  {
    return mySsid;
  }

  public WWN64 getWwn ()
  {
    return myWwn;
  }

  public StorageSystemStateEnum getState ()
  {
    return myState;
  }

  public AccessPoint getAccessPoint ()
  {
    final String url = "https://" + myHandler.getApplianceHost() + ":" + myHandler.getAppliancePort() +
                       "/command_view_eva";
    return new AccessPoint()
    {
      public AccessPointType getAccessPointType ()
      {
        return AccessPointType.URL;
      }

      public String getDescriptor ()
      {
        return url;
      }
    };
  }

  public void setComments ( String comments )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      super.setComments ( comments );
    }
  }

  /** Nothing to re-read: the simulated state is the array's own. */
  public void refresh ( boolean full, boolean wait )
  {
  }

  public String getAdditionalInfo ()
  {
    synchronized ( LOCK )
    {
      StringBuffer sb = new StringBuffer ( "<object>" );
      el ( sb, "objectid", myWwnHex );
      el ( sb, "objectname", myName );
      el ( sb, "objecttype", "storagecell" );
      el ( sb, "systemtype", myAttrs.get ( "systemtype" ) );
      el ( sb, "operationalstate", myAttrs.get ( "operationalstate" ) );
      el ( sb, "operationalstatedetail", myAttrs.get ( "operationalstatedetail" ) );
      el ( sb, "statestring", myState == StorageSystemStateEnum.NORMAL ? "managed" : "unmanaged" );
      el ( sb, "firmwareversion", myAttrs.get ( "firmwareversion" ) );
      el ( sb, "nscfwversion", myAttrs.get ( "nscfwversion" ) );
      el ( sb, "managementhostip", myHandler.getApplianceHost() );
      long total = 0, used = 0;
      for ( int i = 0; i < myPools.size(); i++ )
      {
        BorgStoragePool p = (BorgStoragePool)myPools.get ( i );
        total += p.totalBytes();
        used += p.usedBytes();
      }
      el ( sb, "totalstoragespace", gb ( total ) );
      el ( sb, "usedstoragespace", gb ( used ) );
      el ( sb, "availablestoragespace", gb ( total - used ) );
      el ( sb, "deviceadditionpolicy", myAttrs.get ( "deviceadditionpolicy" ) );
      List partners = new ArrayList();
      for ( int i = 0; i < myDrGroups.size(); i++ )
      {
        String p = ((BorgConsistencySet)myDrGroups.get ( i )).myPartner.mySystem.getName();
        if ( !partners.contains ( p ) )
          partners.add ( p );
      }
      el ( sb, "storagecellconnections", partners.size() );
      el ( sb, "volumereplacementdelay", myAttrs.get ( "volumereplacementdelay" ) );
      Calendar now = Calendar.getInstance();
      el ( sb, "day", now.get ( Calendar.DAY_OF_MONTH ) );
      el ( sb, "month", now.get ( Calendar.MONTH ) + 1 );
      el ( sb, "year", now.get ( Calendar.YEAR ) );
      el ( sb, "hour", now.get ( Calendar.HOUR_OF_DAY ) );
      el ( sb, "minute", now.get ( Calendar.MINUTE ) );
      el ( sb, "basiclicensed", licensed ( "basiclicensed" ) );
      el ( sb, "drmlicensed", licensed ( "drmlicensed" ) );
      el ( sb, "snaplicensed", licensed ( "snaplicensed" ) );
      el ( sb, "comments", myComments );
      sb.append ( "<racks>" );
      for ( int i = 0; i < myCabinets.size(); i++ )
        ((BorgStorageCabinet)myCabinets.get ( i )).appendInfo ( sb );
      sb.append ( "</racks><controllers>" );
      for ( int i = 0; i < myControllers.size(); i++ )
        ((Controller)myControllers.get ( i )).appendInfo ( sb );
      sb.append ( "</controllers></object>" );
      return sb.toString();
    }
  }

  boolean licensed ( String licence )
  {
    return "true".equalsIgnoreCase ( (String)myAttrs.get ( licence ) );
  }

  static String gb ( long bytes )
  {
    return String.format ( java.util.Locale.ROOT, "%.2f", bytes / (double)GB );
  }

  /** A controller of the array with its host and device (disk) FC ports. */
  class Controller
  {
    Map attrs;
    List hostPorts = new ArrayList();
    List devicePorts = new ArrayList();

    /** Where Command View puts the controller: rack and controller enclosure (its enclosure attribute, else the array's first). */
    String enclosurePath ()
    {
      if ( myCabinets.isEmpty() )
        return "";
      BorgStorageCabinet cab = (BorgStorageCabinet)myCabinets.get ( 0 );
      return cab.getName() + "\\" + ( attrs.containsKey ( "enclosure" ) ? attrs.get ( "enclosure" ) + "\\"
        : cab.myControllerEnclosures.isEmpty() ? ""
        : ((Map)cab.myControllerEnclosures.get ( 0 )).get ( "name" ) + "\\" );
    }

    void appendInfo ( StringBuffer sb )
    {
      sb.append ( "<controller>" );
      el ( sb, "objectname", "\\Hardware\\" + enclosurePath() + attrs.get ( "name" ) );
      el ( sb, "controllername", attrs.get ( "name" ) );
      el ( sb, "wwnodename", myWwn );
      el ( sb, "serialnumber", attrs.get ( "serialnumber" ) );
      el ( sb, "assemblyserialnumber", attrs.get ( "serialnumber" ) );
      el ( sb, "modelnumber", attrs.get ( "modelnumber" ) );
      el ( sb, "firmwareversion", attrs.get ( "firmwareversion" ) );
      el ( sb, "operationalstate", attrs.get ( "operationalstate" ) );
      el ( sb, "operationalstatedetail", "good".equals ( attrs.get ( "operationalstate" ) ) ? "ok" : "failed" );
      el ( sb, "controllermainmemory", attrs.get ( "mainmemory" ) );
      el ( sb, "datablocksize", 512 );
      sb.append ( "<hostports>" );
      for ( int i = 0; i < hostPorts.size(); i++ )
      {
        Map p = (Map)hostPorts.get ( i );
        sb.append ( "<hostport>" );
        el ( sb, "portname", p.get ( "name" ) );
        el ( sb, "wwid", spaced ( (String)p.get ( "wwn" ) ) );
        el ( sb, "nodeid", spaced ( myWwnHex ) );
        el ( sb, "hostportaddress", p.get ( "address" ) );
        el ( sb, "operationalstate", "good" );
        el ( sb, "portcondition", "good" );
        el ( sb, "topology", p.get ( "topology" ) );
        el ( sb, "speed", p.get ( "speed" ) );
        sb.append ( "</hostport>" );
      }
      sb.append ( "</hostports><deviceports>" );
      for ( int i = 0; i < devicePorts.size(); i++ )
      {
        Map p = (Map)devicePorts.get ( i );
        sb.append ( "<deviceport>" );
        el ( sb, "portname", p.get ( "name" ) );
        el ( sb, "wwid", spaced ( (String)p.get ( "wwn" ) ) );
        el ( sb, "operationalstate", "good" );
        el ( sb, "loopalpa", p.get ( "loopalpa" ) );
        el ( sb, "loopid", p.get ( "loopid" ) );
        el ( sb, "loopposition", i + 1 );
        sb.append ( "</deviceport>" );
      }
      sb.append ( "</deviceports></controller>" );
    }
  }

  /** A port WWN the way Command View prints it: four groups of four hex digits. */
  static String spaced ( String wwn )
  {
    return new WWN64 ( wwn ).toString().replace ( '-', ' ' );
  }

  /** The names of the device port loops ("Loop 1A", ...), each once. */
  List loopNames ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < myControllers.size(); i++ )
    {
      List dps = ((Controller)myControllers.get ( i )).devicePorts;
      for ( int j = 0; j < dps.size(); j++ )
        if ( !l.contains ( ((Map)dps.get ( j )).get ( "name" ) ) )
          l.add ( ((Map)dps.get ( j )).get ( "name" ) );
    }
    return l;
  }

  // ------------------------- disks, cabinets, folders ----------------------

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

  public StorageDiskDrive getStorageDiskDrive ( StorageDiskDriveId id )
    throws SystemElementNotFoundException
  {
    return (StorageDiskDrive)byId ( myDisks, id, "disk drive" );
  }

  public List listStorageCabinets ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myCabinets.size(); i++ )
        l.add ( ((BorgStorageCabinet)myCabinets.get ( i )).getStorageCabinetId() );
      return l;
    }
  }

  public StorageCabinet getStorageCabinet ( StorageCabinetId id )
    throws SystemElementNotFoundException
  {
    return (StorageCabinet)byId ( myCabinets, id, "cabinet" );
  }

  public List listRootFolders ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < myRootFolders.size(); i++ )
      l.add ( ((BorgFolder)myRootFolders.get ( i )).getFolderId() );
    return l;
  }

  public Folder getFolder ( FolderId id )
    throws SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      List all = new ArrayList ( myRootFolders );
      for ( int i = 0; i < all.size(); i++ )
      {
        BorgFolder f = (BorgFolder)all.get ( i );
        if ( id != null && f.myId.equalsIgnoreCase ( id.getId() ) )
          return f;
        all.addAll ( f.myChildren );
      }
      throw notFound ( "folder", id );
    }
  }

  /** The folder under "Virtual Disks" of a path like "Oracle/Data" ("": the root). */
  BorgFolder folder ( String path )
    throws SystemElementNotFoundException
  {
    BorgFolder f = (BorgFolder)myRootFolders.get ( 0 );
    String[] names = path.split ( "/" );
    for ( int i = 0; i < names.length && f != null; i++ )
      if ( names[i].length() > 0 )
        f = f.child ( names[i] );
    if ( f == null )
      throw notFound ( "folder", path );
    return f;
  }

  // ------------------------- pools (disk groups) ---------------------------

  public List listStoragePools ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myPools.size(); i++ )
        l.add ( ((BorgStoragePool)myPools.get ( i )).getStoragePoolId() );
      return l;
    }
  }

  public StoragePool getStoragePool ( StoragePoolId id )
    throws SystemElementNotFoundException
  {
    return (StoragePool)byId ( myPools, id, "disk group" );
  }

  public StoragePoolId createEvaStoragePool ( String name, int numDisks,
                                              EvaStoragePoolSparePolicyEnum sparePolicy,
                                              EvaStoragePoolDiskTypeEnum diskType,
                                              int occupancyAlarm, String comments )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      checkName ( myPools, name, null, NAME_IN_USE );
      List free = ungroupedDisks ( diskType.toString() );
      if ( numDisks < 1 || numDisks > free.size() )
        throw fail ( "Cannot make disk group " + name + " of " + numDisks + " " + diskType +
                     " disks: " + free.size() + " ungrouped", CV_ERROR );
      return createPool ( name, free.subList ( 0, numDisks ), sparePolicy, occupancyAlarm, comments )
        .getStoragePoolId();
    }
  }

  BorgStoragePool createPool ( String name, List disks, EvaStoragePoolSparePolicyEnum sparePolicy,
                               int occupancyAlarm, String comments )
    throws SalServerException
  {
    checkName ( myPools, name, null, NAME_IN_USE );
    if ( occupancyAlarm < 0 || occupancyAlarm > 100 )
      throw fail ( "Occupancy alarm must be 0..100 percent: " + occupancyAlarm, CV_ERROR );
    String type = null;
    for ( int i = 0; i < disks.size(); i++ )
    {
      BorgStorageDiskDrive d = (BorgStorageDiskDrive)disks.get ( i );
      if ( d.myPool != null )
        throw fail ( d.getName() + " is in disk group " + d.myPool.getName(), CV_ERROR );
      if ( type != null && !type.equals ( d.myType ) )
        throw fail ( "A disk group holds disks of one type only", CV_ERROR );
      type = d.myType;
    }
    BorgStoragePool pool = new BorgStoragePool ( this, newId ( 5 ), name, type, sparePolicy, occupancyAlarm );
    pool.myComments = comments == null ? "" : comments;
    pool.myDisks.addAll ( disks );
    if ( pool.totalBytes() <= 0 )
      throw fail ( "Disk group " + name + ": " + disks.size() + " disks leave no room beside the " +
                   sparePolicy + " spare policy", CV_ERROR );
    for ( int i = 0; i < disks.size(); i++ )
      ((BorgStorageDiskDrive)disks.get ( i )).myPool = pool;
    myPools.add ( pool );
    return pool;
  }

  /** The ungrouped disks of a type (any type if null), in order, failed ones left out. */
  List ungroupedDisks ( String type )
  {
    List l = new ArrayList();
    for ( int i = 0; i < myDisks.size(); i++ )
    {
      BorgStorageDiskDrive d = (BorgStorageDiskDrive)myDisks.get ( i );
      if ( d.myPool == null && (type == null || d.myType.equalsIgnoreCase ( type )) &&
           !"failed".equals ( d.myAttrs.get ( "operationalstate" ) ) )
        l.add ( d );
    }
    return l;
  }

  public void deleteStoragePool ( StoragePoolId id )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgStoragePool pool = (BorgStoragePool)byId ( myPools, id, "disk group" );
      if ( !pool.volumes().isEmpty() )
        throw fail ( "Disk group " + pool.getName() + " still holds " + pool.volumes().size() +
                     " virtual disks", NOT_AVAILABLE_NOW );
      for ( int i = 0; i < myDrGroups.size(); i++ )
        if ( ((BorgConsistencySet)myDrGroups.get ( i )).myLogPool == pool )
          throw fail ( "Disk group " + pool.getName() + " holds a DR group log", NOT_AVAILABLE_NOW );
      for ( int i = 0; i < pool.myDisks.size(); i++ )
        ((BorgStorageDiskDrive)pool.myDisks.get ( i )).myPool = null;
      myPools.remove ( pool );
    }
  }

  // ------------------------- volumes (virtual disks) -----------------------

  public List listStorageVolumes ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myVolumes.size(); i++ )
        l.add ( ((BorgStorageVolume)myVolumes.get ( i )).getStorageVolumeId() );
      return l;
    }
  }

  public StorageVolume getStorageVolume ( StorageVolumeId id )
    throws SystemElementNotFoundException
  {
    return (StorageVolume)byId ( myVolumes, id, "virtual disk" );
  }

  public StorageVolumeId createStorageVolume ( long sizeMB, StorageVolumeType type, RaidLevel raid,
                                               String name, StoragePoolId poolId, FolderId folder,
                                               boolean waitForCompletion )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      if ( raid == null || raid == RaidLevel.SAME )
        throw fail ( "A new virtual disk needs a redundancy (vraid0, vraid1, vraid5)", CV_ERROR );
      BorgStoragePool pool = (BorgStoragePool)byId ( myPools, poolId, "disk group" );
      BorgFolder f = folder == null ? (BorgFolder)myRootFolders.get ( 0 ) : (BorgFolder)getFolder ( folder );
      return createVolume ( name, pool, (sizeMB + 1023) / 1024, vraid ( raid ),
                            type == StorageVolumeType.EVA_CONTAINER ? "container" : "original", f )
        .getStorageVolumeId();
    }
  }

  static String vraid ( RaidLevel raid )
  {
    return raid == RaidLevel.RAID0 ? "vraid0" : raid == RaidLevel.RAID1 ? "vraid1" : "vraid5";
  }

  /** Makes a virtual disk of sizeGB, refusing names in use and sizes beyond the disk group's free space. */
  BorgStorageVolume createVolume ( String name, BorgStoragePool pool, long sizeGB, String raid,
                                   String vdiskType, BorgFolder folder )
    throws SalServerException
  {
    checkName ( myVolumes, name, null, NAME_IN_USE );
    if ( sizeGB < 1 || sizeGB > MAX_VDISK_GB )
      throw fail ( "Virtual disk size must be 1.." + MAX_VDISK_GB + " GB: " + sizeGB, CV_ERROR );
    BorgStorageVolume vol = new BorgStorageVolume ( this, newId ( 6 ), name, pool, sizeGB, raid, vdiskType,
        new WWN128 ( "600508B4" + myWwnHex.substring ( 8 ) + String.format ( "%016X", myNextId ) ), folder );
    pool.checkRoom ( vol.rawBytes(), name );
    myVolumes.add ( vol );
    return vol;
  }

  static final long MAX_VDISK_GB = 2048;

  public void deleteStorageVolume ( StorageVolumeId id )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgStorageVolume vol = (BorgStorageVolume)byId ( myVolumes, id, "virtual disk" );
      if ( !vol.presentations().isEmpty() )
        throw fail ( vol.getName() + " is presented to " + vol.presentations().size() + " hosts", NOT_AVAILABLE_NOW );
      if ( vol.myDrGroup != null )
        throw fail ( vol.getName() + " is a member of DR group " + vol.myDrGroup.getName(), NOT_AVAILABLE_NOW );
      for ( int i = 0; i < myReplicas.size(); i++ )
        if ( ((BorgStorageSynchronized)myReplicas.get ( i )).mySource == vol &&
             ((BorgStorageSynchronized)myReplicas.get ( i )).getSyncState() != com.hp.nss.storage.SyncStateEnum.BROKEN )
          throw fail ( vol.getName() + " has replicas (snapshots, a snapclone copying or a mirrorclone)", NOT_AVAILABLE_NOW );
      for ( int i = myReplicas.size() - 1; i >= 0; i-- )
        if ( ((BorgStorageSynchronized)myReplicas.get ( i )).myTarget == vol ||
             ((BorgStorageSynchronized)myReplicas.get ( i )).mySource == vol )
          myReplicas.remove ( i );
      myVolumes.remove ( vol );
    }
  }

  // ------------------------- hosts and presentations -----------------------

  public List listPresentationTargetIds ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myHosts.size(); i++ )
        l.add ( ((BorgHostComputerSystem)myHosts.get ( i )).getPresentationTargetId() );
      return l;
    }
  }

  public PresentationTargetSet getPresentationTarget ( PresentationTargetId id )
    throws SystemElementNotFoundException
  {
    return (PresentationTargetSet)byId ( myHosts, id, "host" );
  }

  public PresentationTargetId createPresentationTarget ( BasePresentationTargetSet target )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      List ports = new ArrayList();
      List members = target.listMembers();
      for ( int i = 0; i < members.size(); i++ )
        ports.add ( ((FcPort)members.get ( i )).getWwn() );
      return createHost ( target.getPresentationTargetId().getName(), ports ).getPresentationTargetId();
    }
  }

  BorgHostComputerSystem createHost ( String name, List ports )
    throws SalServerException
  {
    if ( name == null || name.trim().length() == 0 )
      throw fail ( "A host needs a name", CV_ERROR );
    checkName ( myHosts, name, null, NAME_IN_USE );
    BorgHostComputerSystem host = new BorgHostComputerSystem ( this, newId ( 7 ), name );
    for ( int i = 0; i < ports.size(); i++ )
      host.addPort ( (WWN64)ports.get ( i ) );
    myHosts.add ( host );
    return host;
  }

  /** The host that has a port of that WWN, or null. */
  BorgHostComputerSystem hostOfPort ( WWN64 wwn )
  {
    for ( int i = 0; i < myHosts.size(); i++ )
      if ( ((BorgHostComputerSystem)myHosts.get ( i )).myPorts.contains ( wwn ) )
        return (BorgHostComputerSystem)myHosts.get ( i );
    return null;
  }

  public void deletePresentationTarget ( PresentationTargetId id )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgHostComputerSystem host = (BorgHostComputerSystem)byId ( myHosts, id, "host" );
      for ( int i = 0; i < myPresentations.size(); i++ )
        if ( ((BorgHostPresentation)myPresentations.get ( i )).myHost == host )
          throw fail ( "Host " + host.getName() + " has virtual disks presented to it", NOT_AVAILABLE_NOW );
      myHosts.remove ( host );
    }
  }

  public List listPresentationIds ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myPresentations.size(); i++ )
        l.add ( ((BorgHostPresentation)myPresentations.get ( i )).getPresentationId() );
      return l;
    }
  }

  public Presentation getPresentation ( PresentationId id )
    throws SystemElementNotFoundException
  {
    return (Presentation)byId ( myPresentations, id, "presentation" );
  }

  // ------------------------- local replication -----------------------------

  public List listStorageSynchronized ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myReplicas.size(); i++ )
        l.add ( ((BorgStorageSynchronized)myReplicas.get ( i )).getStorageSynchronizedId() );
      for ( int i = 0; i < myDrGroups.size(); i++ )
        l.add ( ((BorgConsistencySet)myDrGroups.get ( i )).myPair.getStorageSynchronizedId() );
      return l;
    }
  }

  public List listStorageSynchronizedIds ( StorageVolumeId source, StorageVolumeId target )
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myReplicas.size(); i++ )
      {
        BorgStorageSynchronized r = (BorgStorageSynchronized)myReplicas.get ( i );
        if ( (source == null || r.mySource.myId.equalsIgnoreCase ( source.getId() )) &&
             (target == null || r.myTarget.myId.equalsIgnoreCase ( target.getId() )) )
          l.add ( r.getStorageSynchronizedId() );
      }
      return l;
    }
  }

  public StorageSynchronized getStorageSynchronized ( StorageSynchronizedId id )
    throws SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      List all = new ArrayList ( myReplicas );
      for ( int i = 0; i < myDrGroups.size(); i++ )
        all.add ( ((BorgConsistencySet)myDrGroups.get ( i )).myPair );
      for ( int i = 0; id != null && i < all.size(); i++ )
        if ( ((BorgStorageSynchronized)all.get ( i )).myId.equalsIgnoreCase ( id.getId() ) )
          return (StorageSynchronized)all.get ( i );
      throw notFound ( "replication pair", id );
    }
  }

  public StorageSynchronizedId createReplica ( StorageVolumeId source, StoragePoolId poolId, String name,
                                               CopyType type, RaidLevel raid, boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgStorageVolume src = replicaSource ( source, type );
      BorgStoragePool pool = poolId == null || poolId.getId() == null ? src.myPool : (BorgStoragePool)byId ( myPools, poolId, "disk group" );
      String vraid = raid == null || raid == RaidLevel.SAME ? src.myRaid : vraid ( raid );
      String vdiskType;
      if ( type == CopyType.SNAPSHOT_DEFAULT || type == CopyType.SNAPSHOT_SPACE_EFFICIENT )
        vdiskType = "demand_allocated_snapshot";
      else if ( type == CopyType.SNAPSHOT_FULLY_ALLOCATED )
        vdiskType = "fully_allocated_snapshot";
      else if ( type == CopyType.MIRROR_CLONE )
        vdiskType = "mirrorclone";
      else
        vdiskType = "original";
      if ( vdiskType.endsWith ( "snapshot" ) && redundancy ( vraid ) > redundancy ( src.myRaid ) )
        throw fail ( "A snapshot of a " + src.myRaid + " virtual disk cannot be " + vraid, RAID_NOT_AVAILABLE );
      checkName ( myVolumes, name, null, NAME_IN_USE );
      if ( validateOnly )
        return null;
      BorgStorageVolume copy = createVolume ( name, pool, src.mySizeGB, vraid, vdiskType, src.myFolder );
      return addReplica ( src, copy, type ).getStorageSynchronizedId();
    }
  }

  /** The source of a new local replica: an original virtual disk of this array, with its licence and state checked. */
  BorgStorageVolume replicaSource ( StorageVolumeId source, CopyType type )
    throws SalServerException
  {
    if ( type == null || type == CopyType.REMOTE_COPY_DEFAULT )
      throw fail ( "Not a local copy type: " + type, INVALID_COPY_TYPE );
    if ( !licensed ( "snaplicensed" ) )
      throw fail ( "Array " + myName + " has no snapshot (Business Copy) licence", CV_ERROR );
    BorgStorageVolume src;
    try
    {
      src = (BorgStorageVolume)byId ( myVolumes, source, "virtual disk" );
    }
    catch ( SystemElementNotFoundException e )
    {
      throw fail ( e.getMessage(), VOLUME_NOT_FOUND );
    }
    if ( !src.myVdiskType.equals ( "original" ) )
      throw fail ( src.getName() + " is a " + src.myVdiskType + ", not an original virtual disk", INVALID_COPY_TYPE );
    if ( type == CopyType.MIRROR_CLONE )
      for ( int i = 0; i < myReplicas.size(); i++ )
      {
        BorgStorageSynchronized r = (BorgStorageSynchronized)myReplicas.get ( i );
        if ( r.mySource == src && r.myType == CopyType.MIRROR_CLONE )
          throw fail ( src.getName() + " already has a mirrorclone", NOT_AVAILABLE_NOW );
      }
    return src;
  }

  /** Orders vraid levels by redundancy: vraid0 < vraid5 < vraid1. */
  static int redundancy ( String vraid )
  {
    return "vraid0".equals ( vraid ) ? 0 : "vraid5".equals ( vraid ) ? 1 : 2;
  }

  /** Records copy as replica of src (a snapclone's pair ends, BROKEN, once its copy is done). */
  BorgStorageSynchronized addReplica ( BorgStorageVolume src, BorgStorageVolume copy, CopyType type )
  {
    BorgStorageSynchronized r = new BorgStorageSynchronized ( this, newId ( 9 ), src, copy, type );
    myReplicas.add ( r );
    return r;
  }

  public StorageSynchronizedId createReplica ( StorageVolumeId source, StorageVolumeId target,
                                               CopyType type, boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgStorageVolume src = replicaSource ( source, type );
      BorgStorageVolume tgt;
      try
      {
        tgt = (BorgStorageVolume)byId ( myVolumes, target, "virtual disk" );
      }
      catch ( SystemElementNotFoundException e )
      {
        throw fail ( e.getMessage(), VOLUME_NOT_FOUND );
      }
      if ( !tgt.myVdiskType.equals ( "container" ) || tgt.mySizeGB != src.mySizeGB )
        throw fail ( "The target must be a container of the source's size (" + src.mySizeGB + " GB): " +
                     tgt.getName() + " is a " + tgt.myVdiskType + " of " + tgt.mySizeGB + " GB",
                     NOT_ORIGINAL_TO_CONTAINER );
      if ( !"writethrough".equals ( src.myWriteCache ) )
        throw fail ( "The source's write cache must be off (writethrough) to copy to a container",
                     NOT_AVAILABLE_NOW );
      if ( validateOnly )
        return null;
      tgt.myVdiskType = type == CopyType.MIRROR_CLONE ? "mirrorclone"
                        : type == CopyType.CLONE ? "original" : "fully_allocated_snapshot";
      tgt.myCreated = BorgStorageVolume.now();
      return addReplica ( src, tgt, type ).getStorageSynchronizedId();
    }
  }

  /** Attaches each container to its source; a null in the result for each pair refused. */
  public List multipleReplicateToContainer ( List sources, List targets, List copyTypes, Boolean validateOnly )
    throws SalServerException, SystemElementNotFoundException
  {
    List l = new ArrayList();
    for ( int i = 0; i < sources.size(); i++ )
    {
      try
      {
        l.add ( createReplica ( (StorageVolumeId)sources.get ( i ), (StorageVolumeId)targets.get ( i ),
                                (CopyType)copyTypes.get ( i ), Boolean.TRUE.equals ( validateOnly ) ) );
      }
      catch ( SalServerException e )
      {
        l.add ( null );
      }
    }
    return l;
  }

  public String multipleMirrorOperator ( List volumeIds, MirrorMOpEnum op, boolean validateOnly )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      StringBuffer sb = new StringBuffer ( "<multiplemirroroperation>" );
      for ( int i = 0; i < volumeIds.size(); i++ )
      {
        StorageVolumeId id = (StorageVolumeId)volumeIds.get ( i );
        long status = 0;
        try
        {
          BorgStorageSynchronized pair = null;
          for ( int j = 0; j < myReplicas.size(); j++ )
          {
            BorgStorageSynchronized r = (BorgStorageSynchronized)myReplicas.get ( j );
            if ( r.myType == CopyType.MIRROR_CLONE && (r.myTarget.myId.equalsIgnoreCase ( id.getId() ) ||
                                                       r.mySource.myId.equalsIgnoreCase ( id.getId() )) )
              pair = r;
          }
          if ( pair == null )
            throw fail ( "No mirrorclone for " + id, VOLUME_NOT_FOUND );
          if ( op == MirrorMOpEnum.FRACTURE )
            pair.check ( pair.mySyncState == com.hp.nss.storage.SyncStateEnum.STEADY_STATE, "fracture" );
          else
            pair.check ( pair.mySyncState == com.hp.nss.storage.SyncStateEnum.FRACTURED,
                         op == MirrorMOpEnum.DETACH ? "detach" : "resync" );
          if ( !validateOnly )
          {
            if ( op == MirrorMOpEnum.FRACTURE )
              pair.fracture();
            else if ( op == MirrorMOpEnum.DETACH )
              pair.detach();
            else
              pair.resync();
          }
        }
        catch ( SalServerException e )
        {
          status = e.getErrorCode();
        }
        sb.append ( "<mirroroperation>" );
        el ( sb, "objectid", id.getId() );
        el ( sb, "statuscode", status );
        sb.append ( "</mirroroperation>" );
      }
      return sb.append ( "</multiplemirroroperation>" ).toString();
    }
  }

  // ------------------------- remote replication (DR groups) ----------------

  public List listConsistencySets ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myDrGroups.size(); i++ )
        l.add ( ((BorgConsistencySet)myDrGroups.get ( i )).getStorageObjectId() );
      return l;
    }
  }

  public ConsistencySet getConsistencySet ( StorageObjectId id )
    throws SystemElementNotFoundException
  {
    return (ConsistencySet)byId ( myDrGroups, id, "DR group" );
  }

  /** The DR group of that hex UID (objecthexuid), or null. */
  BorgConsistencySet drGroupByHexUid ( String hexUid )
  {
    for ( int i = 0; i < myDrGroups.size(); i++ )
      if ( ((BorgConsistencySet)myDrGroups.get ( i )).myHexUid.equalsIgnoreCase ( hexUid ) )
        return (BorgConsistencySet)myDrGroups.get ( i );
    return null;
  }

  public StorageSynchronizedId createReplica ( String name, StorageVolumeId source,
                                               StorageSystemId remoteSystemId, StoragePoolId remotePoolId,
                                               String remoteVolumeName, RaidLevel raid, CopyType type,
                                               StoragePoolId logDiskGroupId, String comments, long logSize,
                                               PreferredPortEnum preferredPort, boolean linkDownAutoSuspend )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      if ( type != CopyType.REMOTE_COPY_DEFAULT )
        throw fail ( "Not a remote copy type: " + type, INVALID_COPY_TYPE );
      BorgStorageSystem remote = myHandler.findSystem ( remoteSystemId );
      if ( remote == null || remote == this )
        throw fail ( "No destination array " + remoteSystemId, TARGET_SYSTEM_NOT_FOUND );
      if ( !licensed ( "drmlicensed" ) || !remote.licensed ( "drmlicensed" ) )
        throw fail ( "Both arrays need a Continuous Access (DRM) licence", CV_ERROR );
      if ( name == null || name.trim().length() == 0 )
        throw fail ( "A DR group needs a name", CV_ERROR );
      checkName ( myDrGroups, name, null, NAME_IN_USE );
      checkName ( remote.myDrGroups, name, null, NAME_IN_USE );
      BorgStoragePool logPool = logDiskGroupId == null ? null
                                : (BorgStoragePool)byId ( myPools, logDiskGroupId, "disk group" );
      BorgConsistencySet src = new BorgConsistencySet ( this, newId ( 10 ), name, true );
      BorgConsistencySet dst = new BorgConsistencySet ( remote, remote.newId ( 10 ), name, false );
      src.myPartner = dst;
      dst.myPartner = src;
      src.myComments = dst.myComments = comments == null ? "" : comments;
      src.myLogPool = logPool;
      src.myLogSizeMB = logSize;
      src.myLinkDownAutoSuspend = dst.myLinkDownAutoSuspend = linkDownAutoSuspend;
      src.myPair = dst.myPair = new BorgStorageSynchronized ( this, newId ( 9 ), src, dst, type );
      src.addMember ( source, remotePoolId, remoteVolumeName, raid );
      myDrGroups.add ( src );
      remote.myDrGroups.add ( dst );
      return src.myPair.getStorageSynchronizedId();
    }
  }

  public void deleteConsistencySet ( StorageObjectId id, boolean deleteRemote )
    throws SalServerException, SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      BorgConsistencySet cs;
      try
      {
        cs = (BorgConsistencySet)byId ( myDrGroups, id, "DR group" );
      }
      catch ( SystemElementNotFoundException e )
      {
        throw fail ( e.getMessage(), NO_DR_GROUP );
      }
      if ( !cs.mySource )
        throw fail ( "DR group " + cs.getName() + " is a destination: delete it at its source",
                     DR_GROUP_NOT_MODIFIABLE );
      // the pair goes together; the members and their copies stay as plain virtual disks
      BorgConsistencySet[] both = { cs, cs.myPartner };
      for ( int i = 0; i < both.length; i++ )
      {
        for ( int j = 0; j < both[i].myMembers.size(); j++ )
        {
          BorgStorageVolume v = (BorgStorageVolume)both[i].myMembers.get ( j );
          v.myDrGroup = null;
          v.myDrPartner = null;
        }
        both[i].mySystem.myDrGroups.remove ( both[i] );
      }
    }
  }

  public void multipleFailover ( List consistencySetIds )
    throws SalServerException
  {
    failover ( consistencySetIds, false );
  }

  public void multipleFailoverForcedSuspend ( List consistencySetIds )
    throws SalServerException
  {
    failover ( consistencySetIds, true );
  }

  private void failover ( List ids, boolean suspend )
    throws SalServerException
  {
    synchronized ( LOCK )
    {
      List groups = new ArrayList();
      for ( int i = 0; i < ids.size(); i++ )
      {
        try
        {
          groups.add ( byId ( myDrGroups, (StorageObjectId)ids.get ( i ), "DR group" ) );
        }
        catch ( SystemElementNotFoundException e )
        {
          throw fail ( e.getMessage(), NO_DR_GROUP );
        }
      }
      for ( int i = 0; i < groups.size(); i++ )
      {
        BorgConsistencySet cs = (BorgConsistencySet)groups.get ( i );
        cs.failover();
        if ( suspend && cs.myPair.mySyncState != com.hp.nss.storage.SyncStateEnum.FRACTURED )
          cs.myPair.fracture();
      }
    }
  }

  // ------------------------- helpers ---------------------------------------

  /** A new object id: the array's WWN, a kind and a sequence number, in hex. */
  String newId ( int kind )
  {
    return String.format ( "%s%02X%06X", myWwnHex, kind, ++myNextId );
  }

  /** The object in l whose id is that of id (a SystemId). */
  static Object byId ( List l, com.hp.nss.storage.SystemId id, String what )
    throws SystemElementNotFoundException
  {
    synchronized ( LOCK )
    {
      for ( int i = 0; id != null && i < l.size(); i++ )
        if ( ((BorgObject)l.get ( i )).myId.equalsIgnoreCase ( id.getId() ) )
          return l.get ( i );
      throw notFound ( what, id );
    }
  }

  static Object byName ( List l, String name, String what )
    throws SystemElementNotFoundException
  {
    for ( int i = 0; i < l.size(); i++ )
      if ( ((BorgObject)l.get ( i )).getName().equals ( name ) )
        return l.get ( i );
    throw notFound ( what, name );
  }

  /** Refuses name if an object of l other than self has it. */
  static void checkName ( List l, String name, Object self, long code )
    throws SalServerException
  {
    if ( name == null || name.trim().length() == 0 )
      throw fail ( "A name is needed", CV_ERROR );
    for ( int i = 0; i < l.size(); i++ )
      if ( l.get ( i ) != self && ((BorgObject)l.get ( i )).getName().equalsIgnoreCase ( name ) )
        throw fail ( "The name " + name + " is already in use", code );
  }

  final BorgDeviceHandler myHandler;
  final WWN64 myWwn;
  final String myWwnHex;
  final StorageSystemId mySsid;
  final Map myAttrs;
  final StorageSystemStateEnum myState;
  final StoragePoolId myUngroupedId;
  final List myControllers = new ArrayList();
  final List myCabinets = new ArrayList();
  final List myDisks = new ArrayList();
  final List myPools = new ArrayList();
  final List myVolumes = new ArrayList();
  final List myHosts = new ArrayList();
  final List myPresentations = new ArrayList();
  final List myReplicas = new ArrayList();
  final List myDrGroups = new ArrayList();
  final List myRootFolders = new ArrayList();
  private int myNextId;
}
