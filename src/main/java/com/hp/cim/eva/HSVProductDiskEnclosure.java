package com.hp.cim.eva;

/**
 * This interface represents the HPEVA_HSVProductDiskEnclosure in the MOF.
 */
public interface HSVProductDiskEnclosure extends net.calleno.cim.dmtf.ProductPhysicalComponent {
  /**
   * The name for this class.
   */
  String HPEVA_HSV_PRODUCT_DISK_ENCLOSURE = "HPEVA_HSVProductDiskEnclosure";
}
