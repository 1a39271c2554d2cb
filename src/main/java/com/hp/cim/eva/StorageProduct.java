/*
 * Supplies only a CIM class name for the product interface it extends.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.Product;

public interface StorageProduct extends Product
{
	public static final String HPEVA_STORAGE_PRODUCT = "HPEVA_StorageProduct";
}
