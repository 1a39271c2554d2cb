package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ElementConformsToProfile in the MOF.
 */
public interface ElementConformsToProfile extends net.calleno.cim.dmtf.ElementConformsToProfile {
  /**
   * The name for this class.
   */
  String HPEVA_ELEMENT_CONFORMS_TO_PROFILE = "HPEVA_ElementConformsToProfile";
}
