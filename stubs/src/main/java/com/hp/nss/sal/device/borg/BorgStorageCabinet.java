/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A rack of a simulated array, with its controller enclosures and disk enclosures (shelves).
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.exception.SystemElementNotFoundException;
import com.hp.nss.storage.StorageCabinet;
import com.hp.nss.storage.StorageCabinetId;
import com.hp.nss.storage.StorageDiskShelf;
import com.hp.nss.storage.StorageDiskShelfId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorgStorageCabinet
  extends BorgObject
  implements StorageCabinet
{
  BorgStorageCabinet ( BorgStorageSystem system, String id, String name )
  {
    super ( system, id, name );
  }

  public StorageCabinetId getStorageCabinetId ()
  {
    return new StorageCabinetId ( myId, myName, mySystem.getStorageSystemId() );
  }

  public List listStorageDiskShelves ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < myShelves.size(); i++ )
      l.add ( ((BorgStorageDiskShelf)myShelves.get ( i )).getStorageDiskShelfId() );
    return l;
  }

  public StorageDiskShelf getStorageDiskShelf ( StorageDiskShelfId id )
    throws SystemElementNotFoundException
  {
    return (StorageDiskShelf)BorgStorageSystem.byId ( myShelves, id, "disk enclosure" );
  }

  /** The rack, its controller enclosures and disk enclosures, for the array's additional info. */
  void appendInfo ( StringBuffer sb )
  {
    sb.append ( "<rack>" );
    el ( sb, "objectid", myId );
    el ( sb, "rackname", myName );
    for ( int i = 0; i < myControllerEnclosures.size(); i++ )
    {
      Map ce = (Map)myControllerEnclosures.get ( i );
      sb.append ( "<controllerenclosure>" );
      el ( sb, "enclosurename", ce.get ( "name" ) );
      el ( sb, "serialnumber", ce.get ( "serialnumber" ) );
      sb.append ( "</controllerenclosure>" );
    }
    for ( int i = 0; i < myShelves.size(); i++ )
    {
      BorgStorageDiskShelf s = (BorgStorageDiskShelf)myShelves.get ( i );
      sb.append ( "<diskenclosure>" );
      el ( sb, "enclosurename", s.getName() );
      el ( sb, "shelfnumber", s.myAttrs.get ( "number" ) );
      sb.append ( "</diskenclosure>" );
    }
    sb.append ( "</rack>" );
  }

  final List myControllerEnclosures = new ArrayList();
  final List myShelves = new ArrayList();
}
