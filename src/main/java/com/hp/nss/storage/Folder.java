package com.hp.nss.storage;

import java.util.List;

/**
 * A folder of Command View's folder tree.
 */
public interface Folder
{
  /** FolderIds of the folders in this one. */
  List listChildFolders ();
}
