package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.LunMaskingElementCapabilities;

//
// LunMaskingElementCapabilitiesProperties handles associations between
// left and right side classes.
//

public class LunMaskingElementCapabilitiesProperties implements LunMaskingElementCapabilities {

    ///////////////////////////////////////////////////////////////////
    // Static way to get ahold of the Properties instance from
    // the provider.

    public static LunMaskingElementCapabilitiesProperties getProperties(CxClass cc) {
        if (head != null) {
            LunMaskingElementCapabilitiesProperties props = head.getPropertiesFor(cc);
            if (props != null) return props;
        }
        return head = new LunMaskingElementCapabilitiesProperties(cc);
    }

    private static LunMaskingElementCapabilitiesProperties head = null;

    private LunMaskingElementCapabilitiesProperties(CxClass cc) {
        this.cc = cc;

        // Initialize properties

        managedElement = cc.getExpectedProperty("ManagedElement");
        capabilities = cc.getExpectedProperty("Capabilities");

        // Link properties object into the list
        next = head;
    }

    private LunMaskingElementCapabilitiesProperties getPropertiesFor(CxClass cc) {
        return this.cc == cc ? this : // We found it!
               next == null ? null :  // Not found anywhere
               next.getPropertiesFor(cc);
    }

    ///////////////////////////////////////////////////////////////////
    // Member var garbage

    public CxClass cc;
    private LunMaskingElementCapabilitiesProperties next;

    ///////////////////////////////////////////////////////////////////
    // Properties

    public CxProperty managedElement;
    public CxProperty capabilities;

}
