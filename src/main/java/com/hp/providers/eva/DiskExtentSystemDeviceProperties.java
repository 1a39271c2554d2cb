package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskExtentSystemDevice;

public class DiskExtentSystemDeviceProperties implements DiskExtentSystemDevice
{
    /**
     * Returns the properties object for the given class, creating and
     * registering it on first request. The registry is a simple static list
     * and is not thread safe.
     * 
     * @param cc
     *            The class to get properties for.
     */
    public static DiskExtentSystemDeviceProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            DiskExtentSystemDeviceProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new DiskExtentSystemDeviceProperties(cc);
    }

    //
    // -------------- IMPLEMENTATION ---------------------
    //

    private static DiskExtentSystemDeviceProperties head = null;

    public CxClass cc;
    private DiskExtentSystemDeviceProperties next;
    public CxProperty groupComponent;
    public CxProperty partComponent;

    //
    // Private stuff.
    //

    /**
     * Constructs a properties object for a class type. These properties allow
     * this class to interact with the conatined values and manipulate them
     */
    private DiskExtentSystemDeviceProperties(CxClass cc)
    {
        this.cc = cc;
        this.groupComponent = cc.getExpectedProperty("GroupComponent");
        this.partComponent = cc.getExpectedProperty("PartComponent");
        this.next = head;
    }

    private DiskExtentSystemDeviceProperties getPropertiesFor(CxClass cc)
    {
        return (this.cc == cc) ? this : (next == null) ? null : next
                                .getPropertiesFor(cc);
    }

}
