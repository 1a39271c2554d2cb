/*
 * Supplies a class-name constant for a MemberOfCollection subtype and adds no methods of its own.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.MemberOfCollection;

public interface MemberOfProcessorCollection extends MemberOfCollection
{
    public static final String HPEVA_MEMBER_OF_PROCESSOR_COLLECTION = "HPEVA_MemberOfProcessorCollection";


}
