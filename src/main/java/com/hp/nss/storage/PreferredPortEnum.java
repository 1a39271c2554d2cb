package com.hp.nss.storage;

/**
 * Preferred port for the DR traffic of a new DR group.
 */
public enum PreferredPortEnum
{
  PREFPORT_NONE
}
