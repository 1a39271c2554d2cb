package com.hp.nss.sal;

/**
 * Roles a SAL client acts in; MANAGE allows changing the storage.
 */
public enum SalUserRoleEnum
{
  MANAGE
}
