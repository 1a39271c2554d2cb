package com.hp.nss.sal;

/**
 * The parts of SAL that log; each has its own logging levels.
 */
public enum SalLogAreaEnum
{
  SAL;

  /** Index of this area among all areas, from 0. */
  public int getValue ()
  {
    return ordinal();
  }

  public static int numberOfEntries ()
  {
    return values().length;
  }
}
