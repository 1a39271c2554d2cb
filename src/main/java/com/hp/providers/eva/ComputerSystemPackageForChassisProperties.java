/*
 * Caches the Antecedent, Dependent and PlatformGUID property handles of a
 * ComputerSystemPackageForChassis class. The cache is a static singly linked list keyed by CxClass
 * reference identity. getProperties walks the list from head, and on a miss it builds an entry
 * whose constructor links to the old head before the entry becomes the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ComputerSystemPackageForChassis;

/**
 * Properties class for ComputerSystemPackageForChassis
 * 
 */
public class ComputerSystemPackageForChassisProperties implements ComputerSystemPackageForChassis
{
    public static ComputerSystemPackageForChassisProperties getProperties(CxClass cc)
    {
        // Matching uses ==, so two distinct CxClass objects get separate entries even if they
        // describe the same class.
        if (head != null)
        {
            ComputerSystemPackageForChassisProperties props =
                head.getPropertiesFor(cc);

            if (props != null) return props;
        }
        // The static list is only ever prepended to and never pruned, and no locking guards it.
        return head = new ComputerSystemPackageForChassisProperties(cc);
    }

    private static ComputerSystemPackageForChassisProperties head = null;

    public CxClass cc;

    private ComputerSystemPackageForChassisProperties next;

    public CxProperty antecedent;

    public CxProperty dependent;
    
    public CxProperty platformGUID;

    private ComputerSystemPackageForChassisProperties(CxClass cc)
    {
        this.cc = cc;

        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        platformGUID = cc.getExpectedProperty("PlatformGUID");

        // next is read before getProperties assigns head, so the new entry links to the whole
        // previous list.
        next = head;
    }

    private ComputerSystemPackageForChassisProperties getPropertiesFor(
                                                                       CxClass cc)
    {
        // Recursion depth equals the number of cached entries, and null means no match.
        return this.cc == cc ? this
            : (next == null ? null : next.getPropertiesFor(cc));
    }
}
