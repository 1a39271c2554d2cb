package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_AuthorizedTarget in the MOF.
 */
public interface AuthorizedTarget extends net.calleno.cim.dmtf.AuthorizedTarget {
  /**
   * The name for this class.
   */
  String HPEVA_AUTHORIZED_TARGET = "HPEVA_AuthorizedTarget";
}
