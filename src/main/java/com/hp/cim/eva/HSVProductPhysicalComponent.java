package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_HSVProductPhysicalComponent in the MOF.
 */
public interface HSVProductPhysicalComponent extends net.calleno.cim.dmtf.ProductPhysicalComponent {
  /**
   * The name for this class.
   */
  String HPEVA_HSV_PRODUCT_PHYSICAL_COMPONENT = "HPEVA_HSVProductPhysicalComponent";
}
