/*
 * Holds the GroupComponent and PartComponent property handles of each CxClass, so each is resolved
 * by name only once. getProperties walks a static singly linked list and compares classes with ==.
 * A class not found gets a new entry, which is prepended to the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProductPhysicalComponent;

public class ProductPhysicalComponentProperties
    implements ProductPhysicalComponent
{
    public static ProductPhysicalComponentProperties getProperties(
        CxClass cc)
    {
        if (head != null)
        {
            ProductPhysicalComponentProperties props =
                head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        return head = new ProductPhysicalComponentProperties(cc);
    }

    private static ProductPhysicalComponentProperties head = null;

    public CxClass cc;
    private ProductPhysicalComponentProperties next;
    public CxProperty groupComponent;
    public CxProperty partComponent;

    private ProductPhysicalComponentProperties(CxClass cc)
    {
        this.cc = cc;

        groupComponent = (cc.getExpectedProperty("GroupComponent"));

        partComponent = (cc.getExpectedProperty("PartComponent"));

        // Pointing at the old head before getProperties reassigns head keeps earlier entries in
        // the chain.
        next = head;
    }

    private ProductPhysicalComponentProperties getPropertiesFor(CxClass cc)
    {
        // Returns null after the last entry, which is the signal for getProperties to create one.
        return this.cc == cc ?
               this :
               (next == null ? null : next.getPropertiesFor(cc));
    }
}
