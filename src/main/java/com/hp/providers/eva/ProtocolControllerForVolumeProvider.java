/*
 * Produces the associations between a view and each storage volume presented through it, with the
 * volume's device number in hexadecimal and fixed access values. enumerateDirectInstances uses the
 * condition to fetch presentation records through EVABridge: by view, by volume, or all of them.
 * makeInstances builds the two end instances per record, and makeInstance assembles the
 * association. The public PresentationData type defined here is also the record that EVABridge
 * returns to ProtocolControllerForUnitProvider. Property handles come from a per-class cache
 * fetched once in the constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ProtocolControllerForVolume;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

import net.calleno.cim.dmtf.ProtocolControllerForUnit;

public class ProtocolControllerForVolumeProvider
    implements Provider, ProtocolControllerForVolume
{
    private ProtocolControllerForVolumeProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(
        ProtocolControllerForVolumeProvider.class.getName());

    /**
     * One presentation as returned by EVABridge: a view, a volume and the integer device number
     * under which the volume is presented. The number stays an Integer here; it is turned into
     * hexadecimal text only when an association is built.
     */
    public static class PresentationData {
        private ViewProtocolControllerProvider.ViewProtocolControllerData view;
        private StorageVolumeProvider.StorageVolumeData volume;
        private Integer deviceNumber;

        public PresentationData(ViewProtocolControllerProvider.ViewProtocolControllerData view,
                                StorageVolumeProvider.StorageVolumeData volume,
                                Integer deviceNumber) {
            this.view = view;
            this.volume = volume;
            this.deviceNumber = deviceNumber;
        }

        public ViewProtocolControllerProvider.ViewProtocolControllerData getView() {
            return view;
        }

        public StorageVolumeProvider.StorageVolumeData getVolume() {
            return volume;
        }

        public Integer getDeviceNumber() {
            return deviceNumber;
        }

        public String toString() {
            return "PresentationData{" +
                   "view=" + view +
                   ", volume=" + volume +
                   ", deviceNumber='" + deviceNumber + '\'' +
                   '}';
        }
    }

    /**
     * Holds one association's values between makeInstances and makeInstance. Device access is the
     * read-write constant of the DMTF ProtocolControllerForUnit class and never changes.
     */
    private static class EVAProtocolControllerForVolumeData {
        private CxInstance viewInst;
        private CxInstance volInst;
        private String deviceNumber;
        private UnsignedInt16 deviceAccess =
            ProtocolControllerForUnit.DEVICE_ACCESS_READ_WRITE;

        public EVAProtocolControllerForVolumeData(CxInstance viewInst,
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
         * Stores upper-case hexadecimal, so 10 becomes "A" and 4095 becomes "FFF". A negative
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
            return "EVAProtocolControllerForVolumeData{" +
                   "viewInst=" + viewInst +
                   ", volInst=" + volInst +
                   ", deviceNumber='" + deviceNumber + '\'' +
                   ", deviceAccess=" + deviceAccess +
                   '}';
        }
    }


    public ProtocolControllerForVolumeProvider(CxClass cc)
    {
        props = ProtocolControllerForVolumeProperties.getProperties(cc);
    }

    /**
     * Casts the provider registered on the class; a class whose provider is of another type raises
     * ClassCastException.
     */
    public static ProtocolControllerForVolumeProvider forClass(CxClass cc)
    {
        return (ProtocolControllerForVolumeProvider)cc.getProvider();
    }

    /**
     * The antecedent restriction takes priority: if both ends are restricted, only the view drives
     * the lookup. A restriction present with a null value produces no instances and is not retried
     * against the other end.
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

                // The SAL connection is picked for the one storage system named by the restricted
                // view, after normalization, and the same normalized name selects the
                // presentations.
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                PresentationData[] presentations = evaBridge.getViewPresentations(systemWWN, viewName);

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

                // Same lookup as for a view, keyed instead by the volume's DeviceID on the
                // volume's own system.
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

                EVABridge evaBridge = new EVABridge(salService);
                PresentationData[] presentations = evaBridge.getVolumePresentations(systemWWN, volName);

                makeInstances(presentations, r);
            }
        }
        else
        {
            // With no restriction, all presentations from the default SAL service are listed; a
            // null service means nothing is reported and no exception is raised.
            SalService salService = EVAConnection.getSalService();

            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                PresentationData[] presentations = evaBridge.getPresentations();

                makeInstances(presentations, r);
            }
        }
    }

    private void makeInstances(PresentationData[] presentations, InstanceReceiver r)
    {
        // The end providers are built from the reference classes of the Antecedent and Dependent
        // properties, so the ends carry exactly the types this association declares.
        ViewProtocolControllerProvider viewProvider = new ViewProtocolControllerProvider(
                props.antecedent.getType().getReferenceClass());
        StorageVolumeProvider volProvider =
                new StorageVolumeProvider(props.dependent.getType().getReferenceClass());

        for (int i = 0; i < presentations.length; i++) {
            PresentationData pres = presentations[i];
            CxInstance volInst = volProvider.makeInstance(pres.getVolume());
            CxInstance viewInst = viewProvider.makeInstance(pres.getView());

            // Both ends must yield an instance; otherwise the presentation is dropped rather than
            // reported with a missing reference.
            if (volInst != null && viewInst != null) {
                EVAProtocolControllerForVolumeData pcfu =
                        new EVAProtocolControllerForVolumeData(viewInst, volInst, pres.getDeviceNumber());
                r.test(makeInstance(pcfu));
            }
        }
    }

    protected CxInstance makeInstance(EVAProtocolControllerForVolumeData pcfu)
    {
        logger.trace2(pcfu.toString());

        // Starts from the class defaults, so properties not set here, such as AccessState, keep
        // their default. AccessPriority is always 1.
        Object[] values = props.cc.getDefaultValues();
        props.antecedent.set(values, pcfu.getViewInst());
        props.dependent.set(values, pcfu.getVolInst());
        props.deviceAccess.set(values, pcfu.getDeviceAccess());
        props.deviceNumber.set(values, pcfu.getDeviceNumber());
        props.accessPriority.set(values, new UnsignedInt16(1));
        return new CxInstance(props.cc, values);
    }
}
