package com.hp.nss.storage;

/**
 * How a replica copies its source: snapshots (space efficient or fully
 * allocated, SNAPSHOT_DEFAULT as the array chooses), snapclones (CLONE),
 * mirrorclones and DR group remote copies.
 */
public enum CopyType
{
  SNAPSHOT_DEFAULT,
  SNAPSHOT_SPACE_EFFICIENT,
  SNAPSHOT_FULLY_ALLOCATED,
  CLONE,
  MIRROR_CLONE,
  REMOTE_COPY_DEFAULT;

  public int getValue ()
  {
    return ordinal();
  }
}
