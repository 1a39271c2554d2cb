package com.hp.nss.sal;

/**
 * A SAL logger; level 1 is the most severe, 4 the most verbose.
 */
public interface SalLoggerI
{
  void log1 ( String msg );

  void log2 ( String msg );

  void log3 ( String msg );

  void log4 ( String msg );

  void logException ( String msg, Exception e );

  void logIgnoredException ( Exception e );

  void logIgnoredThrowable ( Throwable t );
}
