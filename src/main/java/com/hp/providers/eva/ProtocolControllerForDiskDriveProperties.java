package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerForDiskDrive;

/**
 * This class represents properties of ProtocolControllerForDiskDrive
 */
public class ProtocolControllerForDiskDriveProperties
        implements ProtocolControllerForDiskDrive {

        /**
         * Return the properties objects that corresponds to the given CxClass.
         * @param cc <code>CxClass</code> object
         * @return <code>ProtocolControllerForDiskDriveProperties</code> object
         */
    public static ProtocolControllerForDiskDriveProperties getProperties(
            CxClass cc) {
        if (head != null) {
            ProtocolControllerForDiskDriveProperties props = head
                    .getPropertiesFor(cc);
            if (props != null) {
                return props;
            }
        }
        return head = new ProtocolControllerForDiskDriveProperties(cc);
    }

    private static ProtocolControllerForDiskDriveProperties head = null;

    /** <code> CxClass </code> of the ProtocolControllerForDiskDrive */
    public CxClass cc;
    /** <code> CxProperty </code> for Antecedent */
    public CxProperty antecedent;
    /** <code> CxProperty </code> for Dependent */
    public CxProperty dependent;
    /** <code> CxProperty </code> for DeviceNumber */
    public CxProperty deviceNumber;
    /** <code> CxProperty </code> for AccessPriority */
    public CxProperty accessPriority;
    /** <code> CxProperty </code> for AccessState */
    public CxProperty accessState;
    /** <code> CxProperty </code> for TargetControllerNumber */
    public CxProperty targetControllerNumber;
    /** <code> CxProperty </code> for DeviceAccess */
    public CxProperty deviceAccess;

    private ProtocolControllerForDiskDriveProperties next;

    private ProtocolControllerForDiskDriveProperties(CxClass cc) {
        this.cc = cc;
        this.antecedent = cc.getExpectedProperty("Antecedent");
        this.dependent = cc.getExpectedProperty("Dependent");
        this.deviceNumber = cc.getExpectedProperty("DeviceNumber");
        this.accessPriority = cc.getExpectedProperty("AccessPriority");
        this.accessState = cc.getExpectedProperty("AccessState");
        this.targetControllerNumber = cc.getExpectedProperty("TargetControllerNumber");
        this.deviceAccess = cc.getExpectedProperty("DeviceAccess");
        next = head;
    }

    private ProtocolControllerForDiskDriveProperties getPropertiesFor(CxClass cc) {
        return (this.cc == cc ? this : next == null ? null : next
                .getPropertiesFor(cc));
    }
}
