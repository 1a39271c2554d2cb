package com.hp.cim.eva;

/**
 * This interface represents HPEVA_ConcreteComponent in the MOF.
 */
public interface ConcreteComponent extends net.calleno.cim.dmtf.ConcreteComponent {
  /**
   * The name for this class.
   */
  String HPEVA_CONCRETE_COMPONENT = "HPEVA_ConcreteComponent";

}
