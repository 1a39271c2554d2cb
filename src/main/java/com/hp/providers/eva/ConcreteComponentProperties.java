/*
 * Caches the GroupComponent and PartComponent property handles per CxClass. getProperties searches
 * a static singly linked list from head and, on a miss, builds an entry that becomes the new head,
 * so each class's handles are looked up once.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ConcreteComponent;

public class ConcreteComponentProperties implements ConcreteComponent
{
    public static ConcreteComponentProperties getProperties(CxClass cc)  {
        if (head != null) {
            ConcreteComponentProperties props =
                       head.getPropertiesFor(cc);
            if (props != null) return props;
        }
	
        return head = new ConcreteComponentProperties(cc);
    }

    private static ConcreteComponentProperties head = null;

    public CxClass cc;
    private ConcreteComponentProperties next;

    public CxProperty groupComponent;
    public CxProperty partComponent;

    private ConcreteComponentProperties(CxClass cc) {
        this.cc = cc;
	 
        groupComponent = cc.getExpectedProperty("GroupComponent");
        partComponent = cc.getExpectedProperty("PartComponent");
	
        // This runs before getProperties reassigns head, so next captures the previous head and
        // the new entry is pushed onto the front of the list.
        next = head;
    }

    private ConcreteComponentProperties getPropertiesFor(CxClass cc)  {
        return (this.cc == cc) ? this :
                   (next == null) ? null : next.getPropertiesFor(cc);
    }

}
