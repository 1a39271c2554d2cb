package com.hp.nss.sal;

/**
 * Performance figures of the SAL service, for its additional info.
 */
public class SalPerformanceInfo
{
  /** Memory and thread figures of the running service as XML. */
  public String getPerformanceInfo ()
  {
    Runtime rt = Runtime.getRuntime();
    return "<PerformanceInfo>\n" +
           "<freeMemoryBytes>" + rt.freeMemory() + "</freeMemoryBytes>\n" +
           "<totalMemoryBytes>" + rt.totalMemory() + "</totalMemoryBytes>\n" +
           "<activeThreads>" + Thread.activeCount() + "</activeThreads>\n" +
           "</PerformanceInfo>\n";
  }
}
