/*
 * Keeps one InstModificationProperties per CxClass, holding that class's CxProperty handles,
 * including PreviousInstance, resolved once by name. getProperties searches a static list from
 * head by reference identity and, when no node matches, builds one and makes it the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.InstModification;

public class InstModificationProperties implements InstModification
{

    public static InstModificationProperties getProperties(CxClass cc)
    {
        // With an empty list the search is skipped; with a non-empty list a null result means no
        // node holds this exact CxClass object.
        if(head != null)
        {
            InstModificationProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        return (head = new InstModificationProperties(cc));
    }

    private InstModificationProperties getPropertiesFor(CxClass cc)
    {
        // Equal but distinct CxClass objects do not match, since the test is != on references.
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    private InstModificationProperties(CxClass cc)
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
        previousInstance = cc.getExpectedProperty("PreviousInstance");
        // head is still the old front here; getProperties replaces it only after this constructor
        // returns.
        next = head;
    }

    private static InstModificationProperties head = null;
    public CxClass cc;
    private InstModificationProperties next;
    public CxProperty indicationIdentifier;
    public CxProperty correlatedIndications;
    public CxProperty indicationTime;
    public CxProperty perceivedSeverity;
    public CxProperty otherSeverity;
    public CxProperty sourceInstance;
    public CxProperty sourceInstanceModelPath;
    public CxProperty sourceInstanceHost;
    public CxProperty previousInstance;

}
