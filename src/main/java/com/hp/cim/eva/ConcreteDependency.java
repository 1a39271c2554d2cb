package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ConcreteDependency in the MOF.
 */
public interface ConcreteDependency extends net.calleno.cim.dmtf.ConcreteDependency {
  /**
   * The name for this class.
   */
  String HPEVA_CONCRETE_DEPENDENCY = "HPEVA_ConcreteDependency";
}
