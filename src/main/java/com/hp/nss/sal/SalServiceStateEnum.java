package com.hp.nss.sal;

/**
 * State of the SAL service: INITIALIZING until the device handler has
 * discovered its storage systems, then NORMAL.
 */
public enum SalServiceStateEnum
{
  INITIALIZING,
  NORMAL
}
