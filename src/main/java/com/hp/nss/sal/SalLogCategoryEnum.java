package com.hp.nss.sal;

/**
 * The kinds of activity SAL logs; each has its own logging levels.
 */
public enum SalLogCategoryEnum
{
  INIT,
  OTHER;

  /** Index of this category among all categories, from 0. */
  public int getValue ()
  {
    return ordinal();
  }

  public static int numberOfEntries ()
  {
    return values().length;
  }
}
