/*
 * Reports one masking-capabilities instance per storage system. A system is identified by its
 * normalized world wide name, and the instance holds fixed capability values. makeInstance builds
 * the InstanceID as a prefix plus the system name. enumerateDirectInstances either parses a
 * requested InstanceID back into that name, or lists every system known to the SAL service.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.ProtocolControllerMaskingCapabilities;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

import javax.wbem.cim.UnsignedInt16;

public class ProtocolControllerMaskingCapabilitiesProvider
    implements Provider, ProtocolControllerMaskingCapabilities
{
    private ProtocolControllerMaskingCapabilitiesProperties props;

    public ProtocolControllerMaskingCapabilitiesProvider(CxClass cc)
    {
        props = ProtocolControllerMaskingCapabilitiesProperties.getProperties(cc);
    }

    public static ProtocolControllerMaskingCapabilitiesProvider forClass(CxClass cc)
    {
        return (ProtocolControllerMaskingCapabilitiesProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception
    {
        // A restricted InstanceID is answered directly from the text after its first dot, without
        // asking the storage system. For "HPEVA_ProtocolControllerMaskingCapabilities.5000ABC"
        // this gives "5000ABC". With no dot, indexOf returns -1, so the whole string is taken.
        // This name is not normalized, unlike in the listing branch.
        if (cond.hasRestriction(props.instanceID))
        {
            String instanceID = (String)cond.getRestriction(props.instanceID);
            String systemWWN = instanceID.substring(instanceID.indexOf(".") + 1,
                                                    instanceID.length());
            r.test(makeInstance(systemWWN));
        }
        else
        {
            // The listing uses the SAL service of the NORMAL type without a system name; if none
            // is available, nothing is reported.
            SalService salService = EVAConnection.getSalService(
                    EVAConnection.SalServiceTypeEnum.NORMAL);

            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                Collection systemWWNs = evaBridge.getSystemWWNs();

                for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();)
                {
                    // Names are normalized so the InstanceID matches the form used for systems by
                    // the other EVA providers.
                    String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
                    r.test(makeInstance(systemWWN));
                }
            }
        }
    }

    public CxInstance makeInstance(String systemWWN)
    {
        // Values start from the class defaults, so properties not set here keep their defaults.
        // The prefix before the dot contains no dot, which lets enumerateDirectInstances recover
        // the system name by splitting at the first dot.
        Object[] values = props.cc.getDefaultValues();

        props.instanceID.set(values, "HPEVA_ProtocolControllerMaskingCapabilities." + systemWWN);
        props.caption.set(values, "Protocol Controller Masking Capabilities for " + systemWWN);
        props.elementName.set(values, "Protocol Controller Masking Capabilities for " + systemWWN);
        props.attachDeviceSupported.set(values, Boolean.FALSE);
        props.clientSelectableDeviceNumbers.set(values, Boolean.TRUE);
        props.createProtocolControllerSupported.set(values, Boolean.TRUE);
        props.exposePathsSupported.set(values, Boolean.TRUE);
        // MaximumMapCount is always reported as 0.
        props.maximumMapCount.set(values, new UnsignedInt16(0));
        props.oneHardwareIDPerView.set(values, Boolean.FALSE);
        props.portsPerView.set(values, PORTS_PER_VIEW_ALL_PORTS_SHARE_THE_SAME_VIEW);
        props.privilegeDeniedSupported.set(values, Boolean.FALSE);
        props.protocolControllerRequiresAuthorizedIdentity.set(values, Boolean.FALSE);
        props.protocolControllerSupportsCollections.set(values, Boolean.FALSE);
        props.spcAllowsNoInitiators.set(values, Boolean.FALSE);
        props.spcAllowsNoLUs.set(values, Boolean.TRUE);
        props.spcAllowsNoTargets.set(values, Boolean.FALSE);
        props.spcSupportsDefaultViews.set(values, Boolean.FALSE);
        props.uniqueUnitNumbersPerPort.set(values, Boolean.FALSE);
        // The only valid hardware ID type reported is the port WWN, given as a one-element array.
        props.validHardwareIdTypes.set(values, new UnsignedInt16[] {VALID_HARDWARE_ID_TYPES_PORT_WWN});

        return new CxInstance(props.cc, values);
    }
}
