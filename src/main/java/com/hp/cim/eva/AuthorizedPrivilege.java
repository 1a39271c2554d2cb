package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_AuthorizedPrivilege in the MOF.
 */
public interface AuthorizedPrivilege extends net.calleno.cim.dmtf.AuthorizedPrivilege {
  /**
   * The name for this class.
   */
  String HPEVA_AUTHORIZED_PRIVILEGE = "HPEVA_AuthorizedPrivilege";
}
