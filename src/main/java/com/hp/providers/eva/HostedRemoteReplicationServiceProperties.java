/*
 * Keeps one property record per CxClass for the hosted remote replication service association,
 * holding its Antecedent and Dependent properties. Records form a static singly linked list
 * searched by object identity. A miss creates a record and makes it the new head, so later calls
 * for that class return the same record.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.HostedRemoteReplicationService;

public class HostedRemoteReplicationServiceProperties implements HostedRemoteReplicationService
{
    public static HostedRemoteReplicationServiceProperties getProperties(CxClass cc)
    {
            if(head != null)
            {
            HostedRemoteReplicationServiceProperties props = head.getPropertiesFor(cc);
            if(props != null) return props;
        }

        head = new HostedRemoteReplicationServiceProperties(cc);
        return head;
    }

    private static HostedRemoteReplicationServiceProperties head = null;

    public CxClass cc;
    private HostedRemoteReplicationServiceProperties next;

    public CxProperty antecedent;
    public CxProperty dependent;
    
    private HostedRemoteReplicationServiceProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        // Reads head before getProperties reassigns it; this links the new record ahead of all the
        // older ones.
        this.next = head;
    }
    
    private HostedRemoteReplicationServiceProperties getPropertiesFor(CxClass cc)
    {
        // The recursion walks toward the tail and yields null once next runs out, which tells
        // getProperties to create a record.
        return this.cc == cc ? this : (next == null ? null : next.getPropertiesFor(cc));
    }
}
