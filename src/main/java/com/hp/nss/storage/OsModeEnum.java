package com.hp.nss.storage;

import com.hp.nss.util.NoSuchEnum;

/**
 * Operating system modes of an EVA host, by Command View's names for them
 * (the names the host's osmode reports).
 */
public enum OsModeEnum
{
  MSWINDOWS ( "mswindows" ),
  SUNSOLARIS ( "sunsolaris" ),
  HPUX ( "hpux" ),
  LINUX ( "linux" ),
  TRUE64 ( "true64" ),
  IBMAIX ( "ibmaix" ),
  VMS ( "vms" ),
  CUSTOM ( "custom" ),
  UNKNOWN ( "unknown" );

  /** The mode of that name. */
  public static OsModeEnum enumOf ( String name )
    throws NoSuchEnum
  {
    for ( OsModeEnum m : values() )
      if ( m.myName.equalsIgnoreCase ( name ) )
        return m;
    throw new NoSuchEnum ( "No such OS mode: " + name );
  }

  public String toString ()
  {
    return myName;
  }

  private OsModeEnum ( String name )
  {
    myName = name;
  }

  private final String myName;
}
