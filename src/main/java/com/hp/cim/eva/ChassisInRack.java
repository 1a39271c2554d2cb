package com.hp.cim.eva;

/**
 * This class represents HPEVA_ChassisInRack in the MOF.
 */
public interface ChassisInRack extends net.calleno.cim.dmtf.ChassisInRack {
  /**
   * The name for this class.
   */
  String HPEVA_CHASSIS_IN_RACK = "HPEVA_ChassisInRack";
}
