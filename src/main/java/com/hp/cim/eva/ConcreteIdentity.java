package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_ConcreteIdentity in the MOF.
 */
public interface ConcreteIdentity extends net.calleno.cim.dmtf.ConcreteIdentity {
  /**
   * The name for this class.
   */
  String HPEVA_CONCRETE_IDENTITY = "HPEVA_ConcreteIdentity";
}
