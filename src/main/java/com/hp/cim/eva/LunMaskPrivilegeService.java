/*
 * Supplies a class-name constant for a PrivilegeManagementService subtype and adds no methods of
 * its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.PrivilegeManagementService;

public interface LunMaskPrivilegeService extends PrivilegeManagementService
{
    public static final String HPEVA_LUN_MASK_PRIVILEGE_SERVICE = "HPEVA_LunMaskPrivilegeService";


}
