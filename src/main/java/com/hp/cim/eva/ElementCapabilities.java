package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ElementCapabilities in the MOF.
 */
public interface ElementCapabilities extends net.calleno.cim.dmtf.ElementCapabilities {
  /**
   * The name for this class.
   */
  String HPEVA_ELEMENT_CAPABILITIES = "HPEVA_ElementCapabilities";
}
