package com.hp.nss.sal;

/**
 * Events SAL logs about the elements it manages.
 */
public enum SalEventableEnum
{
  SECURITY_VIOLATION
}
