/*
 * Caches, for each CxClass, the CxProperty handles of GroupComponent, PartComponent,
 * LocationWithinContainer and BottomU, so each class's properties are looked up once. Entries form
 * a static singly linked list. getProperties searches it from head by class identity. On a miss it
 * builds a new entry, whose constructor links it in front of the current head, and getProperties
 * then stores that entry as head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ChassisInRack;

/**
 * Class to represent the ChassisInRack and its associated properties.
 *
 *
 */
public class ChassisInRackProperties implements ChassisInRack
{
    //~ Static Fields/Initializers -------------------------------------------------------------------------------------

    private static ChassisInRackProperties head = null;

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    public CxClass       cc;
    public CxProperty    groupComponent;
    public CxProperty    partComponent;
    public CxProperty    locationWithinContainer;
    public CxProperty    bottomU;
    private ChassisInRackProperties   next;

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ChassisInRackProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ChassisInRackProperties props = head.getPropertiesFor(cc);

            if (props != null)
            {
                return props;
            }
        }

        return head = new ChassisInRackProperties(cc);
    }

    private ChassisInRackProperties getPropertiesFor(CxClass cc)
    {
        // Matches by reference identity, not equals. The recursion down next yields null once the
        // tail is passed without a match.
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }

    private ChassisInRackProperties(CxClass cc)
    {
        this.cc      = cc;
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent  = cc.getExpectedProperty("PartComponent");
        locationWithinContainer = cc.getExpectedProperty("LocationWithinContainer");
        bottomU         = cc.getExpectedProperty("BottomU");
        // This reads head before getProperties reassigns it, so the new entry keeps the whole
        // existing chain behind it.
        next         = head;
    }
}
