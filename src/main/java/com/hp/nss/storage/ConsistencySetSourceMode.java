package com.hp.nss.storage;

/**
 * Write modes of a source DR group: synchronous or asynchronous writes to the destination.
 */
public enum ConsistencySetSourceMode
{
  SYNCHRONOUS_DEST_WRITES,
  ASYNCHRONOUS_DEST_WRITES
}
