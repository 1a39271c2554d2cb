package com.hp.nss.storage;

/**
 * Kinds of disk an EVA disk group is made of.
 */
public enum EvaStoragePoolDiskTypeEnum
{
  ONLINE,
  NEARLINE
}
