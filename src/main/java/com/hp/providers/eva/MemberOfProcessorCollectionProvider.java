/*
 * Produces association instances that pair a redundancy-set collection with the storage-processor
 * (controller) members of an EVA storage system, answering enumeration requests from the provider
 * framework. enumerateDirectInstances picks one of three paths by the query condition. With a
 * collection restriction it lists every controller of the system parsed from the collection's
 * InstanceID. With a member restriction it builds one collection from the first controller of the
 * system parsed from the member's Name, and with no restriction it walks every storage system
 * reachable through the default SAL service. Each path gets a SalService, wraps it in an
 * EVABridge, turns controller data into CIM instances with the StorageProcessorSystem and
 * RedundancySet providers, and sends each pair, joined by makeInstance, to the receiver.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.MemberOfProcessorCollection;
import com.hp.nss.sal.SalService;

/**
 * Serves both as the framework Provider and as the MemberOfProcessorCollection interface, and
 * forClass retrieves the one registered on a CxClass.
 */
public class MemberOfProcessorCollectionProvider implements Provider, MemberOfProcessorCollection {
    /**
     * Descriptors of the association class; its collection and member references are both the
     * restriction keys tested in enumerateDirectInstances and the slots makeInstance fills.
     */
    private MemberOfProcessorCollectionProperties props;

    /**
     * Descriptors for the classes the two references point to, resolved once at construction from
     * each reference property's type.
     */
    private RedundancySetProperties collectionProps;
    private StorageProcessorSystemProperties memberProps;

    private static AppIQLogger logger = AppIQLogger.getLogger(OrderedMemberOfCollectionProvider.class.getName());


    /**
     * All three descriptor sets are resolved once per provider, from the association class and the
     * reference classes of its collection and member properties.
     */
    public MemberOfProcessorCollectionProvider(CxClass cc) {
        this.props = MemberOfProcessorCollectionProperties.getProperties(cc);
        this.collectionProps = RedundancySetProperties.getProperties(props.collection.getType().getReferenceClass());
        this.memberProps = StorageProcessorSystemProperties.getProperties(props.member.getType().getReferenceClass());
    }

    /**
     * Returns the provider already attached to the class; the cast throws ClassCastException if
     * that class carries a provider of another type.
     */
    public static MemberOfProcessorCollectionProvider forClass(CxClass cc) {
	    return (MemberOfProcessorCollectionProvider) cc.getProvider();
    }
    

    /**
     * A collection restriction takes precedence over a member restriction, and only a condition
     * with neither reaches the full scan; a restriction whose value is null leaves the method
     * without sending anything.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r)
            throws Exception {

        logger.trace2("Entered into OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");

        if (cond.hasRestriction(props.collection)) {
            logger.debug("Entered into a props.collection block ");
            CxInstance rSetInst = (CxInstance) cond.getRestriction(props.collection);

            if (rSetInst != null) {
                logger.debug("props.collection Instance is found. ");
                // The key is read by its literal property name, and a missing InstanceID ends the
                // call with no output.
                String instanceID = (String) rSetInst.get("InstanceID");
                if(instanceID == null) {
                    logger.errorMessage("instanceID is not found after parsing collection instance.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("instanceID after parsing collection Instance instance:"+instanceID);
                logger.debug("Redundancy Set instanceID:" + instanceID);
                // The system WWN is the segment between the first and second '.'
                String strProcessorID = instanceID.substring(instanceID.indexOf(".") + 1);
                // For an InstanceID "a.W.b", strProcessorID is "W.b" and systemWWN is "W"; an ID
                // with fewer than two '.' makes indexOf return -1 here and substring throw
                // StringIndexOutOfBoundsException, which propagates to the caller.
                String systemWWN = strProcessorID.substring(0, strProcessorID.indexOf("."));
                logger.trace1("StorageSystem WWN after parsing instanceID: "+systemWWN);
                // The normalized WWN, not the raw segment, selects the SAL service and is passed
                // to getControllers.
                systemWWN = EVABridge.normalizeSystemWWN(systemWWN);
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);
                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                // Every controller of the system becomes a member of the one requested collection,
                // so a system with two controllers yields two associations.
                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers(
                        systemWWN);

                if(controllers == null) {
                    logger.errorMessage("Failed to get Consistency sets Data.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }

                // Member instances come from a StorageProcessorSystemProvider built for the member
                // reference's class; controllers it maps to null are skipped.
                StorageProcessorSystemProvider storageProcessorSystemProvider = new StorageProcessorSystemProvider(props.member.getType().getReferenceClass());
              
                for (int i = 0; i < controllers.length; i++) {
                    CxInstance processorInst = storageProcessorSystemProvider.makeInstance(controllers[i]);
                    if (processorInst != null) {
                         // The caller's own collection instance is reused as the reference rather
                         // than rebuilt from controller data.
                         r.test(makeInstance(rSetInst, processorInst));
                    }
                }
                logger.debug("Completed iterating through VolsData[].");
            }
        } else if (cond.hasRestriction(props.member)) {
            logger.debug("Entered into a props.member block ");
            CxInstance processorInst = (CxInstance) cond.getRestriction(props.member);
            if (processorInst != null) {
                logger.trace1("(String) processorInst.get(StorageProcessorSystem.NAME):"+ (String) processorInst.get("Name"));
                String strProcessorSystemName = (String) processorInst.get("Name");
                  
                // The WWN is the part of Name before its first '.', so "W.p" gives "W"; a Name
                // with no '.' makes substring(0, -1) throw StringIndexOutOfBoundsException.
                String systemWWN = EVABridge.normalizeSystemWWN(strProcessorSystemName.substring(0, strProcessorSystemName.indexOf(".")));
                // Covers normalizeSystemWWN returning null for the parsed segment.
                if(systemWWN == null) {
                    logger.errorMessage("StorageSystem WWN is not found after parsing member instance.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                logger.trace1("StorageSystem WWN after parsing member Instance instance:" + systemWWN);
                
                SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
                EVABridge evaBridge = new EVABridge(salService);

                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }

                StorageProcessorSystemProvider.StorageProcessorSystemData[] controllers = evaBridge.getControllers(systemWWN);
                if(controllers == null) {
                    logger.errorMessage("Failed to get cSetData.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                if (controllers != null) {
                    // The collection is built from the first controller only, so this branch sends
                    // at most one association and relies on the array holding at least one
                    // controller; an empty array makes controllers[0] throw
                    // ArrayIndexOutOfBoundsException.
                    RedundancySetProvider redundancySetProvider = new RedundancySetProvider(props.collection.getType().getReferenceClass());
                    CxInstance rSetInst = redundancySetProvider.makeInstance(controllers[0]);
                    if (rSetInst != null) {
                        r.test(makeInstance(rSetInst, processorInst));
                    }
                }
            }
        } else {
            // With no restriction the no-argument SAL service is used to list storage systems, and
            // a null service means nothing is sent.
            SalService salService = EVAConnection.getSalService();
            if(salService != null) {

                EVABridge evaBridge = new EVABridge(salService);
                if(evaBridge == null) {
                    logger.errorMessage("Failed to fectch an handle to EVABridge.");
                    logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
                    return;
                }
                RedundancySetProvider redundancySetProvider = new RedundancySetProvider(props.collection.getType().getReferenceClass());
                StorageProcessorSystemProvider storageProcessorSystemProvider = new StorageProcessorSystemProvider(props.member.getType().getReferenceClass());
                StorageSystemProvider.StorageSystemData[] storageSystems = evaBridge.getStorageSystems();
             
                logger.errorMessage("storageSystems:"+storageSystems.length);
                // Each system's WWN is normalized before its controllers are fetched, and a system
                // whose controller lookup returns null is skipped without ending the loop.
                for(int k = 0; k < storageSystems.length; k++) {
                    logger.errorMessage("storageSystems[k].getSystemWWN():" +storageSystems[k].getSystemWWN());
                    StorageProcessorSystemProvider.StorageProcessorSystemData[] storageProcessorSystemsData = evaBridge.getControllers(EVABridge.normalizeSystemWWN(storageSystems[k].getSystemWWN()));
                   
                    if (storageProcessorSystemsData == null) {
                        continue;
                    }
                    for (int i = 0; i < storageProcessorSystemsData.length; i++) {
                            // Each controller yields its own collection instance and every
                            // controller of the same system is paired with it, so n controllers
                            // give up to n*n associations; two controllers give four.
                            CxInstance rSetInst = redundancySetProvider.makeInstance(storageProcessorSystemsData[i]);
                            if (rSetInst != null) {
                                for (int j = 0; j < storageProcessorSystemsData.length; j++) {
                                    CxInstance processorInst = storageProcessorSystemProvider.makeInstance(
                                            storageProcessorSystemsData[j]);
                                    if (processorInst != null) {
                                         r.test(makeInstance(rSetInst, processorInst));
                                    }
                                }
                            }
                        }
               
                    }
                                
                
                logger.debug("Completed iterating through CsetsData.");
            }
        }
        logger.trace2("Exiting OrderedMemberOfCollectionProvider.enumerateDirectInstances function.");
        return;
    }

    /**
     * Starts from the association class's default values, overwrites only the collection and
     * member reference slots, and wraps the array in a new CxInstance, so every other property
     * keeps its default.
     */
    protected CxInstance makeInstance(CxInstance collectionInst, CxInstance memberInst) {
        logger.trace2("Entering MemberOfProcessorCollectionProvider.makeInstance function.");
        Object values[] = props.cc.getDefaultValues();
        props.collection.set(values, collectionInst);
        props.member.set(values, memberInst);
        logger.trace2("Exiting MemberOfProcessorCollectionProvider.makeInstance function.");
        return new CxInstance(props.cc, values);
    }
}
