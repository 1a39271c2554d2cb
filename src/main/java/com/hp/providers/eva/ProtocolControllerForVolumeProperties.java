/*
 * Caches, per CIM class, the property handles of the view-to-volume association, so each class's
 * handles are looked up by name once and then shared by every provider built for that class.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerForVolume;

public class ProtocolControllerForVolumeProperties implements ProtocolControllerForVolume
{
    /**
     * Searches the cached list for an entry whose class is the same object as cc. On a miss it
     * builds a new entry, which links to the old head, and makes it the new head.
     */
    public static ProtocolControllerForVolumeProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ProtocolControllerForVolumeProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new ProtocolControllerForVolumeProperties(cc);
    }

    private static ProtocolControllerForVolumeProperties head = null;

    public CxClass cc;
    private ProtocolControllerForVolumeProperties next;
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty deviceNumber;
    public CxProperty accessPriority;
    public CxProperty accessState;
    public CxProperty deviceAccess;

    private ProtocolControllerForVolumeProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        deviceNumber = cc.getExpectedProperty("DeviceNumber");
        accessPriority = cc.getExpectedProperty("AccessPriority");
        accessState = cc.getExpectedProperty("AccessState");
        deviceAccess = cc.getExpectedProperty("DeviceAccess");
        next = head;
    }

    /**
     * Classes are compared by reference, not by equals; the recursion returns null once the list
     * runs out.
     */
    private ProtocolControllerForVolumeProperties getPropertiesFor(CxClass cc)
    {
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }
}
