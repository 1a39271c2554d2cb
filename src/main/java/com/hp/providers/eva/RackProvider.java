/*
 * Reports rack instances, deriving one rack per storage system from controller data.
 * enumerateDirectInstances either resolves one controller from a restricted Tag of the form
 * <system WWN>.<controller name>, or lists all controllers and keeps one per run of equal system
 * WWNs. makeInstance turns a controller record into rack properties: name, Tag, serial number and
 * firmware version come from the controller, status values are mapped from its operational state,
 * and the remaining properties are fixed. RackEnclosureProvider also calls makeInstance directly
 * to build the rack end of its associations.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.Rack;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

/****************************************************************************************
 *        RackProvider class 
 **************************************************************************************** 
 */
public class RackProvider implements Provider, Rack
{
    /**
     * Property handles for the rack class, shared with every instance this provider builds.
     */
    private RackProperties props;
    private static AppIQLogger logger = null;
    
    /**
     * The logger is created once when the class loads and is shared by all provider instances.
     */
    static
    {
    	logger = AppIQLogger.getLogger( RackProvider.class.getName() );
    }

    public RackProvider( CxClass cc )
    {
        props = RackProperties.getProperties( cc );
    }

    public static RackProvider forClass( CxClass cc )
    {
        return (RackProvider) cc.getProvider();
    }

    public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r )  throws Exception
    {
        logger.trace2( "Entered into RackProvider.enumerateDirectInstances function." );

        // Entered when Name is restricted, while the key actually parsed comes from the Tag
        // restriction.
        if( cond.hasRestriction( props.name ) ) 
        {
            logger.debug( "Enetred into a props.name block " );

            String tag = (String) cond.getRestriction( props.tag );
            if (tag == null)
            {
                logger.errorMessage("StorageProcessorSystem tag is not found after parsing name instance.");
                logger.trace2("Exiting SRackProvider.enumerateDirectInstances function.");
                return;
            }

            logger.trace1("StorageProcessorSystem tag after parsing nameInstance instance:" + tag);

            // The text before the first dot is the system WWN, and a null result from
            // normalizeSystemWWN ends the call without output.
            String systemWWN =  EVABridge.normalizeSystemWWN(tag.substring(0, tag.indexOf(".")));
            if (systemWWN == null)
            {
                logger.errorMessage("Rack WWN is not found after parsing name instance.");
                logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                return;
            }

            logger.trace1("Rack WWN after parsing nameInstance instance:" + systemWWN);

            // Everything after the first dot is taken as the controller name, so for Tag "W.R"
            // controllerName is "R".
            String controllerName = tag.substring((tag.indexOf(".") + 1), tag.length());
            if (controllerName == null)
            {
                logger.errorMessage("StorageControllerChassis controllerTime is not found after parsing name instance.");
                logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                return;
            }

            logger.trace1("Rack controllerName after parsing nameInstance instance:" + controllerName);

            SalService salService= EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL , systemWWN);

            EVABridge evaBridge = new EVABridge(salService);
            if (evaBridge == null)
            {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                return;
            }

			// Exactly one controller is fetched in this branch, so at most one rack instance is
			// reported.
			StorageProcessorSystemProvider.StorageProcessorSystemData storageProcessorSystem = evaBridge.getController(systemWWN , controllerName);
            if (storageProcessorSystem == null)
            {
                logger.errorMessage("Failed to get storageProcessorSystem for the given name.");
                logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                return;
            }

            CxInstance instance = makeInstance(storageProcessorSystem);
            if (instance != null)
                r.test( instance );
            
            logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
        }
        else
        {
            logger.debug( "Enetred into a block: no name data provided." );

            // Without a Name restriction, all controllers known to the NORMAL service are listed;
            // when no service is available nothing is reported.
            SalService salService= EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
            if( null!=salService )
            {

                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                    return;
                }

               StorageProcessorSystemProvider.StorageProcessorSystemData [] controllers  = evaBridge.getControllers();
               if (controllers == null)
               {
                   logger.errorMessage("Failed to get Racks for the given name.");
                   logger.trace2("Exiting RackProvider.enumerateDirectInstances function.");
                   return;
               }

               if( controllers != null )
               {
                   logger.debug( "Started iterating through StorageProcessorSystemData[]." );
                   int i = 0;

                   // One rack per system: only the last controller of each run sharing a WWN is used
                   for( i = 0; i < controllers.length; i++ )
                   {
                       if( i+1 >= controllers.length || !controllers[i].getSystemWWN().equals(controllers[i+1].getSystemWWN()) )
                       {
                           CxInstance instance = makeInstance(controllers[i]);
                           if (instance != null)
                               r.test( instance );
                       }
                   }

                   logger.debug( "Completed iterating through StorageProcessorSystemData[]." );
               }
            }

        }
        
        logger.trace2( "Exiting RackProvider.enumerateDirectInstances function." );

    }

    /**
     * Sets Racks properties.
     * 
     * @param sps
     *            StorageProcessorSystemData
     * @return CxInstance rack instance
     */
    public CxInstance makeInstance( StorageProcessorSystemProvider.StorageProcessorSystemData sps )
    {
        // The record is logged before any other work, so sps must be non-null or toString raises a
        // NullPointerException.
        logger.trace2(sps.toString());

        logger.trace2( "Enetred into RackProvider.makeInstance function." );

        // Starting from the class defaults means a property not set below, such as
        // OperationalStatus when the state is null, keeps its default value.
        Object[] values = props.cc.getDefaultValues();

        //Use ElementName as the rack name by default
        String RackNames = sps.getElementName();
        //Descriptions under \Hardware\ give the rack name from their first 16 characters
        String RackName = sps.getDescription();

        // Otherwise ElementName stays the rack name; for example a description "\Hardware\Rack
        // 1\Ctl" becomes "\Hardware\Rack 1", the ten-character prefix plus six more characters.
        if (RackName.startsWith("\\Hardware\\")) {
            RackNames = RackName.substring(0, 16);
        }

        props.name.set( values, RackNames );
        // The Tag has the shape <system WWN>.<rack name>, the same one enumerateDirectInstances
        // splits at the first dot.
        props.tag.set(values, sps.getSystemWWN() + "." + RackNames);
        props.creationClassName.set( values, "HPEVA_Rack" );
        props.caption.set(values,RackNames);
        props.elementName.set(values,RackNames);
        props.description.set(values,"A Rack which contains Disk Shelves and Controller Shelves");
        props.model.set(values,"Not available");
        props.serialNumber.set(values,sps.getSerialNumber());
        props.version.set(values,sps.getFirmwareVersion());
        props.manufacturer.set(values,"Example Storage Corp");
        props.removable.set(values,new Boolean(false));
        props.canBeFRUed.set(values,new Boolean(false));
        props.hotSwappable.set(values,new Boolean(false));
        props.replaceable.set(values,new Boolean(true)); 
        props.poweredOn.set(values,new Boolean(true));	
        props.lockPresent.set(values,new Boolean(true));
        props.height.set(values,new Float(3.0));
        // States are matched ignoring case: good maps to OK, attention to Degraded, failed to
        // Error, and managed_by_other_agent or any other text to Other, with unknown texts also
        // logged.
        if(sps.getOperationalState()!=null){
        	
			if (sps.getOperationalState().equalsIgnoreCase("good")) {

				props.operationalStatus.set(values,
						new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
			} else if (sps.getOperationalState().equalsIgnoreCase("attention")) {
				props.operationalStatus.set(values,
						new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });

			} else if (sps.getOperationalState().equalsIgnoreCase("failed")) {
				props.operationalStatus.set(values,
						new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });

			} else if (sps.getOperationalState().equalsIgnoreCase(
					"managed_by_other_agent")) {

				props.operationalStatus.set(values,new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
			}
			 else {
				props.operationalStatus
						.set(values, new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
				logger.infoMessage("Unknown Rack state: "+sps.getOperationalState());
			}

        	
        	
        }
        
        // The controller's state detail becomes the single status description, and a fixed text is
        // used when the detail is null.
        if (sps.getOperationalStateDetail() != null) {
            props.statusDescriptions.set(values, new String[] { sps.getOperationalStateDetail() });
         }
         else {
            props.statusDescriptions.set(values, new String[] { "Unknown StorageSystem state for Rack attribute" });
            logger.infoMessage( "Unknown Rack state: "+sps.getOperationalStateDetail() );
         }
        // Status carries the raw state string, which is null whenever OperationalStatus was left
        // at its default.
        props.status.set(values,sps.getOperationalState());
        
        logger.trace2( "Exiting RackProvider.makeInstance function." );

        return new CxInstance( props.cc, values );
    }

}
