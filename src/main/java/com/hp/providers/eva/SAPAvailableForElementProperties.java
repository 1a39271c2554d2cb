/*
 * Resolves and caches the AvailableSAP and ManagedElement reference properties of an association
 * class, keeping one object per CxClass in a static list that getProperties searches by reference
 * equality; new entries are pushed onto the front.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.SAPAvailableForElement;

public class SAPAvailableForElementProperties
    implements SAPAvailableForElement
{
    public static SAPAvailableForElementProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            SAPAvailableForElementProperties props;

            props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new SAPAvailableForElementProperties(cc);
    }

    private static SAPAvailableForElementProperties head = null;

    public CxClass cc;
    private SAPAvailableForElementProperties next;

    public CxProperty availableSAP;
    public CxProperty managedElement;

    private SAPAvailableForElementProperties(CxClass cc)
    {
        this.cc = cc;
        availableSAP = cc.getExpectedProperty("AvailableSAP");
        managedElement = cc.getExpectedProperty("ManagedElement");

        // Set while head still names the previous front, since getProperties assigns head only
        // after the constructor returns.
        next = head;
    }

    private SAPAvailableForElementProperties getPropertiesFor(CxClass cc)
    {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }
}
