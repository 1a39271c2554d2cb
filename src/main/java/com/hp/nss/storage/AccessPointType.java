package com.hp.nss.storage;

/**
 * Kinds of access point a storage system is managed through.
 */
public enum AccessPointType
{
  URL
}
