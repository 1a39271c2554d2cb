package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

import net.calleno.cim.dmtf.ManagedElement;

//
// ManagedElementProperties holds the properties of the
// ManagedElement class.
//

public class ManagedElementProperties implements ManagedElement {

    ///////////////////////////////////////////////////////////////////
    // Static way to get ahold of the Properties instance from
    // the provider.

    public static ManagedElementProperties getProperties(CxClass cc) {
        if (head != null) {
            ManagedElementProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        return head = new ManagedElementProperties(cc);
    }

    private static ManagedElementProperties head = null;

    private ManagedElementProperties(CxClass cc) {
        this.cc = cc;

        // Initialize properties

        caption = cc.getExpectedProperty("Caption");
        description = cc.getExpectedProperty("Description");
        elementName = cc.getExpectedProperty("ElementName");

        // Link properties object into the list
        next = head;
    }

    private ManagedElementProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : // We found it!
               next == null ? null :  // Not found anywhere
               next.getPropertiesFor(cc);
    }

    ///////////////////////////////////////////////////////////////////
    // Member var garbage

    public CxClass cc;
    private ManagedElementProperties next;

    ///////////////////////////////////////////////////////////////////
    // Properties

    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;

}
