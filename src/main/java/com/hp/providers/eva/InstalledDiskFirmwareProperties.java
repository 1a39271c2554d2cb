/*
 * Holds the CxProperty handles of the installed-disk-firmware association class (Antecedent,
 * Dependent and the upgrade and software-status properties), cached once per CxClass in a static
 * list that getProperties searches by identity and prepends to on a miss.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.InstalledDiskFirmware;

public class InstalledDiskFirmwareProperties implements InstalledDiskFirmware
{

    /**
     * Returns the cached node for cc if one exists, otherwise constructs one, so repeated calls
     * with the same class object return the same instance.
     */
    public static InstalledDiskFirmwareProperties getProperties(CxClass cc)
    {
        if(head != null)
        {
            InstalledDiskFirmwareProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        return (head = new InstalledDiskFirmwareProperties(cc));
    }

    private InstalledDiskFirmwareProperties getPropertiesFor(CxClass cc)
    {
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    private InstalledDiskFirmwareProperties(CxClass cc)
    {
        this.cc = cc;
        antecedent = cc.getExpectedProperty("Antecedent");
        dependent = cc.getExpectedProperty("Dependent");
        upgradeCondition = cc.getExpectedProperty("UpgradeCondition");
        otherUpgradeCondition = cc.getExpectedProperty("OtherUpgradeCondition");
        elementSoftwareStatus = cc.getExpectedProperty("ElementSoftwareStatus");
        // Links the new node ahead of the previous head.
        next = head;
    }

    private static InstalledDiskFirmwareProperties head = null;
    public CxClass cc;
    private InstalledDiskFirmwareProperties next;
    public CxProperty antecedent;
    public CxProperty dependent;
    public CxProperty upgradeCondition;
    public CxProperty otherUpgradeCondition;
    public CxProperty elementSoftwareStatus;

}
