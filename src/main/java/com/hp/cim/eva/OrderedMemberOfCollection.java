/*
 * Supplies a class-name constant for another MemberOfCollection subtype and adds no methods.
 */
package com.hp.cim.eva;

import net.calleno.cim.dmtf.MemberOfCollection;

public interface OrderedMemberOfCollection extends MemberOfCollection
{
    public static final String HPEVA_ORDERED_MEMBER_OF_COLLECTION = "HPEVA_OrderedMemberOfCollection";


}
