/*
 * Produces instances of an association linking a disk's software element (Antecedent) to its disk
 * drive (Dependent) on an EVA storage system. enumerateDirectInstances obtains a SalService, wraps
 * it in an EVABridge to fetch disk drive data, then takes one of three paths: a query restricted
 * to a given software element, one restricted to a given disk drive, or an unrestricted one over
 * every disk. In each path the missing end is built by DiskDriveProvider or
 * DiskSoftwareElementProvider from the same disk data, and makeInstance joins the two ends into an
 * association instance passed to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.InstalledDiskFirmware;
import com.hp.nss.sal.SalService;

public class InstalledDiskFirmwareProvider
    implements Provider, InstalledDiskFirmware
{

    /**
     * Takes the shared properties node for cc from the cache, so every provider built for the same
     * class object uses the same CxProperty handles.
     */
    public InstalledDiskFirmwareProvider(CxClass cc)
    {
        props = InstalledDiskFirmwareProperties.getProperties(cc);
    }

    public static InstalledDiskFirmwareProvider forClass(CxClass cc)
    {
        // Casts whatever provider cc has registered; a provider of another type makes this throw
        // ClassCastException.
        return (InstalledDiskFirmwareProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
        // Without a SalService nothing is fetched: the final else branch logs and returns with no
        // instances delivered.
        SalService salService = EVAConnection.getSalService();
        EVABridge evaBridge = null;
        if(null != salService)
        {
            evaBridge = new EVABridge(salService);
            if(null == evaBridge)
            {
                logger.trace2("Unable to get a handle to the EVABridge");
                return;
            }
            logger.trace2("BEGIN  InstalledDiskFirmwareProvider.enumerateDirectInstances...");
            // The Antecedent restriction is checked first, so a condition restricting both ends is
            // served by this branch and the Dependent restriction is not consulted.
            if(cond.hasRestriction(props.antecedent))
            {
                CxInstance diskSwInst = (CxInstance)cond.getRestriction(props.antecedent);
                String instanceId = (String)diskSwInst.get("InstanceID");
                // Expects InstanceID shaped as prefix.systemWWN.deviceID: for "p.W1.D1" this gives
                // "W1.D1", then systemWWN from normalizeSystemWWN("W1") and deviceId "D1". Only
                // the first two dots split, so further dots stay in deviceId; an ID with fewer
                // than two dots makes substring(0, -1) throw StringIndexOutOfBoundsException.
                String systemWWNDeviceIDStr = instanceId.substring(instanceId.indexOf(".") + 1);
                String systemWWN = EVABridge.normalizeSystemWWN(systemWWNDeviceIDStr.substring(0, systemWWNDeviceIDStr.indexOf(".")));
                String deviceId = systemWWNDeviceIDStr.substring(systemWWNDeviceIDStr.indexOf(".") + 1);
                logger.trace2((new StringBuilder()).append("The systemID/Device ID are : ").append(systemWWN).append("/").append(deviceId).toString());
                DiskDriveProvider.DiskDriveData diskDrive = evaBridge.getDiskDrive(systemWWN, deviceId);
                if(null != diskDrive)
                {
                    // The drive-side instance is built with the class that Dependent references,
                    // while the software element from the condition is reused unchanged as the
                    // Antecedent.
                    DiskDriveProvider diskDriveProvider = new DiskDriveProvider(props.dependent.getType().getReferenceClass());
                    CxInstance diskDriveInst = diskDriveProvider.makeInstance(diskDrive);
                    if(null != diskDriveInst)
                    {
                        CxInstance installedDiskFWInst = makeInstance(diskSwInst, diskDriveInst);
                        if(null != installedDiskFWInst)
                            r.test(installedDiskFWInst);
                        else
                            logger.trace2("Unable to create an intance of installedDiskFirmware");
                    } else
                    {
                        logger.trace2((new StringBuilder()).append("Unable to create disk drive instance for systemWWN/deviceID : ").append(systemWWN).append("/").append(deviceId).toString());
                    }
                } else
                {
                    logger.trace2((new StringBuilder()).append("Unable to get the diskdrive for systemID/Device ID  : ").append(systemWWN).append("/").append(deviceId).toString());
                }
            } else
            if(cond.hasRestriction(props.dependent))
            {
                CxInstance diskDriveInst = (CxInstance)cond.getRestriction(props.dependent);
                // Looks the drive up by its SystemName and DeviceID so the software element can be
                // derived from the EVA's disk data; the caller's drive instance itself becomes the
                // Dependent.
                String systemWWN = EVABridge.normalizeSystemWWN((String)diskDriveInst.get("SystemName"));
                String deviceId = (String)diskDriveInst.get("DeviceID");
                DiskDriveProvider.DiskDriveData diskDrive = evaBridge.getDiskDrive(systemWWN, deviceId);
                if(null != diskDrive)
                {
                    DiskSoftwareElementProvider diskSWProvider = new DiskSoftwareElementProvider(props.antecedent.getType().getReferenceClass());
                    CxInstance diskSwInst = diskSWProvider.makeInstance(diskDrive);
                    if(null != diskSwInst)
                    {
                        CxInstance installedDiskFWInst = makeInstance(diskSwInst, diskDriveInst);
                        if(null != installedDiskFWInst)
                            r.test(installedDiskFWInst);
                        else
                            logger.trace2("Unable to create an intance of installedDiskFirmware");
                    } else
                    {
                        logger.trace2((new StringBuilder()).append("Unable to create disk software element instance for systemWWN/deviceID : ").append(systemWWN).append("/").append(deviceId).toString());
                    }
                } else
                {
                    logger.trace2((new StringBuilder()).append("Unable to get disk drive  for systemWWN/deviceID : ").append(systemWWN).append("/").append(deviceId).toString());
                }
            } else
            {
                // Both helper providers are created once, before the loop, and reused for every
                // disk.
                DiskDriveProvider.DiskDriveData diskDrives[] = evaBridge.getDiskDrives();
                DiskSoftwareElementProvider diskSWProvider = new DiskSoftwareElementProvider(props.antecedent.getType().getReferenceClass());
                DiskDriveProvider diskDriveProvider = new DiskDriveProvider(props.dependent.getType().getReferenceClass());
                int numOfDiskDrives = diskDrives.length;
                for(int iLoop = 0; iLoop < numOfDiskDrives; iLoop++)
                {
                    CxInstance diskSwInst = diskSWProvider.makeInstance(diskDrives[iLoop]);
                    CxInstance diskDriveInst = diskDriveProvider.makeInstance(diskDrives[iLoop]);
                    // A disk yields an association only when both ends can be built; otherwise it
                    // is logged and skipped, and the loop moves on to the next disk.
                    if(null != diskSwInst && null != diskDriveInst)
                    {
                        CxInstance installedDiskFwInst = makeInstance(diskSwInst, diskDriveInst);
                        if(null != installedDiskFwInst)
                            r.test(installedDiskFwInst);
                        else
                            logger.trace2((new StringBuilder()).append("Unable to create an intance of installedDiskFirmware for disk drive ").append(diskDrives[iLoop].toString()).toString());
                    } else
                    {
                        logger.trace2((new StringBuilder()).append("Unable to create instance of either DiskSoftwareElement or DiskDrive  for disk drive ").append(diskDrives[iLoop].toString()).toString());
                    }
                }

            }
        } else
        {
            logger.trace2("Unable to get a handle to SALService");
            return;
        }
        logger.trace2("END  InstalledDiskFirmwareProvider.enumerateDirectInstances...");
        return;
    }

    protected CxInstance makeInstance(CxInstance diskSwInst, CxInstance diskDriveInst)
    {
        logger.trace2("Inside InstalledDiskFirmwareProvider makeInstance..");
        // Starts from the class's default values so properties other than the two references keep
        // their defaults, then sets Antecedent and Dependent in that array before wrapping it.
        Object values[] = props.cc.getDefaultValues();
        props.antecedent.set(values, diskSwInst);
        props.dependent.set(values, diskDriveInst);
        return new CxInstance(props.cc, values);
    }

    private InstalledDiskFirmwareProperties props;
    private static AppIQLogger logger = AppIQLogger.getLogger(InstalledDiskFirmwareProvider.class.getName());

}
