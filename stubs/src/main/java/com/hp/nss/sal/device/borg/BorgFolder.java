/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * A folder of a simulated array's folder tree ("Virtual Disks", "Hosts", ... and the folders
 * the data file makes under "Virtual Disks").
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.storage.Folder;
import com.hp.nss.storage.FolderId;

import java.util.ArrayList;
import java.util.List;

public class BorgFolder
  extends BorgObject
  implements Folder
{
  BorgFolder ( BorgStorageSystem system, String id, String name, BorgFolder parent )
  {
    super ( system, id, name );
    myParent = parent;
  }

  FolderId getFolderId ()
  {
    return new FolderId ( myId, myName, mySystem.getStorageSystemId() );
  }

  public List listChildFolders ()
  {
    synchronized ( LOCK )
    {
      List l = new ArrayList();
      for ( int i = 0; i < myChildren.size(); i++ )
        l.add ( ((BorgFolder)myChildren.get ( i )).getFolderId() );
      return l;
    }
  }

  /** The folder in this one of that name (case aside), or null. */
  BorgFolder child ( String name )
  {
    for ( int i = 0; i < myChildren.size(); i++ )
      if ( ((BorgFolder)myChildren.get ( i )).getName().equalsIgnoreCase ( name ) )
        return (BorgFolder)myChildren.get ( i );
    return null;
  }

  /** The folder's path, as Command View writes it: "\Virtual Disks\Oracle". */
  String path ()
  {
    return (myParent == null ? "" : myParent.path()) + "\\" + myName;
  }

  final BorgFolder myParent;
  final List myChildren = new ArrayList();
}
