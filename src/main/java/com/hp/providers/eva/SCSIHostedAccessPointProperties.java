/*
 * Caches the Antecedent and Dependent reference properties of an association class per CxClass.
 * getProperties returns the existing entry whose class is the same object, or builds one with
 * getExpectedProperty and makes it the new head of the static list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.SCSIHostedAccessPoint;

public class SCSIHostedAccessPointProperties
    implements SCSIHostedAccessPoint
{
    public static SCSIHostedAccessPointProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            SCSIHostedAccessPointProperties props;

            props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new SCSIHostedAccessPointProperties(cc);
    }

    private static SCSIHostedAccessPointProperties head = null;

    public CxClass cc;
    private SCSIHostedAccessPointProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;

    private SCSIHostedAccessPointProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");

        next = head;
    }

    private SCSIHostedAccessPointProperties getPropertiesFor(CxClass cc)
    {
        // Returns null after the last entry, which tells getProperties to create and link a new
        // one.
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }
}
