/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A disk enclosure (shelf) in a rack of a simulated array.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.storage.StorageDiskShelf;
import com.hp.nss.storage.StorageDiskShelfId;

import java.util.Map;

public class BorgStorageDiskShelf
  extends BorgObject
  implements StorageDiskShelf
{
  BorgStorageDiskShelf ( BorgStorageCabinet cabinet, String id, Map attrs )
  {
    super ( cabinet.mySystem, id, (String)attrs.get ( "name" ) );
    myCabinet = cabinet;
    myAttrs = attrs;
  }

  public StorageDiskShelfId getStorageDiskShelfId ()
  {
    return new StorageDiskShelfId ( myId, myName, mySystem.getStorageSystemId() );
  }

  public String getAdditionalInfo ()
  {
    StringBuffer sb = new StringBuffer ( "<object>" );
    el ( sb, "objectid", myId );
    el ( sb, "objectname", "\\Hardware\\" + myCabinet.getName() + "\\" + myName );
    el ( sb, "objectparentuid", myCabinet.myId );
    el ( sb, "diskshelfname", myName );
    el ( sb, "shelfnumber", myAttrs.get ( "number" ) );
    el ( sb, "wwnodename", myAttrs.get ( "serialnumber" ) );
    // Always "good" here, whereas Command View reports the shelf's actual state.
    el ( sb, "operationalstate", "good" );
    return sb.append ( "</object>" ).toString();
  }

  final BorgStorageCabinet myCabinet;
  final Map myAttrs;
}
