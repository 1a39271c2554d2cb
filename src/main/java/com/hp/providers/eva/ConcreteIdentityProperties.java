/*
 * Caches the SystemElement and SameElement property handles per CxClass. Entries sit in a static
 * list starting at head, and getProperties returns the entry for the identical class object or
 * creates one and makes it the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ConcreteIdentity;

public class ConcreteIdentityProperties implements ConcreteIdentity
{


    public static ConcreteIdentityProperties getProperties(CxClass cc)  {
        if (head != null) {
            ConcreteIdentityProperties props =
                       head.getPropertiesFor(cc);
            if (props != null) return props;
        }

        // The constructor has already linked next to the old head, so assigning head here
        // completes the prepend, and the caller receives the new entry.
        return head = new ConcreteIdentityProperties(cc);
    }

    private static ConcreteIdentityProperties head = null;

    public CxClass cc;
    private ConcreteIdentityProperties next;

    public CxProperty systemElement;
    public CxProperty sameElement;

    private ConcreteIdentityProperties(CxClass cc) {
        this.cc = cc;

        systemElement = cc.getExpectedProperty("SystemElement");
        sameElement = cc.getExpectedProperty("SameElement");

        next = head;
    }

   private ConcreteIdentityProperties getPropertiesFor(CxClass cc)  {
        return (this.cc == cc) ? this :
                   (next == null) ? null : next.getPropertiesFor(cc);
    }

}
