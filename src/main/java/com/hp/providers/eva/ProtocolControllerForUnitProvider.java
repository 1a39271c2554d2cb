/*
 * Produces the associations between a view and a storage volume presented through it, for the
 * classes this provider is registered for. enumerateDirectInstances uses the query condition to
 * pick which presentation records to fetch through EVABridge. makeInstances turns each record into
 * view and volume instances, and makeInstance fills in the association's values. Records use
 * ProtocolControllerForVolumeProvider.PresentationData, so both association providers read the
 * same record shape. Property handles come from a per-class cache, fetched once in the
 * constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProtocolControllerForUnit;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class ProtocolControllerForUnitProvider
    implements Provider, ProtocolControllerForUnit
{
    private ProtocolControllerForUnitProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(
        ProtocolControllerForUnitProvider.class.getName());

    /**
     * Carries one association's values from makeInstances to makeInstance. The device number is
     * stored as text once converted, and device access is fixed at read-write for every instance.
     */
    private static class EVAProtocolControllerForUnitData {
        private CxInstance viewInst;
        private CxInstance volInst;
        private String deviceNumber;
        private UnsignedInt16 deviceAccess =
            net.calleno.cim.dmtf.ProtocolControllerForUnit.DEVICE_ACCESS_READ_WRITE;

        public EVAProtocolControllerForUnitData(CxInstance viewInst,
                                                CxInstance volInst,
                                                Integer deviceNumber) {
            this.viewInst = viewInst;
            this.volInst = volInst;
            setDeviceNumber(deviceNumber);
        }

        public CxInstance getViewInst() {
            return viewInst;
        }

        public CxInstance getVolInst() {
            return volInst;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        /**
         * Converts to upper-case hexadecimal, so 10 becomes "A" and 255 becomes "FF". A negative
         * value gives its two's-complement form, so -1 gives "FFFFFFFF". A null argument throws
         * NullPointerException on unboxing.
         */
        public void setDeviceNumber(Integer deviceNumber) {
            this.deviceNumber = Integer.toHexString(deviceNumber).toUpperCase();
        }

        public UnsignedInt16 getDeviceAccess() {
            return deviceAccess;
        }

        public String toString() {
            return "EVAProtocolControllerForUnitData{" +
                   "viewInst=" + viewInst +
                   ", volInst=" + volInst +
                   ", deviceNumber='" + deviceNumber + '\'' +
                   ", deviceAccess=" + deviceAccess +
                   '}';
        }
    }


    public ProtocolControllerForUnitProvider(CxClass cc)
    {
        props = ProtocolControllerForUnitProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on the class, cast to this type; a class carrying a
     * different provider type raises ClassCastException.
     */
    public static ProtocolControllerForUnitProvider forClass(CxClass cc)
    {
        return (ProtocolControllerForUnitProvider)cc.getProvider();
    }

    /**
     * Only one restriction is used. The antecedent is checked first, so when both ends are
     * restricted, presentations are looked up by the view alone. A restriction whose value is null
     * yields no instances and does not fall through to the next branch.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception
    {
        if (cond.hasRestriction(props.antecedent))
        {
            CxInstance viewInst = (CxInstance) cond.getRestriction(props.antecedent);

            if (viewInst != null)
            {
                // antecedent is a view, so get volumes
                String systemWWN = EVABridge.normalizeSystemWWN((String)viewInst.get("SystemName"));
                String viewName = (String)viewInst.get("DeviceID");

                // The SAL connection is chosen per storage system, from the normalized system name
                // of the restricted view; the same name is passed on to select the presentations.
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                ProtocolControllerForVolumeProvider.PresentationData[] presentations =
                        evaBridge.getViewPresentations(systemWWN, viewName);

                makeInstances(presentations, r);
            }
        }
        else if (cond.hasRestriction(props.dependent))
        {
            CxInstance volInst = (CxInstance) cond.getRestriction(props.dependent);

            if (volInst != null)
            {
                // dependent is a volume, so get views
                String systemWWN = EVABridge.normalizeSystemWWN((String)volInst.get("SystemName"));
                String volName = (String)volInst.get("DeviceID");

                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                ProtocolControllerForVolumeProvider.PresentationData[] presentations =
                        evaBridge.getVolumePresentations(systemWWN, volName);

                makeInstances(presentations, r);
            }
        }
        else
        {
            // Without a usable restriction, every presentation from the default SAL service is
            // listed; when no service is available, nothing is reported and no exception is
            // raised.
            SalService salService = EVAConnection.getSalService();

            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                ProtocolControllerForVolumeProvider.PresentationData[] presentations =
                        evaBridge.getPresentations();

                makeInstances(presentations, r);
            }
        }
    }

    private void makeInstances(ProtocolControllerForVolumeProvider.PresentationData[] presentations,
                               InstanceReceiver r)
    {
        // The end instances are built by providers created for the classes that the Antecedent and
        // Dependent reference properties point to, so each reference matches the type this
        // association declares.
        ViewProtocolControllerProvider viewProvider = new ViewProtocolControllerProvider(
                props.antecedent.getType().getReferenceClass());
        StorageVolumeProvider volProvider =
                new StorageVolumeProvider(props.dependent.getType().getReferenceClass());

        for (int i = 0; i < presentations.length; i++) {
            ProtocolControllerForVolumeProvider.PresentationData pres = presentations[i];
            CxInstance volInst = volProvider.makeInstance(pres.getVolume());
            CxInstance viewInst = viewProvider.makeInstance(pres.getView());

            // A presentation whose view or volume cannot be turned into an instance is skipped
            // rather than reported with a missing end.
            if (volInst != null && viewInst != null) {
                EVAProtocolControllerForUnitData pcfu =
                        new EVAProtocolControllerForUnitData(viewInst, volInst, pres.getDeviceNumber());
                r.test(makeInstance(pcfu));
            }
        }
    }

    protected CxInstance makeInstance(EVAProtocolControllerForUnitData pcfu)
    {
        logger.trace2(pcfu.toString());

        // Values start from the class defaults, so any property not set below keeps its default.
        // Access priority is always 1.
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, pcfu.getViewInst());
        props.dependent.set(values, pcfu.getVolInst());
        props.deviceAccess.set(values, pcfu.getDeviceAccess());
        props.deviceNumber.set(values, pcfu.getDeviceNumber());
        props.accessPriority.set(values, new UnsignedInt16(1));
        return new CxInstance(props.cc, values);
    }
}
