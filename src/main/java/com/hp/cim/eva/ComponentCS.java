package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ComponentCS in the MOF.
 */
public interface ComponentCS extends net.calleno.cim.dmtf.ComponentCS {
  /**
   * The name for this class.
   */
  String HPEVA_COMPONENT_CS = "HPEVA_ComponentCS";
}
