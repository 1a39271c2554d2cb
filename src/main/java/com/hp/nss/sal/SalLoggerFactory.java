package com.hp.nss.sal;

/**
 * Makes the loggers SAL's parts log through.
 */
public class SalLoggerFactory
{
  public static SalLoggerI getNewLogger ( SalLogAreaEnum area, SalLogCategoryEnum category )
  {
    SalLogger logger = new SalLogger();
    logger.setSalLogArea ( area );
    logger.setSalLogCategory ( category );
    return logger;
  }
}
