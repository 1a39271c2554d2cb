/*
 * Caches the property handles of the disk-extent-based-on association class, one node per CxClass,
 * in a singly linked list. getProperties walks the list from head and returns a match, or builds a
 * new node and pushes it onto the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskExtentBasedOn;

public class DiskExtentBasedOnProperties implements DiskExtentBasedOn
{
    public static DiskExtentBasedOnProperties getProperties(CxClass cc)
    {
        if(head != null) {
            DiskExtentBasedOnProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        // The constructor links the new node to the current head before this assignment makes it
        // the new head.
        return head = new DiskExtentBasedOnProperties(cc);
    }

    private static DiskExtentBasedOnProperties head = null;

    public CxClass cc;
    private DiskExtentBasedOnProperties next;
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty startingAddress;
    public CxProperty endingAddress;
    public CxProperty orderIndex;

    private DiskExtentBasedOnProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        startingAddress = cc.getExpectedProperty("StartingAddress");
        endingAddress = cc.getExpectedProperty("EndingAddress");
        orderIndex = cc.getExpectedProperty("OrderIndex");
        next = head;
    }

    private DiskExtentBasedOnProperties getPropertiesFor(CxClass cc)
    {
        // Classes are compared by identity; the search recurses along next and yields null at the
        // end of the list.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }

}
