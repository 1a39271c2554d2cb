package com.hp.nss.sal;

/**
 * Holds, for the current thread, the user and role on whose behalf SAL is
 * called. Clients set them before a change and clear them after it; the
 * device handler reads them to refuse changes made without the MANAGE role.
 */
public class SalSecurityHelper
{
  public static void setUserAndRole ( String user, SalUserRoleEnum role )
  {
    ourUser.set ( user );
    ourRole.set ( role );
  }

  public static void clearSalSecurityInfo ()
  {
    ourUser.remove();
    ourRole.remove();
  }

  /** The user set on this thread, or null. */
  public static String getUser ()
  {
    return (String)ourUser.get();
  }

  /** The role set on this thread, or null. */
  public static SalUserRoleEnum getRole ()
  {
    return (SalUserRoleEnum)ourRole.get();
  }

  private static final ThreadLocal ourUser = new ThreadLocal();
  private static final ThreadLocal ourRole = new ThreadLocal();
}
