/*
 * Caches, per CIM class, the property handles of the rack-enclosure class, so each class's handles
 * are looked up by name once. Entries are kept in a static linked list keyed by class identity,
 * and the newest entry sits at its head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.RackEnclosure;

public class RackEnclosureProperties implements RackEnclosure
{
    /**
     * Returns the existing entry for cc, or builds one that links to the old head and becomes the
     * new head.
     */
    public static RackEnclosureProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            RackEnclosureProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new RackEnclosureProperties(cc);
    }
    private static RackEnclosureProperties head = null;

    public CxClass cc;
    private RackEnclosureProperties next;
    public CxProperty groupComponent;
    public CxProperty partComponent;
    public CxProperty locationWithinContainer;
    public CxProperty bottomU;

    private RackEnclosureProperties(CxClass cc)
    {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        this.locationWithinContainer = cc.getExpectedProperty("LocationWithinContainer");
        this.bottomU = cc.getExpectedProperty("BottomU");
        next = head;
    }

    /**
     * Compares classes by reference and recurses to the end of the list, returning null if none
     * matches.
     */
    private RackEnclosureProperties getPropertiesFor(CxClass cc)
    {
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }
}
