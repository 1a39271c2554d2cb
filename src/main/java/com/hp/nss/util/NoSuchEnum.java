package com.hp.nss.util;

/**
 * Thrown when a name or value names no constant of an enumeration.
 */
public class NoSuchEnum
  extends Exception
{
  public NoSuchEnum ( String msg )
  {
    super ( msg );
  }
}
