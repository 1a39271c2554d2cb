package com.hp.nss.storage;

/**
 * States of a storage system. NORMAL: managed here and working;
 * UNMANAGED: managed by another Command View, so nothing but its identity is known.
 */
public enum StorageSystemStateEnum
{
  NORMAL ( true ),
  UNMANAGED ( false );

  /** Whether the system can be worked with (SAL prefers a path to an operational system). */
  public boolean isStateOperational ()
  {
    return myOperational;
  }

  private StorageSystemStateEnum ( boolean operational )
  {
    myOperational = operational;
  }

  private final boolean myOperational;
}
