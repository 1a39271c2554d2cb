package com.hp.cim.eva;

/**
 * This interface represents HPEVA_HSVStorageProduct in the MOF.
 */
public interface HSVStorageProduct extends StorageProduct {
  /**
   * The name for this class.
   */
  String HPEVA_HSV_STORAGE_PRODUCT = "HPEVA_HSVStorageProduct";
}
