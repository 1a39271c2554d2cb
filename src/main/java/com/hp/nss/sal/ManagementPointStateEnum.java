package com.hp.nss.sal;

/**
 * State of a management point (a Command View appliance) as SAL last saw it.
 */
public enum ManagementPointStateEnum
{
  UNKNOWN
}
