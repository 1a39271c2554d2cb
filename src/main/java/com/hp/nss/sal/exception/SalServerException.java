package com.hp.nss.sal.exception;

/**
 * An error reported by SAL or by the device behind it.
 * <br>
 * The error code tells callers which error it is (EVABridge maps the codes
 * to the return values of the CIM methods).
 */
public class SalServerException
  extends Exception
{
  public SalServerException ( String msg, long errorCode )
  {
    super ( msg );
    myErrorCode = errorCode;
  }

  public SalServerException ( String msg, Throwable cause, long errorCode )
  {
    super ( msg + cause, cause );
    myErrorCode = errorCode;
  }

  public long getErrorCode ()
  {
    return myErrorCode;
  }

  private final long myErrorCode;
}
