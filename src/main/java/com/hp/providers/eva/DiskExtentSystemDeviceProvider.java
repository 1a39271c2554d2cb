package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.DiskExtentSystemDevice;
import com.hp.nss.sal.SalService;

public class DiskExtentSystemDeviceProvider implements Provider, DiskExtentSystemDevice
{
    private DiskExtentSystemDeviceProperties props;
   
    /**
     * Constructs an instance of this provider. Provider are created on demand
     * when a class is requested. An instance is created of the provider class
     * specified by the cType.getProviderClassName() field or if that is null,
     * then an instance of this class is returned.
     * 
     * @param cc
     *            The class type for which this is a provider
     */
    public DiskExtentSystemDeviceProvider(CxClass cc)
    {
        this.props = DiskExtentSystemDeviceProperties.getProperties(cc);
    }

    /**
     * Gets an instance of this class provider given the model class. It is very
     * important that the class type has the provider class type set.
     * <p>
     * The use case behind this pattern is the following:<br>
     * Say a class Root is a root class in a class heirarchy that relies on a
     * superclass Root for most of its funcitonal needs. The class for
     * comparison for which Root is a CXProvider might be StorageExtent instance
     * of which will be the instance of "a subclass of Root" but not an instance
     * of "Root" which has a ProviderClassName of <classname>my.RootProvider</classname>. If the provider was
     * not explicitly a RootProvider but an instance of its lowest subclass we
     * could just cast as follows <blockquote><code>
     * RootProvider p = (RootProvider) c.getProvider();
     * </code></blockquote> but because it might be instance of a subclass or (some other
     * implementation or subclass) we need to cast on the "availible interface".
     * This static method allows us to avoid having to do the case for other
     * providers using the provider casting patter inline and allows us to
     * abstract on the abstract class type.
     * <p>
     * For the case described above, here's a side by side:
     * <table BORDER=1 WIDTH="100%" CELLPADDING=3 CELLSPACING=3>
     * <tr>
     * <td WIDTH="45%">In Other Provider</td>
     * <td WIDTH="55%">In my provider</td>
     * </tr>
     * <tr>
     * <td WIDTH="45%"><code>
     *      MyProvider p = new MyProvider(cc);
     * </code></td>
     * <td WIDTH="55%"><code>
     *      StorageExtent p = StorageExtent.forClass(cc)
     * </code></td>
     * </tr>
     * </table>
     * 
     * @param cc
     *            the class to get the provider for.
     */
    public static DiskExtentSystemDeviceProvider forClass(CxClass cc)
    {
        return (DiskExtentSystemDeviceProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
        if (cond.hasRestriction(props.groupComponent)) {
            // enumerate disks on a group component
            CxInstance ssInst = 
                    (CxInstance)cond.getRestriction(props.groupComponent);
            if (ssInst != null ) {              // is member of the wanted group
                String systemWWN = 
                        EVABridge.normalizeSystemWWN((String)ssInst.get("Name"));
                DiskExtentProvider partComponent_provider =
                        new DiskExtentProvider(
                                props.partComponent.getType().getReferenceClass());
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                DiskDriveProvider.DiskDriveData[] disks = 
                        evaBridge.getDiskDrives(systemWWN);
                for (int i = 0; i < disks.length; i++) {
                    DiskDriveProvider.DiskDriveData disk = disks[i];
                    // make the instances for the disk as a partComponent
                    CxInstance extentInst = partComponent_provider.makeInstance(disk);
                    if (extentInst != null) {
                        // Test system instance against condition
                        // Add instance of system disk associations to receiver.
                        r.test(makeInstance(ssInst,extentInst));
                    }
                }
            }
        } else if (cond.hasRestriction(props.partComponent)) {
            // enumerate the system of a part component
            CxInstance extentInst = 
                    (CxInstance)cond.getRestriction(props.partComponent);
            if (extentInst != null ) {         // is member of the wanted disk
                String systemWWN = 
                        EVABridge.normalizeSystemWWN((String)extentInst.get("SystemName"));
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider.StorageSystemData ss = 
                        evaBridge.getStorageSystem(systemWWN);
                StorageSystemProvider groupComponent_Provider =
                        new StorageSystemProvider(
                                props.groupComponent.getType().getReferenceClass());
                CxInstance ssInst = groupComponent_Provider.makeInstance(ss);
                if (ssInst != null) {
                    r.test(makeInstance(ssInst,extentInst));
                }
            }
        } else {
            // enumerate all the systems and their disks
            SalService salService = EVAConnection.getSalService();
            if (salService != null) {
                EVABridge evaBridge = new EVABridge(salService);
                StorageSystemProvider groupComponent_Provider =
                        new StorageSystemProvider(
                                props.groupComponent.getType().getReferenceClass());
                DiskExtentProvider partComponent_provider =
                        new DiskExtentProvider(
                                props.partComponent.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = 
                        evaBridge.getStorageSystems();
                for (int i = 0; i < storageSystems.length; i++) {
                    // make the instance for the system as a groupComponent
                    StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                    CxInstance ssInst = groupComponent_Provider.makeInstance(ss);
                    if (ssInst != null) {
                        String systemWWN = EVABridge.normalizeSystemWWN(ss.getSystemWWN());
                             DiskDriveProvider.DiskDriveData[] disks = 
                                     evaBridge.getDiskDrives(systemWWN);
                             for (int j = 0; j < disks.length; j++) {
                                 DiskDriveProvider.DiskDriveData disk = disks[j];
                                 // make the instances for the disk as a partcomponent
                                 CxInstance extentInst =  partComponent_provider.makeInstance(disk);
                                 if (extentInst != null) {
                                     // Test system disk instance against condition
                                     // Add instances of system disk associations to receiver.
                                     r.test(makeInstance(ssInst,extentInst));
                                 }
                            }
                        }
                    }
                }
            }
    }
    
    protected CxInstance makeInstance(CxInstance ssInst, CxInstance extentInst)
    {
        // Create blank instance values and fill in the properties
        Object[] values = props.cc.getDefaultValues();
        props.groupComponent.set(values, ssInst);

        props.partComponent.set(values, extentInst);
        // Return the constructed instance
        return new CxInstance(props.cc, values);
    }
}
