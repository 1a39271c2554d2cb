package com.hp.nss.sal.exception;

/**
 * Thrown when a storage system holds no element with the id asked for.
 */
public class SystemElementNotFoundException
  extends Exception
{
  public SystemElementNotFoundException ( String msg )
  {
    super ( msg );
  }
}
