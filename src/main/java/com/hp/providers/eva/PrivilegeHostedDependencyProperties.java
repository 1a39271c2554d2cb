/*
 * Holds the Antecedent and Dependent property handles of one association CxClass, so each is
 * looked up by name only once. getProperties searches a static singly linked list, matching
 * classes by reference identity. On a miss it builds a new entry and pushes it onto the front of
 * the list.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.PrivilegeHostedDependency;

public class PrivilegeHostedDependencyProperties
    implements PrivilegeHostedDependency
{
    public static PrivilegeHostedDependencyProperties getProperties(
        CxClass cc)
    {
        if (head != null)
        {
            PrivilegeHostedDependencyProperties props =
                head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }

        return head = new PrivilegeHostedDependencyProperties(cc);
    }


    private static PrivilegeHostedDependencyProperties head = null;

    public CxClass cc;
    private PrivilegeHostedDependencyProperties next;
    public CxProperty antecedent;
    public CxProperty dependent;

    private PrivilegeHostedDependencyProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = (cc.getExpectedProperty("Antecedent"));
        dependent = (cc.getExpectedProperty("Dependent"));

        // Linking to the old head before getProperties replaces head keeps every earlier entry
        // reachable.
        next = head;
    }


    private PrivilegeHostedDependencyProperties getPropertiesFor(CxClass cc)
    {
        // Returns null only after reaching the tail without a match, which tells getProperties to
        // create an entry.
        return this.cc == cc ?
               this :
               (next == null ? null : next.getPropertiesFor(cc));
    }
}
