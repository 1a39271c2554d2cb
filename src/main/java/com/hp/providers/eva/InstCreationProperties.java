/*
 * Holds the resolved property handles of an InstCreation indication class, keyed by the CxClass
 * object itself. Holders form a singly linked list from head, and the newest is always at the
 * front. A lookup walks the list recursively, and a miss creates, links and returns a new holder.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.InstCreation;

// Property holder for the InstCreation indication class.
// Lookup a class with getProperties.  It will return
// the same instance for the same class in multiple calls.
public class InstCreationProperties implements InstCreation {

    public static InstCreationProperties getProperties(CxClass cc) {
        if (head != null) {
            InstCreationProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        // The new holder captures the previous head as next in its constructor, and this
        // assignment then puts it in front.
        return head = new InstCreationProperties(cc);
    }

    private static InstCreationProperties head = null;

    public CxClass cc;

    private InstCreationProperties next;
    
    public CxProperty indicationIdentifier;
    public CxProperty correlatedIndications;
    public CxProperty indicationTime;
    public CxProperty perceivedSeverity;
    public CxProperty otherSeverity;
    public CxProperty sourceInstance;
    public CxProperty sourceInstanceModelPath;
    public CxProperty sourceInstanceHost;

    /**
     * Each property is looked up by its CIM name through getExpectedProperty when the holder is
     * built, so later callers reuse these handles rather than resolving names again.
     */
    private InstCreationProperties(CxClass cc) {
        this.cc = cc;

        indicationIdentifier = cc.getExpectedProperty("IndicationIdentifier");
        correlatedIndications = cc.getExpectedProperty("CorrelatedIndications");
        indicationTime = cc.getExpectedProperty("IndicationTime");
        perceivedSeverity = cc.getExpectedProperty("PerceivedSeverity");
        otherSeverity = cc.getExpectedProperty("OtherSeverity");
        sourceInstance = cc.getExpectedProperty("SourceInstance");
        sourceInstanceModelPath = cc.getExpectedProperty("SourceInstanceModelPath");
        sourceInstanceHost = cc.getExpectedProperty("SourceInstanceHost");

        next = head;
    }

    /**
     * Classes are compared by reference. The search recurses once per holder, returning null after
     * the last one, which makes getProperties create a new holder.
     */
    private InstCreationProperties getPropertiesFor(CxClass cc) {
        if (this.cc == cc) {
            return this;
        } else if (next == null) {
            return null;
        } else {
            return next.getPropertiesFor(cc);
        }
    }
}
