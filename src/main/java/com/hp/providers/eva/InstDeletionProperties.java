/*
 * Caches, per CxClass, the CxProperty handles of an instance-deletion indication class so each is
 * looked up by name only once. Nodes form a static linked list starting at head, which
 * getProperties searches by object identity and extends at the front when no node matches.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.InstDeletion;

public class InstDeletionProperties implements InstDeletion
{

    public static InstDeletionProperties getProperties(CxClass cc)
    {
        if(head != null)
        {
            InstDeletionProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        return (head = new InstDeletionProperties(cc));
    }

    private InstDeletionProperties getPropertiesFor(CxClass cc)
    {
        // Recursive identity comparison: returns this node if its class is the same object,
        // otherwise the answer from next, or null once past the end of the list.
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    private InstDeletionProperties(CxClass cc)
    {
        this.cc = cc;
        indicationIdentifier = cc.getExpectedProperty("IndicationIdentifier");
        correlatedIndications = cc.getExpectedProperty("CorrelatedIndications");
        indicationTime = cc.getExpectedProperty("IndicationTime");
        perceivedSeverity = cc.getExpectedProperty("PerceivedSeverity");
        otherSeverity = cc.getExpectedProperty("OtherSeverity");
        sourceInstance = cc.getExpectedProperty("SourceInstance");
        sourceInstanceModelPath = cc.getExpectedProperty("SourceInstanceModelPath");
        sourceInstanceHost = cc.getExpectedProperty("SourceInstanceHost");
        // Runs before getProperties assigns head, so next holds the former front and the new node
        // is prepended.
        next = head;
    }

    private static InstDeletionProperties head = null;
    public CxClass cc;
    private InstDeletionProperties next;
    public CxProperty indicationIdentifier;
    public CxProperty correlatedIndications;
    public CxProperty indicationTime;
    public CxProperty perceivedSeverity;
    public CxProperty otherSeverity;
    public CxProperty sourceInstance;
    public CxProperty sourceInstanceModelPath;
    public CxProperty sourceInstanceHost;

}
