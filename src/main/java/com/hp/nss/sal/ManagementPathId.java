package com.hp.nss.sal;

import com.hp.nss.storage.StorageSystemId;

/**
 * Identifies a management path: a storage system as seen through one
 * management server (Command View appliance). A system managed through
 * several servers has several paths.
 */
public class ManagementPathId
{
  public ManagementPathId ( StorageSystemId ssid, String managementServer )
  {
    myStorageSystemId = ssid;
    myManagementServer = managementServer;
  }

  public StorageSystemId getStorageSystemId ()
  {
    return myStorageSystemId;
  }

  public boolean equals ( Object o )
  {
    if ( !(o instanceof ManagementPathId) )
      return false;
    ManagementPathId other = (ManagementPathId)o;
    return myStorageSystemId.equals ( other.myStorageSystemId ) &&
           myManagementServer.equalsIgnoreCase ( other.myManagementServer );
  }

  public int hashCode ()
  {
    return myStorageSystemId.hashCode() ^ myManagementServer.toLowerCase().hashCode();
  }

  public String toString ()
  {
    return myStorageSystemId + "@" + myManagementServer;
  }

  private final StorageSystemId myStorageSystemId;
  private final String myManagementServer;
}
