package com.hp.nss.storage;

/**
 * Identifies an element SAL knows of. The id is the element's identifier
 * in its own system (for an EVA object, Command View's object id); ids
 * compare without regard to case and print as the id.
 */
public class SystemId
{
  public SystemId ( String id )
  {
    myId = id;
  }

  public String getId ()
  {
    return myId;
  }

  public boolean equals ( Object o )
  {
    return o != null && o.getClass() == getClass() &&
           sameId ( ((SystemId)o).myId );
  }

  public int hashCode ()
  {
    return myId == null ? 0 : myId.toUpperCase().hashCode();
  }

  public String toString ()
  {
    return myId;
  }

  /** Whether id is this id, case aside. */
  protected boolean sameId ( String id )
  {
    return myId == null ? id == null : myId.equalsIgnoreCase ( id );
  }

  private final String myId;
}
