/*
 * Builds association instances that link a storage processor card (antecedent) to the storage
 * processor system, or controller, that it packages. enumerateDirectInstances picks one of three
 * paths from the condition's restrictions. If a card is given, its controller is looked up. If a
 * controller is given, its card is built. With neither, every controller known to the default SAL
 * service is paired with its own card. The given instance's "Name" is split at its first dot into
 * a WWN part and a controller name, and EVABridge fetches the controller record from which the
 * missing end is made. makeInstance then assembles each association, and every result goes to the
 * receiver through r.test.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ComputerSystemPackageForCard;
import com.hp.nss.sal.SalService;

/**
 * Provider class for ComputerSystemPackageForCard
 * 
 */
public class ComputerSystemPackageForCardProvider implements Provider,
   ComputerSystemPackageForCard
{
    /**
     * Property handles for this association class, fetched once in the constructor and then read
     * by every enumeration and by makeInstance.
     */
    private ComputerSystemPackageForCardProperties props;

    /**
     * The logger is named after the ComputerSystemPackageForCard interface rather than after this
     * provider class.
     */
    private static AppIQLogger logger = AppIQLogger
       .getLogger(ComputerSystemPackageForCard.class.getName());

    public ComputerSystemPackageForCardProvider(CxClass cc)
    {

        props = ComputerSystemPackageForCardProperties.getProperties(cc);
    }

    /**
     * Returns the provider the framework has attached to the class. The cast throws
     * ClassCastException if that provider is of another type.
     */
    public static ComputerSystemPackageForCardProvider forClass(CxClass cc)
    {
        return (ComputerSystemPackageForCardProvider) cc.getProvider();
    }

    /**
     * The antecedent restriction is tested first, so when both ends are restricted the dependent
     * restriction is ignored. Each branch sends at most one instance, and the unrestricted branch
     * sends one per usable controller.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
       throws Exception
    {
        logger.trace2("Entered into ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
        if (cond.hasRestriction(props.antecedent))
        {
            logger.debug("Enetred into a props.antecedent block ");
            CxInstance cardInst =
               (CxInstance) cond.getRestriction(props.antecedent);

            if (cardInst == null)
            {
                logger
                   .errorMessage("ComputerSystemPackageForCard cardInst is not found after parsing antecedent instance.");
                logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                return;
            }

            if (cardInst != null)
            {
                // A Name without a dot makes indexOf return -1, and substring(0, -1) then throws
                // out of this method.
                String name = (String) cardInst.get("Name");
                // Only the text before the first dot is normalized into the WWN. For example,
                // "ABC.ctrl1" yields "ABC" as the WWN input.
                String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
                
                // A null from normalizeSystemWWN ends enumeration with nothing sent to the
                // receiver.
                if (systemWWN == null)
                {
                    logger
                       .errorMessage("StorageProcessorCard WWN is not found after parsing antecedent instance in ComputerSystemPackageForCardProvider.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }
                
                logger.trace1("StorageProcessorCard WWN after parsing nameInstance instance inComputerSystemPackageForCardProvider:"
                   + systemWWN);

                // Everything after the first dot is kept, so "ABC.x.y" gives the controller name
                // "x.y".
                String controllerName = name.substring(name.indexOf(".") + 1,name.length());
                if (controllerName == null)
                {
                    logger
                       .errorMessage("StorageProcessorCard WWN is not found after parsing antecedent instance in ComputerSystemPackageForCardProvider.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }

                logger.trace1("StorageProcessorCard controllerName after parsing nameInstance instance in ComputerSystemPackageForCardProvider:"
                   + controllerName);

                // The controller end is built by a provider made for the reference class of the
                // Dependent property, so its instances match what that reference expects.
                StorageProcessorSystemProvider spsProvider =
                   new StorageProcessorSystemProvider(props.dependent.getType()
                      .getReferenceClass());

                // The NORMAL-type SAL service is chosen for this specific WWN, and EVABridge
                // issues its queries through it.
                SalService salService =
                EVAConnection.getSalService(
                   EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger
                       .errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }
                // The controller record is found by both the WWN and the controller name. A null
                // result ends enumeration without sending anything.
                StorageProcessorSystemProvider.StorageProcessorSystemData sps =
                 evaBridge .getController(systemWWN, controllerName);

                if (sps == null)
                {
                    logger
                       .errorMessage("Failed to get cardElement for the given antecedent.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }
                CxInstance ctrlrInst = spsProvider.makeInstance(sps);
                // The card from the condition is reused as the antecedent, so only the controller
                // end is rebuilt. If makeInstance returns null, the pair is dropped silently.
                if (ctrlrInst != null) r.test(makeInstance(cardInst, ctrlrInst));

            }
            logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
        }else if (cond.hasRestriction(props.dependent))
        {
            logger.debug("Enetred into a props.dependent block ");
           // This path mirrors the antecedent path but with the roles swapped: the controller
           // instance supplies the Name, and the card is derived.
           CxInstance ctrlrInst =
              (CxInstance) cond.getRestriction(props.dependent);

           if (ctrlrInst == null)
           {
               logger
                  .errorMessage("ComputerSystemPackageForCard ctrlrInst is not found after parsing dependent instance.");
               logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");

               return;
           }

           if (ctrlrInst != null)
           {
               // The same "WWN.controllerName" layout is expected here in the controller's Name,
               // split at its first dot.
               String name = (String) ctrlrInst.get("Name");
               
               String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0, name.indexOf(".")));
               
               if (systemWWN == null)
               {
                   logger
                      .errorMessage("StorageProcessorSystem WWN is not found after parsing dependent instance in ComputerSystemPackageForCardProvider.");
                   logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");

                   return;
               }

               logger.trace1("StorageProcessorSystem WWN after parsing nameInstance instance in ComputerSystemPackageForCardProvider:"
                  + systemWWN);

               String controllerName = name.substring(name.indexOf(".")+1,name.length());
               if (controllerName == null)
               {
                   logger
                      .errorMessage("StorageProcessorSystem controllerName is not found after parsing dependent instance.");
                   logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                   return;
               }

               logger.trace1("StorageProcessorSystem controllerName after parsing nameInstance instance:"
                  + controllerName);

               // The card provider is made for the Antecedent's reference class. It builds the
               // card from the same StorageProcessorSystemData record that describes the
               // controller.
               StorageProcessorCardProvider cardProvider =
                  new StorageProcessorCardProvider(props.antecedent.getType()
                     .getReferenceClass());
               SalService salService =
                   EVAConnection.getSalService(
                      EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
               EVABridge evaBridge = new EVABridge(salService);
               if (evaBridge == null)
               {
                   logger
                      .errorMessage("Failed to fectch an handle to EVABridge.");
                   logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                   return;
               }
               StorageProcessorSystemProvider.StorageProcessorSystemData sps = evaBridge.getController(systemWWN, controllerName);
               if (sps == null)
               {
                   logger
                      .errorMessage("Failed to get ctrlElement for the given dependent.");
                   logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                   return;
               }
               // The card is made from controller data, since one controller record carries what
               // both ends need.
               CxInstance cardInst = cardProvider.makeInstance(sps);
               if (cardInst != null) r.test(makeInstance(cardInst, ctrlrInst));
           }

           logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
        } else
        {
            logger.debug("Enetred into a block: no cradInstance or ctrlInstance data provided.");

            // The no-argument SAL service is not tied to a WWN. If it is null, this branch does
            // nothing and the method just logs its exit.
            SalService salService = EVAConnection.getSalService();
            if (salService != null)
            {
                EVABridge evaBridge = new EVABridge(salService);
                if (evaBridge == null)
                {
                    logger
                       .errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }
                StorageProcessorCardProvider cardProvider =
                   new StorageProcessorCardProvider(props.antecedent.getType()
                      .getReferenceClass());
                StorageProcessorSystemProvider ctrlrProvider =
                   new StorageProcessorSystemProvider(props.dependent.getType()
                      .getReferenceClass());

                // All controllers the service can see are fetched in one call. A null array ends
                // enumeration.
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers =
                   evaBridge .getControllers();
                if (controllers == null)
                {
                    logger.errorMessage("Failed to get StorageProcessorSystemData[] from EVABridge.");
                    logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
                    return;
                }
                if (controllers != null)
                {
                    logger.debug("Started iterating through StorageProcessorSystemData[].");
                    for (int i = 0; i < controllers.length; i++)
                    {
                        logger
                           .trace1("Preparing StorageProcessorSystemElement CxInstance:"
                              + i);

                        StorageProcessorSystemProvider.StorageProcessorSystemData ctrlr = controllers[i];

                        // Each controller record yields both ends of the association.
                        CxInstance ctrlrInst = ctrlrProvider.makeInstance(ctrlr);
                        CxInstance cardInst = cardProvider.makeInstance(ctrlr);

                        // A pair is sent only when both conversions succeed. A controller that
                        // fails either one is skipped, and the loop continues with the next.
                        if (ctrlrInst != null && cardInst !=null)
                            r.test(makeInstance(cardInst, ctrlrInst));
                    }
                    logger.debug("Completed iterating through StorageProcessorSystemData[] for ComputerSystemPackageForCardProvider.");
                }

            }
        }
        logger.trace2("Exiting ComputerSystemPackageForCardProvider.enumerateDirectInstances function.");
    }

    /**
     * Starts from the class's default values and sets both references, then copies the card's Name
     * into PlatformGUID. If reading Name throws, the error is logged, PlatformGUID keeps its
     * default and the instance is still returned.
     */
    protected CxInstance makeInstance(CxInstance cardInst,
       CxInstance ctrlrInst)
    {
        logger.trace2("Enetred into ComputerSystemPackageForCardProvider.makeInstance function.");

        Object[] values = props.cc.getDefaultValues();

        props.antecedent.set(values, cardInst);
        props.dependent.set(values, ctrlrInst);
        try
        {
            props.platformGUID.set(values, cardInst.get("Name"));
        }catch(Exception e)
        {
            logger.errorMessage("Error while getting Name attribute of Processor card", e);
        }
        logger.trace2("Exiting ComputerSystemPackageForCardProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
