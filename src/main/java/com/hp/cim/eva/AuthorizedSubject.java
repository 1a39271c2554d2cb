package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_AuthorizedSubject in the MOF.
 */
public interface AuthorizedSubject extends net.calleno.cim.dmtf.AuthorizedSubject {
  /**
   * The name for this class.
   */
  String HPEVA_AUTHORIZED_SUBJECT = "HPEVA_AuthorizedSubject";
}
