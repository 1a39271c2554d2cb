package com.hp.nss.storage;

/**
 * Access a host is given to a presented LUN (and a volume's write protection: READ).
 */
public enum LunAccessEnum
{
  NONE,
  READ,
  READ_WRITE,
  NOT_DEFINED
}
