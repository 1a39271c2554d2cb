/*
 * Supplies a class-name constant for a HostedDependency subtype and adds no methods of its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.HostedDependency;

public interface PrivilegeHostedDependency extends HostedDependency
{
    public static final String HPEVA_PRIVILEGE_HOSTED_DEPENDENCY = "HPEVA_PrivilegeHostedDependency";

}
