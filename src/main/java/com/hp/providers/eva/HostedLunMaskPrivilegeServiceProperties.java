/*
 * Keeps one property record per CxClass for the hosted LUN mask privilege association, holding its
 * Antecedent and Dependent properties. getProperties searches a static singly linked list by
 * object identity. On a miss it builds a new record and pushes it onto the front, so repeated
 * calls for the same class return the same record.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedLunMaskPrivilegeService;

public class HostedLunMaskPrivilegeServiceProperties implements HostedLunMaskPrivilegeService
{
    public static HostedLunMaskPrivilegeServiceProperties getProperties(CxClass cc)
    {
            // A match needs the very same CxClass object; an equal but distinct object misses and
            // gets a record of its own.
            if(head != null)
            {
            HostedLunMaskPrivilegeServiceProperties props = head.getPropertiesFor(cc);
            if(props != null) return props;
        }

        head = new HostedLunMaskPrivilegeServiceProperties(cc);
        return head;
    }

    private static HostedLunMaskPrivilegeServiceProperties head = null;

    public CxClass cc;
    private HostedLunMaskPrivilegeServiceProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    
    private HostedLunMaskPrivilegeServiceProperties(CxClass cc)
    {
        this.cc = cc;
        
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        
        // Reads head before getProperties reassigns it, which places the new record in front of
        // the existing chain.
        this.next = head;
    }
    
    private HostedLunMaskPrivilegeServiceProperties getPropertiesFor(CxClass cc)
    {
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
