package com.hp.nss.storage;

/**
 * Disk failure protection (spare capacity) of an EVA disk group: none, one or two disks' worth.
 */
public enum EvaStoragePoolSparePolicyEnum
{
  NONE,
  SINGLE,
  DOUBLE
}
