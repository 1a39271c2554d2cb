package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.MediaPresent;

//
// MediaPresentProperties handles associations between
// left and right side classes.
//

public class MediaPresentProperties implements MediaPresent {

    ///////////////////////////////////////////////////////////////////
    // Static way to get ahold of the Properties instance from
    // the provider.

    public static MediaPresentProperties getProperties(CxClass cc) {
        if (head != null) {
            MediaPresentProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        return head = new MediaPresentProperties(cc);
    }

    private static MediaPresentProperties head = null;

    private MediaPresentProperties(CxClass cc) {
        this.cc = cc;

        // Initialize properties

        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        fixedMedia = cc.getExpectedProperty("FixedMedia");

        // Link properties object into the list
        next = head;
    }

    private MediaPresentProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : // We found it!
               next == null ? null :  // Not found anywhere
               next.getPropertiesFor(cc);
    }

    ///////////////////////////////////////////////////////////////////
    // Member var garbage

    public CxClass cc;
    private MediaPresentProperties next;

    ///////////////////////////////////////////////////////////////////
    // Properties

    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty fixedMedia;

}
