package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_HardwareIDConcreteDependency in the MOF.
 */
public interface HardwareIDConcreteDependency extends ConcreteDependency {
  /**
   * The name for this class.
   */
  String HPEVA_HARDWARE_ID_CONCRETE_DEPENDENCY = "HPEVA_HardwareIDConcreteDependency";
}
