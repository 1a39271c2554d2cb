/*
 * Keeps one property record per CxClass for the hosted storage configuration service association,
 * holding its Antecedent and Dependent properties. getProperties walks a static singly linked
 * list, comparing classes by identity. When no record matches, it constructs one and makes it the
 * new head, so every later call for that class returns the same record.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedStorageConfigurationService;

public class HostedStorageConfigurationServiceProperties implements HostedStorageConfigurationService
{
    public static HostedStorageConfigurationServiceProperties getProperties(CxClass cc)
    {
            if(head != null)
            {
            HostedStorageConfigurationServiceProperties props = head.getPropertiesFor(cc);
            if(props != null) return props;
        }

        head = new HostedStorageConfigurationServiceProperties(cc);
        return head;
    }

    private static HostedStorageConfigurationServiceProperties head = null;

    public CxClass cc;
    private HostedStorageConfigurationServiceProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    
    private HostedStorageConfigurationServiceProperties(CxClass cc)
    {
        this.cc = cc;
       
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        
        // Reads head before getProperties reassigns it; the new record becomes the front of the
        // chain.
        this.next = head;
    }
    
    private HostedStorageConfigurationServiceProperties getPropertiesFor(CxClass cc)
    {
        // Recurses down the chain and returns null past the tail, which tells getProperties to
        // create a record.
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }

}
