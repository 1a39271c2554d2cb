/*
 * Caches the Collection and Member property handles per CxClass in a static singly linked list, so
 * repeated getProperties calls for one class return the same object.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.MemberOfProcessorCollection;

public class MemberOfProcessorCollectionProperties implements MemberOfProcessorCollection {
    
    public static MemberOfProcessorCollectionProperties getProperties(CxClass cc) {
        // Classes are matched by identity; on a miss a new entry is created and becomes the head.
        if (head != null) {
            MemberOfProcessorCollectionProperties props = head.getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new MemberOfProcessorCollectionProperties(cc);
    }

    private static MemberOfProcessorCollectionProperties head = null;

    public CxClass cc;
    private MemberOfProcessorCollectionProperties next;
    public CxProperty collection;
    public CxProperty member;

    private MemberOfProcessorCollectionProperties(CxClass cc) {
        this.cc = cc;
        this.collection = cc.getExpectedProperty("Collection");
        this.member = cc.getExpectedProperty("Member");
        // The new entry links to the current list before getProperties makes it the head, so no
        // earlier entry is lost.
        this.next = head;
    }

    private MemberOfProcessorCollectionProperties getPropertiesFor(CxClass cc) {
        // Walks the list recursively and returns null once the end is reached without a match.
        return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }

}
