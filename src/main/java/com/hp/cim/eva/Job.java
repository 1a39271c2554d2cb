/*
 * Supplies a class-name constant for a ConcreteJob subtype and adds no methods.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.ConcreteJob;

public interface Job extends ConcreteJob
{
    public static final String HPEVA_JOB = "HPEVA_Job";


}
