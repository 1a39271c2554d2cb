/*
 * Caches the Antecedent, Dependent and PlatformGUID property handles of a ComputerSystemPackage
 * class. The cache is a static singly linked list matched by CxClass reference. getProperties
 * returns the first entry whose class is the same object as the one passed in. Otherwise it builds
 * a new entry that links to the old head and becomes the new head. The list only grows, and
 * nothing synchronizes it.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ComputerSystemPackage;

/**
 * Properties class for ComputerSystemPackage
 * 
 */
public class ComputerSystemPackageProperties implements ComputerSystemPackage
{
    public static ComputerSystemPackageProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ComputerSystemPackageProperties props = head
                .getPropertiesFor(cc);

            if (props != null) return props;
        }
        return head = new ComputerSystemPackageProperties(cc);
    }

    private static ComputerSystemPackageProperties head = null;

    public CxClass cc;

    private ComputerSystemPackageProperties next;

    public CxProperty antecedent;
    
    public CxProperty dependent;
    
    public CxProperty platformGUID;

    private ComputerSystemPackageProperties(CxClass cc)
    {
        this.cc = cc;
        
        // getExpectedProperty is called for each of the three names, so the class must declare all
        // of them.
        antecedent = cc.getExpectedProperty(
                                                           "Antecedent");
        dependent = cc.getExpectedProperty(
                                                           "Dependent");
        platformGUID = cc.getExpectedProperty(
                                                           "PlatformGUID");
        
        // Linking to head here, before getProperties reassigns it, keeps the earlier entries
        // reachable.
        next = head;
    }

    private ComputerSystemPackageProperties getPropertiesFor(CxClass cc)
    {
        // Walks the list recursively and returns null once the tail is passed without a match.
        return this.cc == cc ? this : (next == null ? null : next
            .getPropertiesFor(cc));
    }
}
