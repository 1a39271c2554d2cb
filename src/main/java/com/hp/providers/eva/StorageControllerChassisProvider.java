/*
 * Builds CIM chassis instances for EVA controller enclosures from controller data fetched through
 * EVABridge, and passes each one to an InstanceReceiver. enumerateDirectInstances takes one of two
 * paths. When the condition restricts the name, it resolves one controller from a "WWN.name" tag.
 * Otherwise it walks every controller from the default SAL service and emits one instance per
 * enclosure. Both paths build each instance with makeInstance, which reads the property accessors
 * held in props.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageControllerChassis;
import com.hp.nss.sal.SalService;

public class StorageControllerChassisProvider 
implements Provider,
    StorageControllerChassis
{
    /**
     * Set once in the constructor; supplies the class (cc) and the property setters that
     * makeInstance uses to fill the value array.
     */
    private StorageControllerChassisProperties props;
    private static AppIQLogger logger = AppIQLogger
                        .getLogger(StorageControllerChassisProvider.class.getName());


    /**
     * Initializes the provider for the given class.
     *
     * @param cc the class to initialize the provider for
     */
    public StorageControllerChassisProvider(CxClass cc)
    {
	props = StorageControllerChassisProperties.getProperties(cc);
    }


    /**
     * This should be used within the Provider to get access to the
     * provider for a class.
     *
     * @param cc the class of interest
     *
     * @return the provider for the class
     */
    public static StorageControllerChassisProvider forClass(CxClass cc)
    {
	// The cast assumes the provider registered on cc is of this type; any other provider type
	// raises ClassCastException.
	return(StorageControllerChassisProvider)cc.getProvider();
    }
    
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
    throws Exception
    {
        logger.trace2("Entered into StorageControllerChassisProvider.enumerateDirectInstances function.");
	if (cond.hasRestriction(props.name)) 
	{
	    logger.debug("Enetred into a props.name block ");
	    // The restriction is read as "<system WWN>.<controller name>", split at its first dot.
	    String tag  =  (String)cond.getRestriction(props.name);
    	    if(tag ==  null)
    	    {
    		logger.errorMessage("StorageControllerChassis tag is not found after parsing name instance.");
    		logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
		return;
    	    }
    	    logger.trace1("StorageControllerChassis tag after parsing nameInstance instance:"+tag);
	    // Everything before the first dot is normalized into the WWN, so "5000ABC.Controller A"
	    // gives WWN "5000ABC" and name "Controller A". A tag with no dot makes indexOf return -1,
	    // and substring(0, -1) throws.
	    String systemWWN = EVABridge
	    .normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));
    	    if(systemWWN ==  null)
    	    {
    		logger.errorMessage("StorageControllerChassis WWN is not found after parsing name instance.");
    		logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
		return;
    	    }
    	    logger.trace1("StorageControllerChassis WWN after parsing nameInstance instance:"+systemWWN);

	    // Everything after the first dot is kept, so any later dots stay in the controller name.
	    String controllerName = tag.substring(tag.indexOf(".")+1, tag.length());
	    
	    if(controllerName == null)
	    {
	    	logger.errorMessage("StorageControllerChassis controllerTime is not found after parsing name instance.");
	    	logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
	    	return;
	    }
	    logger.trace1("StorageControllerChassis controllerTime after parsing nameInstance instance:"+controllerName);


	    // The SAL service is looked up for this specific WWN rather than the default one.
	    SalService salService = EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN );
	    EVABridge evaBridge = new EVABridge(salService);
	    
	    if(evaBridge == null)
	    {
		logger.errorMessage("Failed to fectch an handle to EVABridge.");
		logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
		return;
	    }
	    
	    
	    StorageProcessorSystemProvider.StorageProcessorSystemData storageProcessorSystem = evaBridge.getController(systemWWN, controllerName);
	    
		if(storageProcessorSystem == null)
		{
			logger.errorMessage("Failed to get storageProcessorSystem for the given name.");
			logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
			return;
		}
		
		CxInstance instance =  makeInstance(storageProcessorSystem);
        	if(instance!=null)
        	{
        		r.test(instance);
        	}		
    		logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
	}
	else
	{
	    // No name passed, enumerate all controller chassis
	    logger.debug("Enetred into a block: no name data provided.");
	    // Without a WWN the default service is used; if it is null, nothing is reported and the
	    // method simply logs its exit.
	    SalService salService = EVAConnection
		    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
	   
	    if(salService != null)
	    {
		EVABridge evaBridge = new EVABridge(salService);
	    
		if(evaBridge == null)
		{
		    logger.errorMessage("Failed to fectch an handle to EVABridge.");
		    logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
		    return;
		}
		
		StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers();
		
		if(controllers == null)
		{
			logger.errorMessage("Failed to get controllers for the given name.");
			logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");
			return;
		}
		
		if(controllers != null)
		{
			CxInstance instance;
			logger.debug("Started iterating through StorageProcessorSystemData[].");
			int i =0;
			// Duplicate enclosures are detected only between neighbours, so this relies on
			// getControllers returning controllers of one enclosure next to each other. Two
			// controllers of one enclosure that are not adjacent both produce an instance.
			for (i=0; i < controllers.length ; i++)
			{
				// Skip this controller when the next one sits in the same enclosure.
				if(i+1 < controllers.length && controllers[i].getDescription().lastIndexOf("\\") >0 && controllers[i].getSystemWWN().equals(controllers[i+1].getSystemWWN()))
				{
					int charCount = controllers[i].getDescription().lastIndexOf("\\");
					int charCount1 = controllers[i+1].getDescription().lastIndexOf("\\");
					if( controllers[i].getDescription().substring(0, charCount).equals(controllers[i+1].getDescription().substring(0,charCount1)))
						continue;
						
				} 
                    
				instance = makeInstance(controllers[i]);
		 	    	if(instance!=null)
				{
					 r.test(instance);
				}		 	    			 	   			 	   		
			}
			logger.debug("Completed iterating through StorageProcessorSystemData[].");
		}	    
	    }
	    
	}
	logger.trace2("Exiting StorageControllerChassisProvider.enumerateDirectInstances function.");		
    }

    public CxInstance makeInstance(StorageProcessorSystemProvider.StorageProcessorSystemData sps)
    {
	logger.trace2(sps.toString());
	logger.trace2("Enetred into StorageControllerChassisProvider.makeInstance function.");
	    
	Object[] values = props.cc.getDefaultValues();
	// When the description is not under "\Hardware\", the element name serves as both the name
	// suffix and the caption.
	String EnclosNames = sps.getElementName();
	String caption = sps.getElementName();
	String EnclosName = sps.getDescription();
	if (EnclosName.startsWith("\\Hardware\\"))
	{
		int endPoint = EnclosName.length();
		// Exactly 13 characters are dropped, the length of "\Controller A" including its
		// backslash, so the result names the enclosure rather than the controller.
		if (EnclosName.endsWith("Controller B") || EnclosName.endsWith("Controller A"))
		{
			endPoint = endPoint - 13;
		}
		EnclosNames = EnclosName.substring(0,endPoint);
		// The caption drops the first 17 characters. For "\Hardware\Rack 1\Enclosure 3" this
		// leaves "Enclosure 3", and an endPoint below 17 throws.
		caption = EnclosName.substring(17,endPoint);
	}


	// Name and tag share the "WWN.path" form that the restricted branch of
	// enumerateDirectInstances parses back apart at the first dot.
	props.name.set(values, sps.getSystemWWN()+"."+EnclosNames);
	props.tag.set(values, sps.getSystemWWN()+"."+EnclosNames);
	props.creationClassName.set(values, "HPEVA_StorageControllerChassis");
	props.caption.set(values,caption);
	props.elementName.set(values,EnclosNames);
	props.model.set(values, "Unknown");
	props.serialNumber.set(values, sps.getSerialNumber());
	props.version.set(values, sps.getFirmwareVersion());
	props.manufacturer.set(values,"Hewlett-Packard");
	

	props.removable.set(values, new Boolean(true));
	props.canBeFRUed.set(values, new Boolean(true));
	props.hotSwappable.set(values, new Boolean(false));
	props.replaceable.set(values, new Boolean(true));
	props.poweredOn.set(values, new Boolean(true));
	props.lockPresent.set(values, new Boolean(false));
	props.height.set(values, new Float(3.0f));

	// statusDescriptions always receives a one-element array, holding either the detail text or a
	// fixed fallback message.
	if(sps.getOperationalStateDetail() != null)
	    props.statusDescriptions.set(values,new String[] { sps.getOperationalStateDetail() });
	else
	{
	    props.statusDescriptions.set(values,new String[] { "Unknown StorageSystem state for StorageControllerChassis attribute" });
	    logger.infoMessage("Unknown StorageSystem state: "+sps.getOperationalStateDetail());
	}
	// Status is set from the operational state even when the detail text is missing.
	props.status.set(values, sps.getOperationalState());
	logger.trace2("Exiting StorageControllerChassisProvider.makeInstance function.");
	// The instance pairs props.cc with the filled array obtained from getDefaultValues.
	return(new CxInstance(props.cc, values));
    }
}
