/*
 * Keeps one OrderedMemberOfCollectionProperties per CxClass, holding its Collection and Member
 * property handles, in a static list that getProperties searches before creating a new entry.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.OrderedMemberOfCollection;

public class OrderedMemberOfCollectionProperties implements OrderedMemberOfCollection {
    
    public static OrderedMemberOfCollectionProperties getProperties(CxClass cc) {
        if (head != null) {
            OrderedMemberOfCollectionProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        // Reached on an empty list or a miss; the assignment prepends the new entry.
        return head = new OrderedMemberOfCollectionProperties(cc);
    }

    private static OrderedMemberOfCollectionProperties head = null;

    public CxClass cc;
    private OrderedMemberOfCollectionProperties next;
    public CxProperty collection;
    public CxProperty member;

    private OrderedMemberOfCollectionProperties(CxClass cc) {
        this.cc = cc;
        this.collection = cc.getExpectedProperty("Collection");
        this.member = cc.getExpectedProperty("Member");
        // Reads head before the caller replaces it, chaining the new entry in front of all
        // existing ones.
        this.next = head;
    }

    private OrderedMemberOfCollectionProperties getPropertiesFor(CxClass cc) {
        // Identity comparison, so two distinct CxClass objects for the same class get separate
        // entries.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }

}
