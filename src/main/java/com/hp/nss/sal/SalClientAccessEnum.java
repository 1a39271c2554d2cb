package com.hp.nss.sal;

/**
 * Kinds of client access reported with a security violation
 * (SalLogger.eventable); no kind is reported in this build.
 */
public enum SalClientAccessEnum
{
}
