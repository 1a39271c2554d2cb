package com.hp.nss.storage;

import com.hp.nss.util.WWN64;

/**
 * Identifies a storage system (an EVA array) by its node WWN.
 * <br>
 * The id is the WWN as a string, in the dashed form WWN64 prints
 * ("5000-1FE1-5000-A5B0"); two ids are equal when their WWNs are, whatever
 * name or id string they carry (callers build ids from a WWN with an empty
 * name to look a system up).
 */
public class StorageSystemId
  extends SystemId
{
  public StorageSystemId ( String id, String name, WWN64 wwn, ArrayTypeEnum type )
  {
    super ( id );
    myName = name;
    myWwn = wwn;
    myType = type;
  }

  public String getName ()
  {
    return myName;
  }

  public WWN64 getWwn ()
  {
    return myWwn;
  }

  public ArrayTypeEnum getType ()
  {
    return myType;
  }

  public boolean equals ( Object o )
  {
    if ( !(o instanceof StorageSystemId) )
      return false;
    StorageSystemId other = (StorageSystemId)o;
    if ( myWwn != null || other.myWwn != null )
      return myWwn != null && myWwn.equals ( other.myWwn );
    return sameId ( other.getId() );
  }

  public int hashCode ()
  {
    return myWwn != null ? myWwn.hashCode() : super.hashCode();
  }

  private final String myName;
  private final WWN64 myWwn;
  private final ArrayTypeEnum myType;
}
