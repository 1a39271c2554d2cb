/*
 * Builds association instances that link a storage controller chassis (antecedent) to its storage
 * system (dependent). enumerateDirectInstances follows the given end. A given chassis yields one
 * storage system, found by the WWN taken from the chassis's Tag. A given system yields one chassis
 * per group of its controllers. With neither end given, every storage system is paired with the
 * chassis of its own controllers. Adjacent controllers whose descriptions share the text before
 * the last backslash are collapsed to the last of the run, so each chassis is sent once.
 * makeInstance fills only the two references.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ComputerSystemPackageForChassis;
import com.hp.nss.sal.SalService;

/**
 * Provider class for ComputerSystemPackageForChassis
 * 
 */
public class ComputerSystemPackageForChassisProvider implements Provider,
    ComputerSystemPackageForChassis
{
    private ComputerSystemPackageForChassisProperties props;

    private static AppIQLogger logger = AppIQLogger
        .getLogger(ComputerSystemPackageForChassisProvider.class.getName());

    private StorageControllerChassisProperties antecedentProps;

    private StorageSystemProperties dependentProps;

    /**
     * Also resolves the property handles of both referenced classes, taken from the reference
     * types of the Antecedent and Dependent properties.
     */
    public ComputerSystemPackageForChassisProvider(CxClass cc)
    {
        props = ComputerSystemPackageForChassisProperties.getProperties(cc);
        antecedentProps =
            StorageControllerChassisProperties.getProperties(props.antecedent
                .getType().getReferenceClass());
        dependentProps =
            StorageSystemProperties.getProperties(props.dependent.getType()
                .getReferenceClass());
    }

    /**
     * The cast throws ClassCastException if the class's provider is not this type.
     */
    public static ComputerSystemPackageForChassisProvider forClass(CxClass cc)
    {
        return (ComputerSystemPackageForChassisProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
        throws Exception
    {
        logger
            .trace2("Entered into ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
        // The antecedent restriction wins when both ends are restricted.
        if (cond.hasRestriction(props.antecedent))
        {
            logger.debug("Enetred into a props.antecedent block ");
            CxInstance chassisInst =
                (CxInstance) cond.getRestriction(props.antecedent);

            if (chassisInst == null)
            {
                logger
                    .errorMessage("StorageVolume volInst is not found after parsing antecedent instance.");
                logger
                    .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                return;
            }

            if (chassisInst != null)
            {
                // The chassis Tag is expected to start with the system WWN followed by a dot. For
                // example, "ABC.rest" gives "ABC". A Tag without a dot makes substring throw.
                String tagName = (String) chassisInst.get("Tag");
                String systemWWN = EVABridge.normalizeSystemWWN(tagName.substring(0, tagName.indexOf(".")));

                if (systemWWN == null)
                {
                    logger
                        .errorMessage("ComputerSystemPackageForChassis WWN is not found after parsing antecedent instance in ComputerSystemPackageForChassisProvider.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                    return;
                }

               
                logger
                    .trace1("ComputerSystemPackageForChassis WWN after parsing ControllerChassis instance in ComputerSystemPackageForChassisProvider:"
                        + systemWWN);
               

                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.dependent.getType()
                        .getReferenceClass());

                // The NORMAL-type SAL service is used here, scoped to the parsed WWN.
                SalService salService =
                    EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                // The storage system is fetched by WWN alone, and its record goes straight to the
                // provider. A null instance ends enumeration.
                StorageSystemProvider.StorageSystemData ss = evaBridge.getStorageSystem(systemWWN);
                CxInstance ssInst = ssProvider.makeInstance(ss);
                if (ssInst == null)
                {
                    logger
                        .errorMessage("Failed to get ControllerChassisInstance for the given antecedent.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                    return;
                }
                // The chassis from the condition is reused as is, and only the storage system end
                // is rebuilt.
                r.test(makeInstance(chassisInst, ssInst));

            }
        }
        else if (cond.hasRestriction(props.dependent))
        {
            logger.debug("Enetred into a props.dependent block ");
            CxInstance ssInst =
                (CxInstance) cond.getRestriction(props.dependent);

            if (ssInst == null)
            {
                logger
                    .errorMessage("StorageSystem SystemInst is not found after parsing dependent instance.");
                logger
                    .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");

                return;
            }

            if (ssInst != null)
            {
                // Unlike the chassis Tag, the storage system's whole Name is normalized, with no
                // splitting at a dot.
                String systemWWN = EVABridge.normalizeSystemWWN((String) ssInst.get("Name"));

                if (systemWWN == null)
                {
                    logger
                        .errorMessage("StorageSystem WWN is not found after parsing dependent instance in ComputerSystemPackageForChassisProvider.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");

                    return;
                }

                logger
                    .trace1("StorageSystem WWN after parsing nameInstance instance in ComputerSystemPackageForChassisProvider:"
                        + systemWWN);                

                StorageControllerChassisProvider chassisProvider =
                    new StorageControllerChassisProvider(props.antecedent
                        .getType().getReferenceClass());
                // This branch asks for the DISCOVERY-type SAL service, while the other branches
                // use NORMAL.
                SalService salService =
                    EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger
                        .errorMessage("Failed to fectch an handle to EVABridge.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                    return;
                }
                // Only the controllers of this one storage system are listed.
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getControllers(systemWWN);

                if (controllers == null)
                {
                    logger
                        .errorMessage("Failed to get controllers for the given name.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                    return;
                }

               
                if (controllers != null)
                {

                    int i=0;
                    for ( i = 0; i < controllers.length; i++)
                    {

                        // Skip a controller whose description prefix matches the next one, so each chassis is reported once
                        if ((i+1 < controllers.length)
                            && controllers[i].getDescription().lastIndexOf(
                                "\\") > 0)
                        {
                            // For example, descriptions "X\A" followed by "X\B" share the prefix
                            // "X", so the first is skipped and only "X\B" produces a chassis. Only
                            // the next element is compared, so the collapsing relies on the array
                            // order. A description whose only backslash is at index 0, or that has
                            // no backslash, is never skipped.
                            int charCount;
                            charCount = controllers[i].getDescription().lastIndexOf(
                                    "\\");
                            int charCount1 = controllers[i+1].getDescription().lastIndexOf("\\");
                            
                            if(controllers[i].getDescription().substring(0, charCount).equals(controllers[i+1].getDescription().substring(0,charCount1))){
                        	continue;
                            }
                        }

                        CxInstance chassissInst =
                            chassisProvider.makeInstance(controllers[i]);
                        // The storage system from the condition is the dependent of every chassis
                        // sent.
                        if (chassissInst != null) r
                            .test(makeInstance(chassissInst, ssInst));
                    }
                }
            }
        }
        else
        {
            logger
                .debug("Enetred into a block: no ControllerChassisInst or StorageSystem data provided.");

            // The NORMAL service without a WWN covers every system this bridge can reach.
            SalService salService =
                EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger
                        .errorMessage("Failed to fectch an handle to EVABridge.");
                    logger
                        .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageControllerChassisProvider chassisProvider =
                    new StorageControllerChassisProvider(props.antecedent
                        .getType().getReferenceClass());

                StorageSystemProvider ssProvider =
                    new StorageSystemProvider(props.dependent.getType()
                        .getReferenceClass());

                // Both lists are fetched once, then joined in nested loops, so the work grows with
                // systems times controllers.
                StorageSystemProvider.StorageSystemData[] storageSystems =
                    evaBridge.getStorageSystems();

                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                    evaBridge.getControllers();
                
                	for (int i = 0; i < storageSystems.length; i++)
                	{
                    logger
                        .trace1("Preparing StorageSystem CxInstance:"
                            + i);

                    // The system instance is built before any controller is checked, and it is not
                    // tested for null here.
                    CxInstance ssInst = ssProvider.makeInstance(storageSystems[i]);
                    
                    for (int j = 0; j < controllers.length; j++)
                    {

                        // Unlike the dependent branch, this one also requires the next controller
                        // to share the same system WWN, so a run never collapses across two
                        // storage systems.
                        if ((j+1 < controllers.length)
                            && controllers[j].getDescription().lastIndexOf(
                                "\\") > 0 && controllers[j].getSystemWWN().equals(controllers[j+1].getSystemWWN()))
                        {
                            int charCount;
                            charCount = controllers[j].getDescription().lastIndexOf(
                                    "\\");
                            int charCount1 = controllers[j+1].getDescription().lastIndexOf("\\");
                            
                            if(controllers[j].getDescription().substring(0, charCount).equals(controllers[j+1].getDescription().substring(0,charCount1))){
                        	continue;
                            }
                        }

                        // Only controllers whose system WWN equals this storage system's are
                        // paired with it.
                        if(controllers[j].getSystemWWN().equals(storageSystems[i].getSystemWWN())){
                        
                        	CxInstance chassissInst =
                            chassisProvider.makeInstance(controllers[j]);
                        	if (chassissInst != null) r.test(makeInstance(chassissInst, ssInst));
                        }
                        // This message is logged on every inner iteration, not once after the
                        // loop.
                        logger.debug("Completed iterating through StorageSystemData[] for StorageControllerChassisProvider.");
                    }
                }

            }
        }
        logger
            .trace2("Exiting ComputerSystemPackageForChassisProvider.enumerateDirectInstances function.");
    }

    /**
     * Only the two references are set, so PlatformGUID keeps the class default, unlike the card
     * association.
     */
    protected CxInstance makeInstance(CxInstance chassiesInst,
        CxInstance ctrlrInst)
    {
        logger
            .trace2("Enetred into ComputerSystemPackageForChassisProvider.makeInstance function.");

        Object[] values = props.cc.getDefaultValues();

        props.antecedent.set(values, chassiesInst);
        props.dependent.set(values, ctrlrInst);
        logger
            .trace2("Exiting ComputerSystemPackageForChassisProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
