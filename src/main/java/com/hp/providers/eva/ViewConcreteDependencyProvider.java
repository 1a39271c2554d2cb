/*
 * Builds association instances linking a controller configuration service (antecedent) to
 * front-end views (dependent). The query condition picks one of three paths. A restricted service
 * yields every view on its system. A restricted view yields one service built from its SystemName.
 * No restriction pairs every system's service with the views whose system WWN matches. Services
 * and views are converted from raw EVABridge data by ControllerConfigurationServiceProvider and
 * ViewProtocolControllerProvider, then joined by makeInstance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ViewConcreteDependency;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.Iterator;

public class ViewConcreteDependencyProvider implements Provider, ViewConcreteDependency
{
    private ViewConcreteDependencyProperties props;
    /**
     * Resolved in the constructor from the reference types of the two association properties.
     */
    private ControllerConfigurationServiceProperties antecedentProps;
    private ViewProtocolControllerProperties dependentProps;
    
    private static AppIQLogger logger =
        AppIQLogger.getLogger(ViewConcreteDependencyProvider.class.getName());
    
    public ViewConcreteDependencyProvider(CxClass cc)
    {
        this.props = ViewConcreteDependencyProperties.getProperties(cc);   
        this.antecedentProps =
            ControllerConfigurationServiceProperties.getProperties(props.antecedent.getType().getReferenceClass());
        this.dependentProps =
            ViewProtocolControllerProperties.getProperties(props.dependent.getType().getReferenceClass());
    }
    
    public static ViewConcreteDependencyProvider forClass(CxClass cc)
    {
        return ((ViewConcreteDependencyProvider)cc.getProvider());
    }

    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception
    {
        logger.trace2("Entering into ViewConcreteDependencyProvider.enumerateDirectInstances function.");
        
        
        // A service restriction is checked before a view restriction; only one of the two is used.
        if (cond.hasRestriction(props.antecedent)) {
            logger.debug("Entered into a props.antecedent block");
            CxInstance ctrlConfigServiceInst= (CxInstance)cond.getRestriction(props.antecedent);
            if (ctrlConfigServiceInst != null) {
            	// This the view loop.
                String systemWWN = EVABridge.normalizeSystemWWN((String)ctrlConfigServiceInst.get("SystemName"));
                // A null WWN after normalization is logged and ends the call with nothing
                // reported.
                if (systemWWN == null)
                { 
	                logger.errorMessage("system WWN of the system is not found");
	                logger.trace2("Exiting ViewConcreteDependencyProvider.enumerateDirectInstances function.");	                
	                return;
                }
                
                ViewProtocolControllerProvider viewProvider =
					new ViewProtocolControllerProvider(props.dependent.getType().getReferenceClass());
                // The WWN chooses which connection the bridge talks to.
                SalService salService = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                
                ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews(systemWWN);
                
                // A null view array is logged as a failure; an empty array simply reports nothing.
                if (views == null)
                {
                    logger.errorMessage("Failed to get views for the given System WWN: " + systemWWN);
                    logger.trace2("Exiting ViewConcreteDependencyProvider.enumerateDirectInstances function.");
                    return;
                }
                
                for (int i = 0; i < views.length; i++) {
                    CxInstance viewInst = viewProvider.makeInstance(views[i]);
                    // Views the converter cannot build are skipped; the loop goes on.
                    if (viewInst != null) {
                        receiver.test(makeInstance(ctrlConfigServiceInst, viewInst));
                    }
                }                
            }
        }
        else if (cond.hasRestriction(props.dependent))
        {
            // A restricted view produces at most one association.
            logger.debug("Entered into a props.dependent block ");
            
            CxInstance viewInst =
                (CxInstance)cond.getRestriction(props.dependent);
            if (viewInst != null) {
                // SystemName is used here as read, without the normalization applied in the other
                // two paths.
                String systemWWN = (String)viewInst.get("SystemName");
                if (systemWWN == null)
                { 
	                logger.errorMessage("system WWN of the View is not found");
	                logger.trace2("Exiting ViewConcreteDependencyProvider.enumerateDirectInstances function.");	                
	                return;
                }                
                ControllerConfigurationServiceProvider serviceProvider =
					new ControllerConfigurationServiceProvider(props.antecedent.getType().getReferenceClass());
			
                // The service instance is built from the WWN string alone; no bridge or connection
                // is opened in this path.
                CxInstance serviceInst = serviceProvider.makeInstance(systemWWN);
                if (serviceInst != null)
                {
            	    receiver.test(makeInstance(serviceInst, viewInst));
                }
            }
        }
        else {
			// A null default connection ends the unrestricted path silently, with only the exit
			// trace logged.
			SalService salService = EVAConnection.getSalService();
			if (salService != null) {
				EVABridge evaBridge = new EVABridge(salService);
		
				ControllerConfigurationServiceProvider serviceProvider =
					new ControllerConfigurationServiceProvider(props.antecedent.getType().getReferenceClass());
				
				ViewProtocolControllerProvider viewProvider =
					new ViewProtocolControllerProvider(props.dependent.getType().getReferenceClass());				
				// Views are fetched once and rescanned for each system, so the work grows as
				// systems times views.
				ViewProtocolControllerProvider.ViewProtocolControllerData[] views = evaBridge.getFrontEndViews();
				if (views == null)
				{
	                logger.errorMessage("Failed to get views");
	                logger.trace2("Exiting ViewConcreteDependencyProvider.enumerateDirectInstances function.");
	                return;
				}								
				// Either lookup returning null is logged and returns before any association is
				// emitted.
				Collection systemWWNs = evaBridge.getSystemWWNs();								
                if (systemWWNs == null)
                {
	                logger.errorMessage("Failed to get the StorageSystems");
	                logger.trace2("Exiting ViewConcreteDependencyProvider.enumerateDirectInstances function.");
	                return;
                }
                
                for (Iterator iterator = systemWWNs.iterator(); iterator.hasNext();)
                {
                    // Normalized so the comparison below uses the same form as the other paths.
                    String systemWWN = EVABridge.normalizeSystemWWN((String)iterator.next());
                    // If the service cannot be built for a system, all of that system's views are
                    // skipped.
                    CxInstance serviceInst = serviceProvider.makeInstance(systemWWN);
				    if (serviceInst != null) 
				    {				
					    for (int i = 0; i < views.length; i++) 
					    {
						    CxInstance viewInst = viewProvider.makeInstance(views[i]);
						    // Matching is exact string equality between the view's WWN and the
						    // normalized system WWN. With two systems and five views, three of
						    // them on the first, the first system gets three associations and the
						    // second gets two.
						    if (viewInst != null && views[i].getSystemWWN().equals(systemWWN))
						    {
							    receiver.test(makeInstance(serviceInst, viewInst));
						    }
					    }
				    }					
                }				
			}				
		}
        logger.trace2("Exiting the ViewConcreteDependencyProvider.enumerateDirectInstances function.");
    }
    
    /**
     * Starts from the class defaults and sets only the two references, so every other property
     * keeps its default.
     */
    protected CxInstance makeInstance(CxInstance serviceInst, CxInstance viewInst)
    {
        logger.trace2("Entering into ViewConcreteDependencyProvider.makeInstance function.");
        Object [] values = props.cc.getDefaultValues();
        props.antecedent.set(values, serviceInst);
        props.dependent.set(values, viewInst);
        logger.trace2("Exiting from ViewConcreteDependencyProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
