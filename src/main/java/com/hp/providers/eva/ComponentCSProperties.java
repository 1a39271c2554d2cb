/*
 * Caches the GroupComponent and PartComponent property handles for each CxClass in a singly linked
 * list starting at a static head. getProperties walks that list and reuses a matching entry, or
 * else builds a new entry and makes it the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ComponentCS;

/**
 * Class to access the table com.hp.cim.eva.ComponentCS and its associated properties.
 *
 * 
 */
public class ComponentCSProperties implements ComponentCS
{
    //~ Static Fields/Initializers -------------------------------------------------------------------------------------

    private static ComponentCSProperties head = null;

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    public CxClass       cc;
    public CxProperty    groupComponent;
    public CxProperty    partComponent;
    private ComponentCSProperties   next;

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ComponentCSProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ComponentCSProperties props = head.getPropertiesFor(cc);

            if (props != null)
            {
                return props;
            }
        }

        // The constructor runs before this assignment, so the new entry's next still points at the
        // previous head.
        return head = new ComponentCSProperties(cc);
    }

    private ComponentCSProperties getPropertiesFor(CxClass cc)
    {
        // Classes are matched by reference identity, not equals, walking recursively until the
        // list ends with null.
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }

    private ComponentCSProperties(CxClass cc)
    {
        this.cc      = cc;
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent  = cc.getExpectedProperty("PartComponent");
        next         = head;
    }
}
