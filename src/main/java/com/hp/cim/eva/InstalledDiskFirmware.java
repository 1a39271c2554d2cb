/*
 * Supplies a class-name constant for an ElementSoftwareIdentity subtype and adds no methods of its
 * own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.ElementSoftwareIdentity;

public interface InstalledDiskFirmware extends ElementSoftwareIdentity
{
    public static final String HPEVA_INSTALLED_DISK_FIRMWARE = "HPEVA_InstalledDiskFirmware";


}
