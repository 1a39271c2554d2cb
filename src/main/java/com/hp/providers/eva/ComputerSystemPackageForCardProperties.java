/*
 * Caches, for each CxClass, the CxProperty handles of Antecedent, Dependent and PlatformGUID, so
 * each class's properties are looked up once. Entries live in a static singly linked list.
 * getProperties searches it from head by class identity. On a miss it builds a new entry, which
 * the constructor links in front of the old head, and getProperties then stores that entry as
 * head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ComputerSystemPackageForCard;

/**
 * Class to access the table com.hp.cim.eva.ComputerSystemPackageForCard and its associated properties.
 *
 * 
 */
public class ComputerSystemPackageForCardProperties implements ComputerSystemPackageForCard
{
    //~ Static Fields/Initializers -------------------------------------------------------------------------------------

    private static ComputerSystemPackageForCardProperties head = null;

    //~ Instance Fields ------------------------------------------------------------------------------------------------

    public CxClass       cc;
    public CxProperty           antecedent;
    public CxProperty           dependent;
    public CxProperty           platformGUID;
    private ComputerSystemPackageForCardProperties next;

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ComputerSystemPackageForCardProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ComputerSystemPackageForCardProperties props = head.getPropertiesFor(cc);

            if (props != null)
            {
                return props;
            }
        }

        return head = new ComputerSystemPackageForCardProperties(cc);
    }

    private ComputerSystemPackageForCardProperties getPropertiesFor(CxClass cc)
    {
        // Matches by reference identity, not equals. The recursion down next yields null once the
        // tail is passed without a match.
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }

    private ComputerSystemPackageForCardProperties(CxClass cc)
    {
        this.cc      = cc;
        antecedent     = cc.getExpectedProperty("Antecedent");
        dependent      = cc.getExpectedProperty("Dependent");
        platformGUID      = cc.getExpectedProperty("PlatformGUID");
        // This reads head before getProperties reassigns it, so the new entry keeps the existing
        // chain behind it.
        next         = head;
    }
}
