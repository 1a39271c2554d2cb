/*
 * Builds CIM redundancy-set instances, one per controller that the EVA bridge reports, and hands
 * them to the receiver given to enumerateDirectInstances. Every property except InstanceID is a
 * fixed value, so makeInstance needs only the controller's system WWN and serial number. When the
 * query restricts InstanceID, the ID is split back into WWN and serial number to look up that
 * single controller, which depends on the ID format written by makeInstance. Failover is declared
 * for the method interface but answers every call with a CIM exception.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.RedundancySet;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * CIM provider for the controller redundancy set of an EVA storage system
 */
public class RedundancySetProvider
    implements Provider, RedundancySet, net.calleno.cim.dmtf.RedundancySet.MethodFailover
{
    public static final String ORG_ID = "HP_EVA";
    public static final String REDUNDANCYSET_CAPTION = "HPEVA RedundancySet";
    public static final String REDUNDANCYSET_DESCRIPTION = "Information about Controller Redundancy in HPEVA Array";
    public static final String REDUNDANCYSET_ELEMENTNAME = "HPEVA RedundancySet";
    /**
     * Written into MinNumberNeeded and MaxNumberSupported of every instance; these bounds do not
     * vary with the controller.
     */
    public static final UnsignedInt32 MIN_NUMBER_SUPPORTED_VAL = new UnsignedInt32(1L);
    public static final UnsignedInt32 MAX_NUMBER_SUPPORTED_VAL = new UnsignedInt32(2L);

    /**
     * Property handles for the CIM class this provider was built for; makeInstance fills a values
     * array through them.
     */
    private RedundancySetProperties props;

    private static AppIQLogger logger = AppIQLogger.getLogger(RedundancySetProvider.class.getName());

    public RedundancySetProvider(CxClass cc)
    {
        props = RedundancySetProperties.getProperties(cc);
    }

    /**
     * Returns the provider object registered on the class, cast to this type; the cast throws if a
     * different provider type is registered there.
     */
    public static RedundancySetProvider forClass(CxClass cc)
    {
        return (RedundancySetProvider) cc.getProvider();
    }

	public void enumerateDirectInstances(CxCondition cond,
										 InstanceReceiver receiver) throws Exception
    {
     	logger.trace2("BEGIN - enumerateDirectInstances of RedundancySet");

		SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
        EVABridge evaBridge = new EVABridge(salService);
		if(null == evaBridge) 
		{
			logger.debug("Unable to get a handle to the EVABridge");
			return;
		}

        // Only a restriction on InstanceID narrows the lookup; any other condition falls through
        // to the full enumeration below.
        if(cond.hasRestriction(props.instanceID)) // Restricted to a single instance ID
        {
            logger.trace2("Use props.instanceID");
            //Get the passed in instanceID, find the StorageProcessorSystem - get its name and serial number
			String instanceId = cond.getRestriction(props.instanceID).toString();
            // The ID has the form made by makeInstance, prefix.WWN.serial: for
            // "HPEVA_RedundancySet.5000ABC.SN1" this leaves "5000ABC.SN1", then systemWWN
            // "5000ABC" and serialNum "SN1". If no dot follows the WWN, indexOf returns -1 and
            // substring throws StringIndexOutOfBoundsException.
            String wwnSerialNum = instanceId.substring(instanceId.indexOf(".") + 1);
            
            String systemWWN	= wwnSerialNum.substring(0, wwnSerialNum.indexOf("."));
            String serialNum	= wwnSerialNum.substring(wwnSerialNum.indexOf(".")+1);

            logger.trace1("The system WWN is :" + systemWWN + "; Serial Number :" + serialNum);
            // The WWN taken from the ID is normalized before the lookup, while makeInstance writes
            // the controller's WWN as returned; a missing controller is only logged and nothing is
            // sent.
            StorageProcessorSystemProvider.StorageProcessorSystemData controller = evaBridge.getController(EVABridge.normalizeSystemWWN(systemWWN),
																			serialNum);
            if(null != controller)
            {
                //Create Instance to return.
				CxInstance redundancyInst = makeInstance(controller);
                if(null != redundancyInst)
                    receiver.test(redundancyInst);
                else
                    logger.debug("Unable to create a redundancy set for wwn/serial number " + systemWWN + "/" + serialNum);
            }
            else
                logger.debug("Unable to get the Controller for wwn/serial number " + systemWWN + "/" + serialNum);
        }
        else                        // No restrictions on Instance property - enumerate all
        {
            logger.trace2("No props.instanceID specified");
			// Each controller the bridge reports yields its own instance; a null from makeInstance
			// is skipped rather than passed on.
			StorageProcessorSystemProvider.StorageProcessorSystemData controllers[] = evaBridge.getControllers();
			for(int iLoop = 0; iLoop < controllers.length; iLoop++)
			{
                CxInstance inst = makeInstance(controllers[iLoop]);
                if(null != inst)
                    receiver.test(inst);
			}
        }
        logger.trace2("END - enumerateDirectInstances of RedundancySet");
    }

    public CxInstance makeInstance(StorageProcessorSystemProvider.StorageProcessorSystemData sps)
    {
        // Starts from the class defaults so any property not set below keeps its schema default.
        Object[] values = props.cc.getDefaultValues();

        props.caption.set(values, REDUNDANCYSET_CAPTION);
        props.description.set(values, REDUNDANCYSET_DESCRIPTION);
        props.elementName.set(values, REDUNDANCYSET_ELEMENTNAME);
        // Dot-separated so that enumerateDirectInstances can parse it back into WWN and serial
        // number.
        String instId = new String("HPEVA_RedundancySet." + sps.getSystemWWN() + "." + sps.getSerialNumber());
        props.instanceID.set(values, instId);
        props.redundancyStatus.set(values, REDUNDANCY_STATUS_FULLY_REDUNDANT);
        props.typeOfSet.set(values, new UnsignedInt16[] {TYPE_OF_SET_LOAD_BALANCED});
        props.minNumberNeeded.set(values, MIN_NUMBER_SUPPORTED_VAL);
        props.maxNumberSupported.set(values, MAX_NUMBER_SUPPORTED_VAL);
        props.vendorIdentifyingInfo.set(values, "Hewlett-Packard");
        props.loadBalanceAlgorithm.set(values, LOAD_BALANCE_ALGORITHM_OTHER);

        logger.trace2("Exiting RedundancySetProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
    
    /**
     * Failover is not supported: every call throws CIM_ERR_NOT_SUPPORTED instead of returning a
     * status code.
     */
    public UnsignedInt32 Failover(CxInstance self, CxInstance failoverFrom,
								  CxInstance failoverTo) throws Exception
	{
        throw new CIMException("CIM_ERR_NOT_SUPPORTED", "FailOver method is not supported");
	}

}
