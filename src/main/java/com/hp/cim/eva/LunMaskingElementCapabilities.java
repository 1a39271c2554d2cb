/*
 * Supplies a class-name constant and extends this package's own ElementCapabilities type.
 */
package com.hp.cim.eva;

public interface LunMaskingElementCapabilities extends ElementCapabilities
{
    public static final String HPEVA_LUN_MASKING_ELEMENT_CAPABILITIES = "HPEVA_LunMaskingElementCapabilities";

}
