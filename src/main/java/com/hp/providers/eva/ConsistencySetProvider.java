/*
 * Publishes consistency sets (groups of replicated volumes) as CIM instances and exposes two
 * extrinsic methods, ForceFullCopy and SiteFailOver, plus write-mode modification through
 * setProperties. Every per-set entry point takes an instance ID of the form "<system WWN>.<set
 * ID>", splits it at the first dot, normalizes the WWN, gets a service handle and wraps it in a
 * new bridge object for that call alone. Enumeration builds one full instance when the condition
 * restricts InstanceID; otherwise it emits only object paths for every set the bridge reports.
 * makeInstance and retrieveValues apply the same field mapping: a common block always, and
 * extended properties only for sets whose management mode is "ACTIVE". The only state kept between
 * calls is the property table resolved in the constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxProperty;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.LifecycleProvider;
import com.appiq.cxws.PartialInstanceProvider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.WrongTypeException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.ConsistencySet;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;

/**
 * Acts as the provider registered for the consistency-set CIM class, combining instance
 * enumeration, partial value retrieval, lifecycle operations and the two method interfaces in one
 * object that holds no per-request state.
 */
public class ConsistencySetProvider implements ConsistencySet, ConsistencySet.MethodForceFullCopy, ConsistencySet.MethodSiteFailOver, LifecycleProvider, PartialInstanceProvider {

    /**
     * Property descriptors for the CIM class, resolved once in the constructor; every set(values,
     * ...) call below indexes the values array through these descriptors, so the array must come
     * from the same class's getDefaultValues.
     */
    private ConsistencySetProperties props;

    private static AppIQLogger logger
            = AppIQLogger.getLogger(ConsistencySetProvider.class.getName());

    /**
     * One of the two write-mode values setProperties accepts, compared case-insensitively against
     * the requested value.
     */
    public static String SYNCHRONOUS = "synchronous";

    /**
     * The other accepted write-mode value; any string other than this one or SYNCHRONOUS is
     * rejected with CIM_ERR_INVALID_PARAMETER.
     */
    public static String ASYNCHRONOUS = "asynchronous";

    /**
     * Storage system status that selects the passive lookup path in enumerateDirectInstances; the
     * comparison there ignores case.
     */
    public String PASSIVE_ARRAY_STRING = "managed_by_other_agent";

    /**
     * Carries one consistency set's data as the bridge supplies it, with every attribute kept as a
     * String, numeric ones included. A field never set stays null. Callers depend on
     * fullcopystate, asyncrundown, modeOfBeingManaged and the two log disk capacities being
     * non-null, because the mapping code calls methods on them directly.
     */
    public static class StorageConsistencySetData {

        private String objectHexUID;

        private String caption;

        private String description;

        private String elementName;

        private String instanceID;

        private String remoteCellName;


        private String participationType;

        private String failSafeLock;

        private String logDiskUsedStorageSpace;

        private String logDiskReservedCapacity;

        private String writeMode;
        private String suspendMode;

        private String logState;


        private String linkState;

        private String totalTransmit;

        private String percentTransmit;

        private String leftTransmit;


        private String drmlogdiskgroupid;
        private String drmgroupgeneration;
        private String drmgroupcopystatecomplete;

        private String accessmode;

        private String failSafe;

        private String comment;

        private String drmlogsize;

        private String linkdownautosuspend;

        private String logDiskDiskGroupName;

        private String fullcopystate;

        private String writemoderequested;

        private String suggestedsynchlogsize;

        private String suggestedasynchlogsize;

        private String currentpercentloglevel;

        private String usedlogdatablocks;

        private String loglimitparameter;

        private String logresetgsn;

        private String maxcmdlogsize;

        private String asyncrundown;

        private String drmgroupmemberscopying;

        private String targetredundancy;

        private String preferredport;

        private String strHexId;

        private String strStorageObjectId;

        /**
         * Member volume data for the set, public and written directly rather than through an
         * accessor; nothing in this provider reads it.
         */
        public StorageVolumeProvider.StorageVolumeData[] memberStorageVolumeData;

        /**
         * Compared case-sensitively with "ACTIVE" by makeInstance and retrieveValues to decide
         * whether the extended property block is copied; a null here throws NullPointerException
         * in both.
         */
        private String modeOfBeingManaged;

        //Getters
        public String getHexId() {
            return strHexId;
        }

        public String getStorageObjectId() {
            return strStorageObjectId;
        }

        public String getModeOfBeingManaged() {
            return modeOfBeingManaged;
        }

        // Setters

        public void setHexId(String newStrHexId) {
            strHexId = newStrHexId;
        }

        public void setStorageObjectId(String newStrStorageObjectId) {
            strStorageObjectId = newStrStorageObjectId;
        }

        public void setModeOfBeingManaged(String newModeOfBeingManaged) {
            modeOfBeingManaged = newModeOfBeingManaged;
        }

        //Getters and setters

        public String getobjectHexUID() {
            return objectHexUID;
        }

        public void setobjectHexUID(String newobjectHexUID) {
            objectHexUID = newobjectHexUID;
        }

        public String getpreferredport() {
            return preferredport;
        }

        public void setpreferredport(String newpreferredport) {
            preferredport = newpreferredport;
        }
        public String gettargetredundancy() {
            return targetredundancy;
        }

        public void settargetredundancy(String newtargetredundancy) {
            targetredundancy = newtargetredundancy;
        }

        public String getcaption() {
            return caption;
        }

        public void setcaption(String newcaption) {
            caption = newcaption;
        }

        public String getdescription() {
            return description;
        }

        public void setdescription(String newdescription) {
            description = newdescription;
        }

        public String getremoteCellName() {
            return remoteCellName;
        }

        public void setremoteCellName(String newremoteCellName) {
            remoteCellName = newremoteCellName;
        }

        public String getparticipationType() {
            return participationType;
        }

        public void setparticipationType(String newparticipationType) {
            participationType = newparticipationType;
        }

        public String getfailSafeLock() {
            return failSafeLock;
        }

        public void setfailSafeLock(String newfailSafeLock) {
            failSafeLock = newfailSafeLock;
        }

        public String getlogDiskUsedStorageSpace() {
            return logDiskUsedStorageSpace;
        }

        public void setlogDiskUsedStorageSpace(String newlogDiskUsedStorageSpace) {
            logDiskUsedStorageSpace = newlogDiskUsedStorageSpace;
        }

        public String getlogDiskReservedCapacity() {
            return logDiskReservedCapacity;
        }

        public void setlogDiskReservedCapacity(String newlogDiskReservedCapacity) {
            logDiskReservedCapacity = newlogDiskReservedCapacity;
        }

        public String getwriteMode() {
            return writeMode;
        }

        public void setwriteMode(String newwriteMode) {
            writeMode = newwriteMode;
        }

        public String getsuspendMode() {
            return suspendMode;
        }

        public void setsuspendMode(String newsuspendMode) {
            suspendMode = newsuspendMode;
        }

        public String getlogState() {
            return logState;
        }

        public void setlogState(String newlogState) {
            logState = newlogState;
        }

        public String getlinkState() {
            return linkState;
        }

        public void setlinkState(String newlinkState) {
            linkState = newlinkState;
        }

        public String gettotalTransmit() {
            return totalTransmit;
        }

        public void settotalTransmit(String newtotalTransmit) {
            totalTransmit = newtotalTransmit;
        }

        public String getpercentTransmit() {
            return percentTransmit;
        }

        public void setpercentTransmit(String newpercentTransmit) {
            percentTransmit = newpercentTransmit;
        }

        public String getleftTransmit() {
            return leftTransmit;
        }

        public void setleftTransmit(String newleftTransmit) {
            leftTransmit = newleftTransmit;
        }

        public String getdrmlogdiskgroupid() {
            return drmlogdiskgroupid;
        }

        public void setdrmlogdiskgroupid(String newdrmlogdiskgroupid) {
            drmlogdiskgroupid = newdrmlogdiskgroupid;
        }

        public String getdrmgroupgeneration() {
            return drmgroupgeneration;
        }

        public void setdrmgroupgeneration(String newdrmgroupgeneration) {
            drmgroupgeneration = newdrmgroupgeneration;
        }

        public String getdrmgroupcopystatecomplete() {
            return drmgroupcopystatecomplete;
        }

        public void setdrmgroupcopystatecomplete(String newdrmgroupcopystatecomplete) {
            drmgroupcopystatecomplete = newdrmgroupcopystatecomplete;
        }

        public String getaccessmode() {
            return accessmode;
        }

        public void setaccessmode(String newaccessmode) {
            accessmode = newaccessmode;
        }

        public String getfailSafe() {
            return failSafe;
        }

        public void setfailSafe(String newfailSafe) {
            failSafe = newfailSafe;
        }

        public String getcomment() {
            return comment;
        }

        public void setcomment(String newcomment) {
            comment = newcomment;
        }

        public String getdrmlogsize() {
            return drmlogsize;
        }

        public void setdrmlogsize(String newdrmlogsize) {
            drmlogsize = newdrmlogsize;
        }

        public String getlinkdownautosuspend() {
            return linkdownautosuspend;
        }

        public void setlinkdownautosuspend(String newlinkdownautosuspend) {
            linkdownautosuspend = newlinkdownautosuspend;
        }

        public String getlogDiskDiskGroupName() {
            return logDiskDiskGroupName;
        }

        public void setlogDiskDiskGroupName(String newlogDiskDiskGroupName) {
            logDiskDiskGroupName = newlogDiskDiskGroupName;
        }

        public String getfullcopystate() {
            return fullcopystate;
        }

        public void setfullcopystate(String newfullcopystate) {
            fullcopystate = newfullcopystate;
        }

        public String getwritemoderequested() {
            return writemoderequested;
        }

        public void setwritemoderequested(String newwritemoderequested) {
            writemoderequested = newwritemoderequested;
        }

        public String getsuggestedsynchlogsize() {
            return suggestedsynchlogsize;
        }

        public void setsuggestedsynchlogsize(String newsuggestedsynchlogsize) {
            suggestedsynchlogsize = newsuggestedsynchlogsize;
        }

        public String getsuggestedasynchlogsize() {
            return suggestedasynchlogsize;
        }

        public void setsuggestedasynchlogsize(String newsuggestedasynchlogsize) {
            suggestedasynchlogsize = newsuggestedasynchlogsize;
        }

        public String getcurrentpercentloglevel() {
            return currentpercentloglevel;
        }

        public void setcurrentpercentloglevel(String newcurrentpercentloglevel) {
            currentpercentloglevel = newcurrentpercentloglevel;
        }

        public String getusedlogdatablocks() {
            return usedlogdatablocks;
        }

        public void setusedlogdatablocks(String newusedlogdatablocks) {
            usedlogdatablocks = newusedlogdatablocks;
        }

        public String getloglimitparameter() {
            return loglimitparameter;
        }

        public void setloglimitparameter(String newloglimitparameter) {
            loglimitparameter = newloglimitparameter;
        }

        public String getlogresetgsn() {
            return logresetgsn;
        }

        public void setlogresetgsn(String newlogresetgsn) {
            logresetgsn = newlogresetgsn;
        }

        public String getmaxcmdlogsize() {
            return maxcmdlogsize;
        }

        public void setmaxcmdlogsize(String newmaxcmdlogsize) {
            maxcmdlogsize = newmaxcmdlogsize;
        }

        public String getasyncrundown() {
            return asyncrundown;
        }

        public void setasyncrundown(String newasyncrundown) {
            asyncrundown = newasyncrundown;
        }

        public String getdrmgroupmemberscopying() {
            return drmgroupmemberscopying;
        }

        public void setdrmgroupmemberscopying(String newdrmgroupmemberscopying) {
            drmgroupmemberscopying = newdrmgroupmemberscopying;
        }

        public String getInstanceID() {
            return instanceID;
        }

        public void setInstanceID(String newInstanceID) {
            instanceID = newInstanceID;
        }

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String newelementName) {
            elementName = newelementName;
        }

    }

    /**
     * Resolves the property table for the given class; the class's provider lookup in forClass
     * relies on this object having been registered for that class.
     */
    public ConsistencySetProvider(CxClass cc) {
        props = ConsistencySetProperties.getProperties(cc);
    }

    /**
     * Casts whatever provider is registered on the class, so a class served by another provider
     * type throws ClassCastException.
     */
    public static ConsistencySetProvider forClass(CxClass cc) {
        return (ConsistencySetProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
            InstanceReceiver receiver) throws Exception {
        logger.trace2("Entered into ConsistencySetProvider.enumerateDirectInstances function.");
        long time = System.currentTimeMillis();

        // With an InstanceID restriction, exactly one set is looked up and a full instance is sent
        // to the receiver; without one, only object paths are sent.
        if (cond.hasRestriction(props.instanceID)) {
            String instanceID = (String) cond.getRestriction(props.instanceID);
            if (instanceID == null) {
                logger.errorMessage("instanceID is not found after parsing props.instanceID.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");

                return;
            } else {
                logger.trace1("instanceID after parsing instanceID :" + instanceID);
            }

            // The WWN is everything before the first dot, e.g. "W1.7" gives "W1"; an ID with no
            // dot makes indexOf return -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
            logger.trace1("StorageSystem WWN after parsing instanceID: " + systemWWN);

            // The set ID is everything after the first dot, so later dots stay in it: "W1.a.b"
            // yields set ID "a.b".
            String cSetID = instanceID.substring((instanceID.indexOf(".") + 1), instanceID.length());
            logger.trace1("CsetID after parsing instanceID: " + cSetID);

            // Normalize the system WWN
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

            // Getting Salservice Handle for the given systemWWN
            SalService _salService
                    = EVAConnection.getSalService(
                            EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            // Getting Handle to EVABridge
            EVABridge evaBridge = new EVABridge(_salService);

            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
                return;
            }

            // Read StorageSystemData for the given systemWWN
            StorageSystemProvider.StorageSystemData storageSystemData = evaBridge.getStorageSystem(systemWWN);

            // A missing system record is logged here but not returned on; it then counts as not
            // active in the test below.
            if (storageSystemData == null) {
                logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
            }
            // The lookup is chosen from the system status: a non-null status other than
            // PASSIVE_ARRAY_STRING (any case) uses the active lookup, while a null record, a null
            // status or the passive marker uses the passive lookup.
            StorageConsistencySetData cSet = null;
            // Check the type of the Storage System.
            // Based on the type fetch the consistency set using the specific function
            if (storageSystemData != null && storageSystemData.getStatus()!=null && !storageSystemData.getStatus().equalsIgnoreCase(PASSIVE_ARRAY_STRING)) {
                logger.debug("Storagesystem is Actively managed.");
                // Read Consistency Set Data for the given systemWWN and cSetID
                cSet = evaBridge.getConsistencySet(systemWWN, cSetID);
            } else {
                logger.debug("Storage system is Passively managed.");
                // Read Consistency Set Data for the given systemWWN and cSetID
                cSet = evaBridge.getConsistencySetForPassiveStorageSystem(systemWWN, cSetID);
            }

            // A set that cannot be found is only logged, so the receiver gets nothing and the
            // caller sees no exception.
            if (cSet != null) {
                // Publish the details of Consistency Set on success
                receiver.test(makeInstance(cSet));
            } else {
                logger.errorMessage("Unable to retrieve Consistency Set from cache: systemWWN=" + systemWWN + ", instanceID=" + instanceID);
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
            }

            // If cond has no restriction over instanceID
        } else {
            // The following call is to get a Salservice handle
            SalService salService
                    = EVAConnection.getSalService(
                            EVAConnection.SalServiceTypeEnum.NORMAL);

            // Create a Handle for EVABridge
            EVABridge evaBridge = new EVABridge(salService);

            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
                return;
            }

            // Collect details of all Consistency Sets through the EVABridge
            StorageConsistencySetData[] Csets = evaBridge.getConsistencySetIDs();

            // Logs the number of sets returned, using 0 when the array is null so the log line
            // itself cannot throw.
            logger.debug("Sam:Csets:" + (Csets == null ? 0 : Csets.length));

            // Null is treated as a failure and ends the call; an empty array passes this check and
            // simply sends nothing.
            if (Csets == null) {
                logger.errorMessage("Failed to get CsetsData.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
                return;
            }

            // Publish the object paths of the Consistency Sets to the Cimom
            for (int j = 0; j < Csets.length; j++) {
                // Each object path is built from the set's InstanceID alone, through makeCOP, and
                // narrowed to this class's direct domain; a null result from that narrowing is
                // skipped instead of being sent.
                CxCondition cSetCOPcond = makeCOP(Csets[j]);
                cSetCOPcond = CxCondition.directDomain(props.cc, cSetCOPcond);
                if (cSetCOPcond != null) {
                    receiver.test(cSetCOPcond);
                }
            }

            time = System.currentTimeMillis() - time;
            logger.debug("Completed iterating through Csets[].");
            logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
        }
    }

    /**
     * Builds an object path from default values with only the InstanceID key filled, through a
     * temporary instance, so no other data of the set has to be read.
     */
    public CxCondition makeCOP(StorageConsistencySetData cSet) {
        logger.trace2("Entering ConsistencySetProvider.makeInstance function.");
        // Calls toString on the argument, so cSet must not be null; the holder class does not
        // override toString, so the output is Object's default text.
        logger.trace2(cSet.toString());
        Object[] values = props.cc.getDefaultValues();

        props.instanceID.set(values, cSet.getInstanceID());
        return (new CxInstance(props.cc, values)).getObjectPath();

    }

    /**
     * Builds a full instance from default values, overwritten by the set's data; properties left
     * unset keep the class defaults.
     */
    public CxInstance makeInstance(StorageConsistencySetData cSet) {
        logger.trace2("Entering ConsistencySetProvider.makeInstance function.");
        logger.trace2(cSet.toString());
        Object[] values = props.cc.getDefaultValues();

        // This common block is copied for every set, whatever its management mode.
        props.instanceID.set(values, cSet.getInstanceID());
        props.failSafe.set(values, cSet.getfailSafe());

        props.logState.set(values, cSet.getlogState());


        props.linkState.set(values, cSet.getlinkState());

        props.writeMode.set(values, cSet.getwriteMode());
        props.suspendMode.set(values, cSet.getsuspendMode());

        props.leftTransmit.set(values, cSet.getleftTransmit());


        // Boolean-like text is mapped to "yes"/"no": only "false" in any case gives "no", and any
        // other value, such as "true", gives "yes"; a null value throws NullPointerException.
        if (cSet.getfullcopystate().equalsIgnoreCase("false")) {
            props.fullcopystate.set(values, "no");
        } else {
            props.fullcopystate.set(values, "yes");
        }

        props.writemoderequested.set(values, cSet.getwritemoderequested());



        props.totalTransmit.set(values, cSet.gettotalTransmit());


        props.participationType.set(values, cSet.getparticipationType());

        props.percentTransmit.set(values, cSet.getpercentTransmit());

        // If Active CV update all the properties of ConsistencySet
        if (cSet.getModeOfBeingManaged().equals("ACTIVE")) {
            // Reached only for mode "ACTIVE" exactly; any other mode, such as "PASSIVE", leaves
            // every property below at its class default.
            logger.debug("Consistency Set is in the Active CV");
            props.elementName.set(values, cSet.getElementName());

            // Setting the Access Mode
            props.accessmode.set(values, cSet.getaccessmode());

            // Same "false" to "no", otherwise "yes" mapping as fullcopystate, with the same
            // requirement that the value is not null.
            if (cSet.getasyncrundown().equalsIgnoreCase("false")) {
                props.asyncrundown.set(values, "no");
            } else {
                props.asyncrundown.set(values, "yes");
            }

            props.caption.set(values, cSet.getcaption());

            props.comment.set(values, cSet.getcomment());

            props.currentpercentloglevel.set(values, cSet.getcurrentpercentloglevel());

            // Description is a fixed text; the holder's own description field is not used.
            props.description.set(values, "Used for creating remote copy of group of volumes.");



            props.drmgroupcopystatecomplete.set(values, cSet.getdrmgroupcopystatecomplete());

            props.drmgroupgeneration.set(values, cSet.getdrmgroupgeneration());

            props.drmgroupmemberscopying.set(values, cSet.getdrmgroupmemberscopying());

            props.drmlogdiskgroupid.set(values, cSet.getdrmlogdiskgroupid());


            props.drmlogsize.set(values, cSet.getdrmlogsize());

            props.elementName.set(values, cSet.getElementName());

            props.failSafeLock.set(values, cSet.getfailSafeLock());

            props.linkdownautosuspend.set(values, cSet.getlinkdownautosuspend());

            props.logDiskDiskGroupName.set(values, cSet.getlogDiskDiskGroupName());

            // The used log disk space string is trimmed, parsed and multiplied by 2048 before
            // publishing, e.g. " 10 " becomes 10, then 20480, published as "20480"; non-numeric
            // text throws NumberFormatException out of makeInstance.
            long lnglogDiskUsedStorageSpace = Long.parseLong(cSet.getlogDiskUsedStorageSpace().trim());
            lnglogDiskUsedStorageSpace *= 2048L;

            props.logDiskUsedStorageSpace.set(values, new Long(lnglogDiskUsedStorageSpace).toString());

            // The reserved capacity gets the same trim, parse and multiply: "3" is published as
            // "6144".
            long lnglogDiskReservedCapacity = Long.parseLong(cSet.getlogDiskReservedCapacity().trim());
            lnglogDiskReservedCapacity *= 2048L;

            props.logDiskReservedCapacity.set(values, new Long(lnglogDiskReservedCapacity).toString());


            props.loglimitparameter.set(values, cSet.getloglimitparameter());

            props.logresetgsn.set(values, cSet.getlogresetgsn());

            props.maxcmdlogsize.set(values, cSet.getmaxcmdlogsize());

            props.remoteCellName.set(values, cSet.getremoteCellName());

            props.suggestedasynchlogsize.set(values, cSet.getsuggestedasynchlogsize());

            props.suggestedsynchlogsize.set(values, cSet.getsuggestedsynchlogsize());

            props.usedlogdatablocks.set(values, cSet.getusedlogdatablocks());
        }

        logger.trace2("Exiting ConsistencySetProvider.makeinstance function.");

        // A second instance is built from the filled values; the one in makeCOP was only a means
        // of getting an object path.
        return new CxInstance(props.cc, values);
    }

    /**
     * Checks the argument's class, parses its InstanceID and asks the bridge to force a full copy,
     * returning the bridge's integer status wrapped as UnsignedInt16. Only exceptions thrown by
     * the bridge call become FORCE_FULL_COPY_FAILED; parsing or handle errors earlier propagate to
     * the caller.
     */
    public UnsignedInt16 ForceFullCopy(CxInstance self,
            CxInstance consistencySet) throws Exception {

        logger.trace2(" Entering ForceFullCopy function...");

        int intStatusCode = 0;
        // The class name check is exact and case-sensitive; any other class returns the
        // invalid-parameter code before the array is contacted.
        if (!consistencySet.getCimClass().getName().equals("HPEVA_ConsistencySet")) {
            logger.errorMessage("Invalid consistencySet parameter, must be an instance of HPEVA_ConsistencySet");

            logger.trace2(" Exiting ForceFullCopy function...");
            return FORCE_FULL_COPY_INVALID_PARAMETER;
        }

        String strInstanceID = (String) consistencySet.get("InstanceID");
        logger.trace1("instanceID after parsing ConsistencySet parameter: " + strInstanceID);

        // Same split as enumeration: text before the first dot is the WWN, text after it is the
        // set ID.
        String strSystemWWN = strInstanceID.substring(0, strInstanceID.indexOf("."));
        logger.trace1("StorageSystem WWN after parsing instanceID: " + strSystemWWN);

        String strCSetID = strInstanceID.substring((strInstanceID.indexOf(".") + 1));
        logger.trace1("CsetID after parsing instanceID: " + strCSetID);

        // Normalize the system WWN
        strSystemWWN = EVABridge.normalizeSystemWWN(strSystemWWN);

        // Get a handle to Salservice
        SalService salService
                = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL, strSystemWWN);

        // The CIMOM caller's user name is passed to the bridge, which is built here with the
        // handle for this one request.
        String cimomUserName = CimomContext.getContext().getUserName();

        // Get a handle to EVABridge
        EVABridge evaBridge = new EVABridge(salService, cimomUserName);

        // Exceptions raised inside the bridge call are logged and turned into a failure code
        // instead of propagating.
        try {
            logger.trace1("Received handle to EVABridge and calling ForceFullCopy function on the evabridge handle..");
            // Call the ForceFullCopy function on EVABridge
            intStatusCode = evaBridge.forcefullcopy(strSystemWWN, strCSetID);
        } catch (Exception e) {
            logger.error(e);
            logger.trace2(" Exiting ForceFullCopy function.");
            return FORCE_FULL_COPY_FAILED;
        }
        // The bridge's status code is returned unchanged, so callers see whatever value the bridge
        // chose for success or error.
        return new UnsignedInt16(intStatusCode);
    }

    /**
     * Starts a site failover for the set in the given mode and returns SITE_FAIL_OVER_SUCCESS
     * whenever the bridge call returns without throwing; the bridge call yields no status value
     * for this method.
     */
    public UnsignedInt16 SiteFailOver(CxInstance self,
            CxInstance consistencySet,
            UnsignedInt16 failOverMode) throws Exception {
        logger.trace2(" Entering SiteFailOver function...");

        // The class name must match the expected consistency-set class exactly; a mismatch returns
        // the invalid-parameter code.
        if ((consistencySet != null) && !consistencySet.getCimClass().getName().equals("HPEVA_ConsistencySet")) {
            logger.errorMessage("Invalid consistencySet parameter, must be an instance of HPEVA_ConsistencySet");

            logger.trace2(" Exiting SiteFailOver function...");
            return ConsistencySet.MethodSiteFailOver.SITE_FAIL_OVER_INVALID_PARAMETER;
        }

        String strInstanceID = (String) consistencySet.get("InstanceID");
        logger.trace1("instanceID after parsing ConsistencySet parameter: " + strInstanceID);

        // The InstanceID is parsed exactly as in ForceFullCopy: WWN before the first dot, set ID
        // after it.
        String strSystemWWN = strInstanceID.substring(0, strInstanceID.indexOf("."));
        logger.trace1("StorageSystem WWN after parsing instanceID: " + strSystemWWN);

        String strCSetID = strInstanceID.substring((strInstanceID.indexOf(".") + 1));
        logger.trace1("CsetID after parsing instanceID: " + strCSetID);

        // Normalize the system WWN
        strSystemWWN = EVABridge.normalizeSystemWWN(strSystemWWN);

        // Get a handle to Salservice
        SalService salService
                = EVAConnection.getSalService(
                        EVAConnection.SalServiceTypeEnum.NORMAL);

        // Get the user name of the CIMOM caller
        String cimomUserName = CimomContext.getContext().getUserName();

        // Get a handle to EVABridge
        EVABridge evaBridge = new EVABridge(salService, cimomUserName);

        // The handle given to the bridge comes from the getSalService overload that takes no WWN,
        // the same one the unrestricted enumeration uses; the normalized WWN is passed only to
        // siteFailOver.
        try {
            logger.trace1("Received handle to EVABridge and calling SiteFailOver function on the evabridge handle..");
            // Call the SiteFailOver function on EVABridge
            evaBridge.siteFailOver(strSystemWWN, strCSetID, failOverMode.intValue());
        } catch (Exception e) {
            logger.error(e);
            logger.trace2(" Exiting SiteFailOver function.");
            return ConsistencySet.MethodSiteFailOver.SITE_FAIL_OVER_FAILED;
        }

        // Success means only that no exception reached this method.
        return ConsistencySet.MethodSiteFailOver.SITE_FAIL_OVER_SUCCESS;
    }

    /**
     * Applies property changes to one existing set, but acts only on WriteMode; assignments to any
     * other property are ignored. The set is read first so the current mode can be compared and a
     * missing set reported.
     */
    public void setProperties(CxInstance consistencySet,
            CxProperty.Assignment[] propValues)
            throws WrongTypeException, Exception {

        try {
            String strInstanceID = (String) consistencySet.get("InstanceID");
            logger.trace1("instanceID after parsing ConsistencySet parameter: " + strInstanceID);

            String systemWWN = strInstanceID.substring(0, strInstanceID.indexOf("."));
            logger.trace1("StorageSystem WWN after parsing instanceID: " + systemWWN);

            String strCSetID = strInstanceID.substring((strInstanceID.indexOf(".") + 1));
            logger.trace1("CsetID after parsing instanceID: " + strCSetID);

            // Normalize the system WWN
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);


            // Get a handle to Salservice
            SalService salService
                    = EVAConnection.getSalService(
                            EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            // Get the user name of the CIMOM caller
            String cimomUserName = CimomContext.getContext().getUserName();

            // Get a handle to EVABridge
            EVABridge evaBridge = new EVABridge(salService, cimomUserName);

            // Read ConsistencySet details for the given system WWN and set ID
            StorageConsistencySetData cSet = evaBridge.getConsistencySet(systemWWN, strCSetID);

            // A set that cannot be found is reported as an invalid parameter naming both the full
            // InstanceID and the WWN.
            if (cSet == null) {
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                        "lookup of Consistency Set with DeviceID="
                        + strInstanceID + " on "
                        + systemWWN + " failed");
            }

            // With a null assignment array nothing is changed; the method still checks that the
            // set exists before returning.
            if (propValues != null) {
                for (int i = 0; i < propValues.length; i++) {
                    CxProperty.Assignment assignment
                            = propValues[i];

                    // The property name is matched ignoring case, and the break below ends the
                    // loop after the first WriteMode assignment, so later ones are not examined.
                    if (assignment.getProperty().getName().equalsIgnoreCase("WriteMode")) {
                        String newName
                                = (String) assignment.getValue();

                        // Accepts only "synchronous" or "asynchronous" in any case, e.g.
                        // "Asynchronous" passes. A null value throws NullPointerException, which
                        // the generic handler turns into CIM_ERR_FAILED.
                        if (!newName.equalsIgnoreCase(ASYNCHRONOUS) && !newName.equalsIgnoreCase(SYNCHRONOUS)) {

                            throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                    "Write mode can be synchronous or asynchronous, but not any other value.");
                        } else {

                            // The bridge is called only when the requested mode differs, ignoring
                            // case, from the current one; asking for the current mode changes
                            // nothing.
                            if (!cSet.getwriteMode().equalsIgnoreCase(newName)) {
                                logger.infoMessage("Request to change name of view on "
                                        + systemWWN + " from "
                                        + cSet.getwriteMode() + " to "
                                        + newName);
                                // A false return from the bridge becomes CIM_ERR_FAILED, so the
                                // caller can tell a rejected change from an invalid request.
                                if (!evaBridge.modifyWriteMode(systemWWN, strCSetID, newName)) {
                                    throw new CIMException("CIM_ERR_FAILED", "Unsuccessful trying to change the write mode of the Consistency set");
                                }
                            }
                        }
                        break;
                    }
                }
            }

            logger.trace2("Finished execution of setProperties on HPEVA_ConsistencySet");
        } catch (CIMException e) {
            throw e;
        } catch (Exception e) {
            logger.errorMessage("Exception occurred while trying to set properties of HPEVA_ConsistencySet", e);
            throw new CIMException("CIM_ERR_FAILED", "setInstance failed");
        }
    }

    /**
     * Returns null without contacting any array, so no instance is ever created through this
     * provider.
     */
    public CxInstance createInstance(CxProperty.Assignment[] assignments)
            throws AlreadyExistsException,
            IncompleteInstanceException,
            InstanceNotCreatableException, Exception {
        return null;
    }

    /**
     * Empty body: returns normally without looking up or removing anything.
     */
    public void deleteInstance(CxCondition cond)
            throws InstanceNotFoundException,
            Exception {

    }

    /**
     * Fills the caller's values array in place for the set named by the InstanceID restriction.
     * Every lookup failure returns before any value is written, so the array then keeps whatever
     * it held on entry.
     */
    public void retrieveValues(CxCondition cond, Object values[]) throws Exception {
        logger.trace1("Entered retrive values(Testing the number of times..).");
        // getRestriction may give null when the condition does not restrict InstanceID; that case
        // is handled by the else branch below.
        String instanceID = (String) cond.getRestriction(props.instanceID);
        if (instanceID != null) {
            logger.trace1("instanceID after parsing instanceID :" + instanceID);

            String systemWWN = instanceID.substring(0, instanceID.indexOf("."));
            logger.trace1("StorageSystem WWN after parsing instanceID: " + systemWWN);

            String cSetID = instanceID.substring((instanceID.indexOf(".") + 1), instanceID.length());
            logger.trace1("CsetID after parsing instanceID: " + cSetID);

            // Normalize the system WWN
            systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

            // Getting Salservice Handle for the given systemWWN
            SalService _salService
                    = EVAConnection.getSalService(
                            EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            // Getting Handle to EVABridge
            EVABridge evaBridge = new EVABridge(_salService);

            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
                return;
            }

            // Read StorageSystemData for the given systemWWN
            StorageSystemProvider.StorageSystemData storageSystemData = evaBridge.getStorageSystem(systemWWN);

            // Unlike enumeration, a missing system record ends the call here; the record's status
            // is not consulted afterwards.
            if (storageSystemData == null) {
                logger.errorMessage("Failed to get StorageSystemData for the given systemWWN.");
                logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");
                return;
            }
            // The active lookup is used whatever the system's status, so this method never uses
            // the passive lookup that enumeration may choose.
            StorageConsistencySetData cSet = null;
            // Read Consistency Set Data for the given systemWWN and cSetID
            cSet = evaBridge.getConsistencySet(systemWWN, cSetID);
            if (cSet == null) {
                logger.errorMessage("Unable to retrieve Consistency Set from cache: systemWWN=" + systemWWN + ", instanceID=" + instanceID);
                return;
            }

            // Same mapping as makeInstance, written into the caller's array; a change to one
            // mapping has to be repeated in the other to keep both results alike.
            props.instanceID.set(values, cSet.getInstanceID());
            props.failSafe.set(values, cSet.getfailSafe());

            props.logState.set(values, cSet.getlogState());


            props.linkState.set(values, cSet.getlinkState());

            props.writeMode.set(values, cSet.getwriteMode());
            props.suspendMode.set(values, cSet.getsuspendMode());

            props.leftTransmit.set(values, cSet.getleftTransmit());


            // "false" in any case becomes "no", anything else "yes"; a null value throws
            // NullPointerException.
            if (cSet.getfullcopystate().equalsIgnoreCase("false")) {
                props.fullcopystate.set(values, "no");
            } else {
                props.fullcopystate.set(values, "yes");
            }

            props.writemoderequested.set(values, cSet.getwritemoderequested());



            props.totalTransmit.set(values, cSet.gettotalTransmit());


            props.participationType.set(values, cSet.getparticipationType());

            props.percentTransmit.set(values, cSet.getpercentTransmit());

            // If Active CV update all the properties of ConsistencySet
            if (cSet.getModeOfBeingManaged().equals("ACTIVE")) {
                // Only mode "ACTIVE" exactly reaches this block; in other modes these slots keep
                // the values the caller passed in.
                logger.debug("Consistency Set is in the Active CV");
                props.elementName.set(values, cSet.getElementName());

                // Setting the Access Mode
                props.accessmode.set(values, cSet.getaccessmode());

                // Same "false" to "no", otherwise "yes" mapping for asyncrundown as in
                // makeInstance.
                if (cSet.getasyncrundown().equalsIgnoreCase("false")) {
                    props.asyncrundown.set(values, "no");
                } else {
                    props.asyncrundown.set(values, "yes");
                }

                props.caption.set(values, cSet.getcaption());

                props.comment.set(values, cSet.getcomment());

                props.currentpercentloglevel.set(values, cSet.getcurrentpercentloglevel());

                props.description.set(values, "Used for creating remote copy of group of volumes.");



                props.drmgroupcopystatecomplete.set(values, cSet.getdrmgroupcopystatecomplete());

                props.drmgroupgeneration.set(values, cSet.getdrmgroupgeneration());

                props.drmgroupmemberscopying.set(values, cSet.getdrmgroupmemberscopying());

                props.drmlogdiskgroupid.set(values, cSet.getdrmlogdiskgroupid());


                props.drmlogsize.set(values, cSet.getdrmlogsize());

                props.elementName.set(values, cSet.getElementName());

                props.failSafeLock.set(values, cSet.getfailSafeLock());

                props.linkdownautosuspend.set(values, cSet.getlinkdownautosuspend());

                props.logDiskDiskGroupName.set(values, cSet.getlogDiskDiskGroupName());

                // Trimmed, parsed and multiplied by 2048 as in makeInstance, e.g. "4" is published
                // as "8192"; a non-numeric value throws NumberFormatException to the caller.
                long lnglogDiskUsedStorageSpace = Long.parseLong(cSet.getlogDiskUsedStorageSpace().trim());
                lnglogDiskUsedStorageSpace *= 2048L;
                props.logDiskUsedStorageSpace.set(values, new Long(lnglogDiskUsedStorageSpace).toString());

                // Reserved capacity is scaled the same way: "1" becomes "2048".
                long lnglogDiskReservedCapacity = Long.parseLong(cSet.getlogDiskReservedCapacity().trim());
                lnglogDiskReservedCapacity *= 2048L;

                props.logDiskReservedCapacity.set(values, new Long(lnglogDiskReservedCapacity).toString());


                props.loglimitparameter.set(values, cSet.getloglimitparameter());

                props.logresetgsn.set(values, cSet.getlogresetgsn());

                props.maxcmdlogsize.set(values, cSet.getmaxcmdlogsize());

                props.remoteCellName.set(values, cSet.getremoteCellName());

                props.suggestedasynchlogsize.set(values, cSet.getsuggestedasynchlogsize());

                props.suggestedsynchlogsize.set(values, cSet.getsuggestedsynchlogsize());

                props.usedlogdatablocks.set(values, cSet.getusedlogdatablocks());
            }

            // If cond has no restriction over instanceID
        } else {
            // Without an InstanceID restriction nothing is looked up; the values array is returned
            // as it came in.
            logger.errorMessage("instanceID is not found after parsing props.instanceID.");
            logger.trace2("Exiting ConsistencySetProvider.enumerateDirectInstances function.");

            return;
        }
    }
}
