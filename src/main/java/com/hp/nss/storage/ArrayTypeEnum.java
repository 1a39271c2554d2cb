package com.hp.nss.storage;

/**
 * Kinds of storage system SAL manages.
 */
public enum ArrayTypeEnum
{
  HP_EVA
}
