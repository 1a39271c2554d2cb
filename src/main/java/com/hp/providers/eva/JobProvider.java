/*
 * Presents each storage volume of the array as a CIM job that describes that volume's creation.
 * Enumeration can follow one of two paths. If the query restricts the key, it splits the key into
 * three dot-separated tokens and fetches one volume through an EVABridge built on a SAL service
 * for that system. Otherwise it fetches every volume through a SAL service requested without a
 * system. Both paths pass each volume to makeInstance, which builds the key in the same dotted
 * form the restricted path splits, as long as neither the WWN nor the device ID contains a dot.
 * Killing a job is reported as not supported.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.Job;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

public class JobProvider
    implements Provider, Job, net.calleno.cim.dmtf.Job.MethodKillJob
{

    /**
     * Resolves the property handles for this class once, so every restriction lookup and every
     * value set below goes through props.
     */
    public JobProvider(CxClass cc)
    {
        props = JobProperties.getProperties(cc);
    }

    /**
     * Casts whatever provider is registered on the class, so a class served by another provider
     * type fails here with a ClassCastException.
     */
    public static JobProvider forClass(CxClass cc)
    {
        return (JobProvider)cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
        logger.trace2("Entered into the JobProvider.enumerateDirectInstances() function.");
        // Name wins when both keys are restricted, which loses nothing because makeInstance writes
        // the same string to Name and InstanceID.
        if(cond.hasRestriction(props.name) || cond.hasRestriction(props.instanceID))
        {
            logger.trace1("Trying to Parse the given CIMObjectPath.");
            String key = null;
            if(cond.hasRestriction(props.name))
            {
                logger.trace1("Parsing the given CIMObjectPath based on Name property.");
                key = (String)cond.getRestriction(props.name);
            } else
            {
                logger.trace1("Parsing the given CIMObjectPath based on InstanceId property.");
                key = (String)cond.getRestriction(props.instanceID);
            }
            logger.trace1((new StringBuilder()).append("HPEVA_Job CIMObject Path received for the key:").append(key).toString());
            String tokens[] = null;
            if(key != null)
                tokens = key.split("\\.");
            String volumeID = null;
            // A null key or any token count other than three ends enumeration quietly: no instance
            // is delivered and no exception is thrown.
            if(tokens == null || tokens.length != 3)
            {
                logger.errorMessage("Invalid CIM Object path passed.");
                logger.errorMessage((new StringBuilder()).append("Number of tokens : ").append(tokens == null ? 0 : tokens.length).toString());
                logger.trace2("Exiting JobProvider.enumerateDirectInstances() function.");
                return;
            }
            String systemWWN = tokens[1];
            volumeID = tokens[2];
            logger.trace1((new StringBuilder()).append("System WWN after parsing Job CIMObjectPath: ").append(systemWWN).toString());
            logger.trace1((new StringBuilder()).append("Volume DeviceId after parsing Job CIMObjectPath: ").append(volumeID).toString());
            // The normalized WWN selects the SAL service and is also the value passed to the
            // single-volume lookup.
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
            EVABridge evaBridge = new EVABridge(salService);
            if(evaBridge == null)
            {
                logger.errorMessage("Failed to get an handle to EvaBridge.");
                logger.trace2("Exiting JobProvider.enumerateDirectInstances() function.");
                return;
            }
            StorageVolumeProvider.StorageVolumeData vol = evaBridge.getStorageVolume(systemWWN, volumeID);
            CxInstance instance = makeInstance(vol);
            if(instance != null)
                r.test(instance);
        } else
        {
            logger.trace1("No CIMObjectPath provided hence forming all volume Job Instances.");
            // Without a key restriction, the SAL service is requested with no system WWN, and
            // every volume it returns becomes a job.
            SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            EVABridge evaBridge = new EVABridge(salService);
            if(evaBridge == null)
            {
                logger.errorMessage("Failed to get an handle to EvaBridge.");
                logger.trace2("Exiting JobProvider.enumerateDirectInstances() function.");
                return;
            }
            StorageVolumeProvider.StorageVolumeData vols[] = evaBridge.getStorageVolumes();
            // A null result ends enumeration with only a log entry. An empty array skips the loop
            // and delivers nothing.
            if(vols == null)
            {
                logger.errorMessage("Failed to ftech Volume objects from CV.");
                logger.trace2("Exiting JobProvider.enumerateDirectInstances() function.");
                return;
            }
            logger.debug("Started Iterating through the Volume Object to form Job Instance.");
            for(int j = 0; j < vols.length; j++)
            {
                CxInstance instance = makeInstance(vols[j]);
                if(instance != null)
                    r.test(instance);
            }

            logger.trace2("Exiting JobProvider.enumerateDirectInstances() function.");
        }
    }

    /**
     * Always answers with the not-supported code; neither the instance nor deleteOnKill is
     * examined.
     */
    public UnsignedInt32 KillJob(CxInstance self, Boolean deleteOnKill)
        throws Exception
    {
        return net.calleno.cim.dmtf.Job.MethodKillJob.KILL_JOB_NOT_SUPPORTED;
    }

    public CxInstance makeInstance(StorageVolumeProvider.StorageVolumeData vol)
    {
        logger.trace2("Entered into JobProvider.makeInstance() function.");
        Object values[] = props.cc.getDefaultValues();
        // The prefix and description default to the volume form. Only a VDisk type equal to
        // "container", ignoring case, switches them.
        String vdiskType = "HPEVA:VOLUME.";
        String description = "Volume Job for ";
        if(vol.getVDiskType().equalsIgnoreCase("container"))
        {
            vdiskType = "HPEVA:CONTAINER.";
            description = "Container Job for ";
        }
        // For a container with WWN W1 and device ID 7, this gives "HPEVA:CONTAINER.W1.7", which
        // becomes both Name and InstanceID.
        String name = (new StringBuilder()).append(vdiskType).append(vol.getSystemWWN()).append(".").append(vol.getDeviceID()).toString();
        props.name.set(values, name);
        props.instanceID.set(values, name);
        // Operational status and health are set to OK for every job, whatever state the volume is
        // in.
        props.operationalStatus.set(values, (new UnsignedInt16[] {
            OPERATIONAL_STATUS_OK
        }));
        props.healthState.set(values, HEALTH_STATE_OK);
        props.caption.set(values, (new StringBuilder()).append(vol.getElementName()).append(" creation.").toString());
        props.elementName.set(values, (new StringBuilder()).append(vol.getElementName()).append(" creation.").toString());
        props.description.set(values, (new StringBuilder()).append(description).append(vol.getElementName()).toString());
        // Progress comes only from the operational state detail. "creation_in_progress" in any
        // case gives "In Progress" at 0 percent, and anything else gives "Job Completed" at 100,
        // with no value in between.
        if(vol.getOperationalStateDetail().equalsIgnoreCase("creation_in_progress"))
        {
            logger.trace1((new StringBuilder()).append("Setting the job status as In Progress for the volume name:").append(name).toString());
            props.jobStatus.set(values, "In Progress");
            props.percentComplete.set(values, new UnsignedInt16(0));
        } else
        {
            props.jobStatus.set(values, "Job Completed");
            logger.trace1((new StringBuilder()).append("Setting the job status as Completed for the volume name:").append(name).toString());
            props.percentComplete.set(values, new UnsignedInt16(100));
        }
        logger.trace2("Exiting JobProvider.makeInstance() function.");
        return new CxInstance(props.cc, values);
    }

    /**
     * Shares the EVABridge class name, so this provider's messages appear under that logger rather
     * than one of its own.
     */
    private static AppIQLogger logger = AppIQLogger.getLogger(EVABridge.class.getName());
    private JobProperties props;

}
