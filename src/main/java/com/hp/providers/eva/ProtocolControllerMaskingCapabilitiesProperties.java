/*
 * Caches, per CIM class, the property handles of the masking-capabilities class, so each class's
 * handles are looked up by name once and reused by every provider for it. Entries form a singly
 * linked list headed by a static field, each keyed by the identity of its CxClass.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ProtocolControllerMaskingCapabilities;

public class ProtocolControllerMaskingCapabilitiesProperties
    implements ProtocolControllerMaskingCapabilities
{
    /**
     * Returns the cached entry for cc if one exists. Otherwise it builds one, which links itself
     * to the current head, and stores it as the new head, so later calls with the same class get
     * the same object.
     */
    public static ProtocolControllerMaskingCapabilitiesProperties getProperties(CxClass cc)
    {
        if (head != null)
        {
            ProtocolControllerMaskingCapabilitiesProperties props = head.getPropertiesFor(cc);
            if (props != null)
                return props;
        }
        return head = new ProtocolControllerMaskingCapabilitiesProperties(cc);
    }

    /**
     * Newest entry of the cache list; null until the first lookup.
     */
    private static ProtocolControllerMaskingCapabilitiesProperties head = null;

    public CxClass cc;
    /**
     * Older entry in the cache list, or null at its end.
     */
    private ProtocolControllerMaskingCapabilitiesProperties next;
    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty instanceID;
    public CxProperty validHardwareIdTypes;
    public CxProperty otherValidHardwareIDTypes;
    public CxProperty portsPerView;
    public CxProperty clientSelectableDeviceNumbers;
    public CxProperty attachDeviceSupported;
    public CxProperty oneHardwareIDPerView;
    public CxProperty uniqueUnitNumbersPerPort;
    public CxProperty privilegeDeniedSupported;
    public CxProperty protocolControllerRequiresAuthorizedIdentity;
    public CxProperty protocolControllerSupportsCollections;
    public CxProperty exposePathsSupported;
    public CxProperty createProtocolControllerSupported;
    public CxProperty maximumMapCount;
    public CxProperty spcAllowsNoLUs;
    public CxProperty spcAllowsNoTargets;
    public CxProperty spcAllowsNoInitiators;
    public CxProperty spcSupportsDefaultViews;
    public CxProperty accessControlByPorts;

    /**
     * Every handle is fetched by its CIM property name. The Java field names differ only in case,
     * for example "SPCAllowsNoLUs" is held in spcAllowsNoLUs. Linking to the current head must
     * happen here, because getProperties assigns the new object to head only after this
     * constructor returns.
     */
    private ProtocolControllerMaskingCapabilitiesProperties(CxClass cc)
    {
        this.cc = cc;
        this.caption = cc.getExpectedProperty("Caption");
        this.description = cc.getExpectedProperty("Description");
        this.elementName = cc.getExpectedProperty("ElementName");
        this.instanceID = cc.getExpectedProperty("InstanceID");
        this.validHardwareIdTypes = cc.getExpectedProperty("ValidHardwareIdTypes");
        this.otherValidHardwareIDTypes = cc.getExpectedProperty("OtherValidHardwareIDTypes");
        this.portsPerView = cc.getExpectedProperty("PortsPerView");
        this.clientSelectableDeviceNumbers = cc.getExpectedProperty("ClientSelectableDeviceNumbers");
        this.attachDeviceSupported = cc.getExpectedProperty("AttachDeviceSupported");
        this.oneHardwareIDPerView = cc.getExpectedProperty("OneHardwareIDPerView");
        this.uniqueUnitNumbersPerPort = cc.getExpectedProperty("UniqueUnitNumbersPerPort");
        this.privilegeDeniedSupported = cc.getExpectedProperty("PrivilegeDeniedSupported");
        this.protocolControllerRequiresAuthorizedIdentity =
                cc.getExpectedProperty("ProtocolControllerRequiresAuthorizedIdentity");
        this.protocolControllerSupportsCollections =
                cc.getExpectedProperty("ProtocolControllerSupportsCollections");
        this.exposePathsSupported = cc.getExpectedProperty("ExposePathsSupported");
        this.createProtocolControllerSupported =
                cc.getExpectedProperty("CreateProtocolControllerSupported");
        this.maximumMapCount = cc.getExpectedProperty("MaximumMapCount");
        this.spcAllowsNoLUs = cc.getExpectedProperty("SPCAllowsNoLUs");
        this.spcAllowsNoTargets = cc.getExpectedProperty("SPCAllowsNoTargets");
        this.spcAllowsNoInitiators = cc.getExpectedProperty("SPCAllowsNoInitiators");
        this.spcSupportsDefaultViews = cc.getExpectedProperty("SPCSupportsDefaultViews");
        this.accessControlByPorts = cc.getExpectedProperty("AccessControlByPorts");

        next = head;
    }

    /**
     * Matches by reference equality of the class, and recurses down the list; null means no entry
     * exists for cc.
     */
    private ProtocolControllerMaskingCapabilitiesProperties getPropertiesFor(CxClass cc)
    {
        return (this.cc == cc) ? this : ((next == null) ? null : next.getPropertiesFor(cc));
    }
}
