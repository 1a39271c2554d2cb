/*
 * Keeps one property record per CxClass for the hosted storage hardware ID management service
 * association, holding its Antecedent and Dependent properties. getProperties searches a static
 * singly linked list by object identity. On a miss it builds a record and pushes it onto the
 * front, so repeated calls for one class return the same record.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedStorageHardwareIDManagementService;

public class HostedStorageHardwareIDManagementServiceProperties implements HostedStorageHardwareIDManagementService
{
    public static HostedStorageHardwareIDManagementServiceProperties getProperties(CxClass cc)
    {
            // An empty list skips the search and goes straight to creating the first record.
            if(head != null)
            {
            HostedStorageHardwareIDManagementServiceProperties props = head.getPropertiesFor(cc);
            if(props != null) return props;
        }

        head = new HostedStorageHardwareIDManagementServiceProperties(cc);
        return head;
    }

    private static HostedStorageHardwareIDManagementServiceProperties head = null;

    public CxClass cc;
    private HostedStorageHardwareIDManagementServiceProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    
    private HostedStorageHardwareIDManagementServiceProperties(CxClass cc)
    {
        this.cc = cc;
        
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        
        // Reads head before getProperties reassigns it, which links the new record ahead of all
        // existing ones.
        this.next = head;
    }
    
    private HostedStorageHardwareIDManagementServiceProperties getPropertiesFor(CxClass cc)
    {
        // Returns null once the recursion passes the tail, which signals getProperties to create a
        // record.
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
