/*
 * Serves CIM instances for EVA storage cells to a CIMOM. enumerateDirectInstances fetches either
 * one cell or all cells through an EVABridge built on a SalService from EVAConnection.
 * makeInstance then maps each StorageSystemData record onto a value array for the class's
 * properties. Property handles come from StorageSystemProperties, looked up once in the
 * constructor and reused by every call. setProperties looks a cell up by its normalized WWN,
 * checks that values are non-blank and pushes Comment changes to the bridge. Creation and deletion
 * are refused with CIM_ERR_NOT_SUPPORTED.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxProperty;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.LifecycleProvider;
import com.appiq.cxws.Provider;
import com.appiq.cxws.context.CimomContext;
import com.appiq.cxws.exceptions.AlreadyExistsException;
import com.appiq.cxws.exceptions.IncompleteInstanceException;
import com.appiq.cxws.exceptions.InstanceNotCreatableException;
import com.appiq.cxws.exceptions.InstanceNotFoundException;
import com.appiq.cxws.exceptions.WrongTypeException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageSystem;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;

public class StorageSystemProvider implements Provider, StorageSystem,
        LifecycleProvider {
    /**
     * Property handles for the CxClass given to the constructor; makeInstance writes through them,
     * and enumerateDirectInstances uses props.name to detect a WWN restriction.
     */
    private StorageSystemProperties props;

    private static AppIQLogger logger =
            AppIQLogger.getLogger(StorageSystemProvider.class.getName());

    /**
     * CIM Operational Status
     */
    public static final String CIM_STATUS_OK = "OK";

    /**
     * makeInstance writes Unknown for managed_by_other_agent and for any unrecognized state;
     * Degraded pairs with attention and Error with failed.
     */
    public static final String CIM_STATUS_UNKNOWN = "Unknown";

    public static final String CIM_STATUS_DEGRADED = "Degraded";

    public static final String CIM_STATUS_ERROR = "Error";

    @SuppressWarnings("unused")
    public static class StorageSystemData {
        /**
         * makeInstance does not read this field; the CIM Name key is taken from systemWWN instead.
         */
        private String name;

        private String elementName;

        /**
         * Becomes both the CIM Name key and the single OtherIdentifyingInfo entry in makeInstance.
         */
        private String systemWWN;

        private String ipAddress;

        private String managingAddress;

        private String model;
        
        private String firmwareVersion;

        private String serialNumber;

        private String description;

        private String volumeReplacementDelay;

        private String controllerTime;

        private String availableStorageSpace;

        private String usedStorageSpace;

        private String totalStorageSpace;

        private String consoleLunID;

        private String elementRefreshStatus;

        private String deviceAdditionalPolicy;

        /**
         * makeInstance expects three comma-separated booleans for Basic, DRM and Snapshot in that
         * order, e.g. "true,false,true" becomes "Basic, Snapshot".
         */
        private String licenses;

        private String comment;

        private String dRMCellConnections;

        /**
         * makeInstance matches this case-insensitively against good, attention, failed and
         * managed_by_other_agent; getStatus also returns it.
         */
        private String operationalState;

        /**
         * Copied as the only StatusDescriptions entry; null is replaced by a fixed placeholder
         * text.
         */
        private String operationalStateDetail;

        private String comments;

        /**
         * No getter or setter exists; only toString reads it.
         */
        private UnsignedInt16 operationalStatus;

        private String version;

        public String getName() {
            return name;
        }

        public void setName(String systemName) {
            this.name = systemName;
        }

        public String getElementName() {
            return elementName;
        }

        public void setElementName(String elementName) {
            this.elementName = elementName;
        }

        public String getSystemWWN() {
            return systemWWN;
        }

        public void setSystemWWN(String systemWWN) {
            this.systemWWN = systemWWN;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getManagingAddress() {
            return managingAddress;
        }

        public void setManagingAddress(String managingAddress) {
            this.managingAddress = managingAddress;
        }

        /**
         * Alias for getOperationalState; there is no separate status field.
         */
        public String getStatus() {
            return operationalState;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }
        
        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVolumeReplacementDelay() {
            return volumeReplacementDelay;
        }

        public void setVolumeReplacementDelay(String volumeReplacementDelay) {
            this.volumeReplacementDelay = volumeReplacementDelay;
        }

        public String getControllerTime() {
            return controllerTime;
        }

        public void setControllerTime(String controllerTime) {
            this.controllerTime = controllerTime;
        }

        public String getAvailableStorageSpace() {
            return availableStorageSpace;
        }

        public void setAvailableStorageSpace(String availableStorageSpace) {
            this.availableStorageSpace = availableStorageSpace;
        }
    
        public String getUsedStorageSpace() {
            return usedStorageSpace;
        }

        public void setUsedStorageSpace(String usedStorageSpace) {
            this.usedStorageSpace = usedStorageSpace;
        }

        public String getTotalStorageSpace() {
            return totalStorageSpace;
        }

        public void setTotalStorageSpace(String totalStorageSpace) {
            this.totalStorageSpace = totalStorageSpace;
        }
    
        public String getConsoleLunID() {
            return consoleLunID;
        }

        public void setConsoleLunID(String consoleLunID) {
            this.consoleLunID = consoleLunID;
        }

        public String getElementRefreshStatus() {
            return elementRefreshStatus;
        }

        public void setElementRefreshStatus(String elementRefreshStatus) {
            this.elementRefreshStatus = elementRefreshStatus;
        }

        public String getDeviceAdditionalPolicy() {
            return deviceAdditionalPolicy;
        }

        public void setDeviceAdditionalPolicy(String deviceAdditionalPolicy) {
            this.deviceAdditionalPolicy = deviceAdditionalPolicy;
        }
        
        public String getLicenses() {
            return licenses;
        }

        public void setLicenses(String licenses) {
            this.licenses = licenses;
        }      

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
        
        public String getDRMCellConnections() {
            return dRMCellConnections;
        }

        public void setDRMCellConnections(String dRMCellConnections) {
            this.dRMCellConnections = dRMCellConnections;
        }      

        public String getOperationalState() {
            return operationalState;
        }

        public void setOperationalState(String operationalState) {
            this.operationalState = operationalState;
        }
                
        public String getOperationalStateDetail() {
            return operationalStateDetail;
        }

        public void setOperationalStateDetail(String operationalStateDetail) {
            this.operationalStateDetail = operationalStateDetail;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            final String TAB = "    ";
            String retValue = "";
            retValue = "StorageSystemData ( " + super.toString() + TAB
                    + "name = " + this.name + TAB + "elementName = "
                    + this.elementName + TAB + "systemWWN = " + this.systemWWN
                    + TAB + "ipAddress = " + this.ipAddress + TAB
                    + "managingAddress = " + this.managingAddress + TAB
                    + "model = " + this.model + TAB + "firmwareVersion = "
                    + this.firmwareVersion + TAB + "serialNumber = "
                    + this.serialNumber + TAB + "description = "
                    + this.description + TAB + "volumeReplacementDelay = "
                    + this.volumeReplacementDelay + TAB + "controllerTime = "
                    + this.controllerTime + TAB + "availableStorageSpace = "
                    + this.availableStorageSpace + TAB + "usedStorageSpace = "
                    + this.usedStorageSpace + TAB + "totalStorageSpace = "
                    + this.totalStorageSpace + TAB + "consoleLunID = "
                    + this.consoleLunID + TAB + "elementRefreshStatus = "
                    + this.elementRefreshStatus + TAB
                    + "deviceAdditionalPolicy = "
                    + this.deviceAdditionalPolicy + TAB + "licenses = "
                    + this.licenses + TAB + "comment = "
                    + this.comment + TAB + "dRMCellConnections = "
                    + this.dRMCellConnections + TAB + "operationalState = "
                    + this.operationalState + TAB + "operationalStateDetail = "
                    + this.operationalStateDetail + TAB + "comments = "
                    + this.comments + TAB + "operationalStatus = "
                    + this.operationalStatus + TAB + " version = "
                    + this.version + TAB + ")";
            return retValue;
        }
    
    }

    /**
     * Resolves the property handles for cc once; every later call on this provider reuses them.
     */
    public StorageSystemProvider(CxClass cc) {
        this.props = StorageSystemProperties.getProperties(cc);
    }

    /**
     * Returns the provider registered on cc; the cast throws ClassCastException if that provider
     * is of another type.
     */
    public static StorageSystemProvider forClass(CxClass cc) {
        return (StorageSystemProvider) cc.getProvider();
    }

    /**
     * Two paths: a Name restriction fetches only that cell through a DISCOVERY service, otherwise
     * every active and passive cell is fetched through a NORMAL service. Each record becomes an
     * instance via makeInstance and goes to receiver.test. Lookup failures are logged and the
     * method returns without delivering anything and without throwing.
     */
    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver)
            throws Exception {
        StorageSystemData[] storageSystems = null;
        SalService salService = null;
        EVABridge evaBridge = null;
        String systemWWN = null;

        logger.trace2("Entered into StorageSystemProvider.enumerateDirectInstances function.");

        // Name carries the WWN (makeInstance writes systemWWN there), so a restriction on it
        // narrows the query to one cell.
        if (cond.hasRestriction(props.name)) {
            logger.debug("Enetred into a props.name block ");
            systemWWN = (String) cond.getRestriction(props.name);
            // A restriction that is present but null ends enumeration with no instances.
            if (systemWWN == null) {
                logger.errorMessage("StorageSystem WWN is not found after parsing name instance.");
                logger.trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
                return;
            }
            logger.trace1("StorageSystem WWN after parsing nameInstance instance:"
                    + systemWWN);

            salService = EVAConnection.getSalService(
                    EVAConnection.SalServiceTypeEnum.DISCOVERY, systemWWN);

            // Get a handle to EVA Bridge.
            evaBridge = new EVABridge(salService);
            if (evaBridge == null) {
                logger.errorMessage("Failed to fectch an handle to EVABridge.");
                logger.trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
                return;
            }

            // The WWN is normalized before lookup, the same as in setProperties.
            StorageSystemData storageSystem = evaBridge
                    .getDiscoveredStorageSystem(EVABridge
                            .normalizeSystemWWN(systemWWN));

            // An unknown WWN is logged and gives an empty result rather than an exception.
            if (storageSystem == null) {
                logger.errorMessage("Failed to get storageSystem for the given name.");
                logger.trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
                return;
            }

            CxInstance instance = makeInstance(storageSystem);
            if (instance != null) {
                receiver.test(instance);
            }
            logger.trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");

        } else { // No name data was provided - look for all arrays
            logger.debug("Enetred into a block: no name data provided.");
            // Without a WWN a NORMAL service is requested; if it comes back null the method ends
            // with no instances.
            salService = EVAConnection
                    .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);

            if (salService != null) {
                evaBridge = new EVABridge(salService);
                // Get a handle to EVA Bridge.
                if (evaBridge == null) {
                    logger
                            .errorMessage("Failed to fectch an handle to EVABridge.");
                    logger
                            .trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
                    return;
                }
                // Active and passive cells come back in one array; a null array ends enumeration,
                // while an empty one simply delivers nothing.
                storageSystems = evaBridge.getActiveAndPassiveStorageSystems();

                if (storageSystems == null) {
                    logger
                            .errorMessage("Failed to get storageSystems for the given name.");
                    logger
                            .trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
                    return;
                }
                if (storageSystems != null) {
                    logger.debug("Started iterating through StorageSystemProviderData[].");
                    // Cells are converted and delivered in array order.
                    for (int j = 0; j < storageSystems.length; j++) {
                        logger.trace1("Preparing name makeInstance:" + j);
                        CxInstance instance = makeInstance(storageSystems[j]);
                        if (instance != null) {
                            receiver.test(instance);
                        }
                    }
                    logger.debug("Completed iterating through StorageSystemProviderData[].");
                }
            }

        }
        logger.trace2("Exiting StorageSystemProvider.enumerateDirectInstances function.");
    }

    /**
     * Starts from the class's default values and overwrites each property from ss, plus fixed
     * texts such as class name, caption, manufacturer and the WWN name format, so any property not
     * set here keeps its default. ss.getElementName() must not be null because it is upper-cased;
     * a null throws NullPointerException to the caller.
     */
    protected CxInstance makeInstance(StorageSystemData ss) {
        logger.trace2(ss.toString());
        logger.trace2("Enetred into StorageSystemProvider.makeInstance function.");
        // The setters below write into this array, which then becomes the returned instance's
        // values.
        Object[] values = this.props.cc.getDefaultValues();

        props.name.set(values, ss.getSystemWWN());
        props.creationClassName.set(values, "HPEVA_StorageSystem");
        // Dedicated holds two inherited constants, marking the cell as both storage and a block
        // server.
        props.dedicated.set(values, new UnsignedInt16[] { DEDICATED_STORAGE,
                DEDICATED_BLOCK_SERVER });
        props.caption.set(values, "EVA Storage Cell (HSV)");
        // Upper-cased so ElementName reads the same whatever case the record reports.
        props.elementName.set(values, ss.getElementName().toUpperCase());
        props.managingAddress.set(values, ss.getManagingAddress());
        props.nameFormat.set(values, "WWN");
        props.manufacturer.set(values, "Hewlett-Packard");
        props.model.set(values, ss.getModel());
        props.description.set(values,           
                "Represents an Enterprise Virtual Array's Storage Cell");
        props.firmwareVersion.set(values, ss.getFirmwareVersion());
        props.availableStorageSpace.set(values, ss.getAvailableStorageSpace());
        props.volumeReplacementDelay.set(values, ss.getVolumeReplacementDelay());
        props.controllerTime.set(values, ss.getControllerTime());
        props.usedStorageSpace.set(values, ss.getUsedStorageSpace());
        props.totalStorageSpace.set(values, ss.getTotalStorageSpace());
        props.consoleLunID.set(values, ss.getConsoleLunID());
        props.elementRefreshStatus.set(values, ss.getElementRefreshStatus());
        props.deviceAdditionalPolicy.set(values, ss.getDeviceAdditionalPolicy());
        props.comment.set(values, ss.getComment());
        // OtherIdentifyingInfo and IdentifyingDescriptions are parallel one-element arrays that
        // label the WWN as "Node WWN".
        props.otherIdentifyingInfo
                .set(values, new String[] { ss.getSystemWWN() });
        props.identifyingDescriptions.set(values, new String[] { "Node WWN" });

        // Case-insensitive mapping to OperationalStatus, HealthState and Status. good gives OK, OK
        // and "OK". attention gives DEGRADED, HEALTH_STATE_DEGRADED_WARNING and "Degraded". failed
        // gives ERROR, MAJOR_FAILURE and "Error". managed_by_other_agent or anything else gives
        // OTHER, UNKNOWN and "Unknown", and unrecognized values are also logged. A null state sets
        // none of the three, leaving their defaults.
        if (ss.getOperationalState() != null) {
            if (ss.getOperationalState().equalsIgnoreCase("good")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
                props.healthState.set(values, HEALTH_STATE_OK);
                props.status.set(values, CIM_STATUS_OK);

            } else if (ss.getOperationalState().equalsIgnoreCase("attention")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
                props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
                props.status.set(values, CIM_STATUS_DEGRADED);
            }else if (ss.getOperationalState().equalsIgnoreCase("failed")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
                props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
                props.status.set(values, CIM_STATUS_ERROR);
            } else if (ss.getOperationalState().equalsIgnoreCase(
                    "managed_by_other_agent")) {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
                props.healthState.set(values, HEALTH_STATE_UNKNOWN);
                props.status.set(values, CIM_STATUS_UNKNOWN);
            } else {
                props.operationalStatus.set(values,
                        new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
                logger
                        .infoMessage("Unknown StorageSystem state: "
                                + ss.getOperationalState());
                props.healthState.set(values, HEALTH_STATE_UNKNOWN);
                props.status.set(values, CIM_STATUS_UNKNOWN);
            }
        }
        // StatusDescriptions always ends up with exactly one entry, either the record's detail or
        // a fixed placeholder.
        if (ss.getOperationalStateDetail() != null) {
            props.statusDescriptions.set(values, new String[] { ss
                    .getOperationalStateDetail() });
        } else {
            props.statusDescriptions.set(values,
                    new String[] { "Unknown StorageSystem state" });
            logger.infoMessage("Unknown StorageSystem state: "
                    + ss.getOperationalStateDetail());
        }
        // e.g. "true,true,false" becomes "Basic, DRM"; any triple with Basic false reaches the
        // else branch, and a null string leaves the default.
        if (ss.getLicenses() != null) {
            if (ss.getLicenses().equalsIgnoreCase("true,true,true")) {
                props.licenses.set(values, "Basic, DRM, Snapshot");
            } else if (ss.getLicenses().equalsIgnoreCase("true,false,false")) {
                props.licenses.set(values, "Basic");
            } else if (ss.getLicenses().equalsIgnoreCase("true,false,true")) {
                props.licenses.set(values, "Basic, Snapshot");
            } else if (ss.getLicenses().equalsIgnoreCase("true,true,false")) {
                props.licenses.set(values, "Basic, DRM");
            } else {
                // Unrecognized license combination: still set a value
                props.licenses.set(values, "");
            }
        }

        logger.trace2("Exiting StorageSystemProvider.makeInstance function.");
        return new CxInstance(this.props.cc, values);
    }

    public CxInstance createInstance(CxProperty.Assignment[] assignments)
            throws AlreadyExistsException, IncompleteInstanceException,
            InstanceNotCreatableException, Exception {
        // Always throws CIM_ERR_NOT_SUPPORTED naming the class, so no instance is ever created
        // here.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED",
                "createInstance is not supported for " + props.cc.getName());
    }

    public void deleteInstance(CxCondition condition)
            throws InstanceNotFoundException, Exception {
        // Always refuses deletion in the same way as createInstance.
        throw new CIMException("CIM_ERR_NOT_SUPPORTED",
                "deleteInstance is not supported for " + props.cc.getName());
    }

    /**
     * Looks the cell up by its Name key through a bridge that carries the CIMOM session's user
     * name, then processes the assignments in order. ElementName and Comment must be non-blank,
     * only Comment is sent to modifyStorageSystemComment, and other property names are ignored.
     * CIMExceptions pass through unchanged; any other exception is logged and becomes a generic
     * CIM_ERR_FAILED.
     */
    public void setProperties(CxInstance system,
            CxProperty.Assignment[] propValues) throws WrongTypeException,
            Exception {

        logger.trace2("Entering StorageSystemProvider.setProperties function.");
        try {
            // Reads the WWN from the Name key that makeInstance filled and normalizes it, as
            // enumeration does.
            String systemWWN = EVABridge.normalizeSystemWWN((String) system
                    .get("Name"));
            logger.trace1("System WWN after parsing StorageSystem parameter: "
                    + systemWWN);
            SalService salService = EVAConnection.getSalService(
                    EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);

            // User name of the current CIMOM session
            String cimomUserName = CimomContext.getContext().getUserName();
            // Get a handle to EVA Bridge.
            EVABridge evaBridge = new EVABridge(salService, cimomUserName);
            StorageSystemData storageSystem = evaBridge
                    .getDiscoveredStorageSystem(systemWWN);

            // An unknown WWN is reported as an invalid parameter before any assignment is
            // processed.
            if (storageSystem == null) {
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                        "lookup of StorgaeSystem Set on " + systemWWN
                                + " failed");
            }

            // A null array means no changes, and the method returns normally without touching the
            // cell.
            if (propValues != null) {
                for (int i = 0; i < propValues.length; i++) {
                    CxProperty.Assignment assignment = propValues[i];

                    // If the command is to set ElementName property
                    if (assignment.getProperty().getName().equalsIgnoreCase(
                            "ElementName")) {
                        String elementName = (String) assignment.getValue();
                        logger.trace1("NewName to be set for ElementName property:"
                                + elementName);
                        // Blank means empty after trimming, so "   " is rejected just like null.
                        if (elementName == null
                                || elementName.trim().equalsIgnoreCase("")) {
                            throw new CIMException(
                                    "CIM_ERR_INVALID_PARAMETER",
                                    "ElementName property for " + systemWWN
                                            + " can not be null/blank");
                        }

                        // If the command is to set Comment property
                    } else if (assignment.getProperty().getName()
                            .equalsIgnoreCase("Comment")) {
                        String comment = (String) assignment.getValue();
                        logger
                                .trace1("New Comment to be set :"
                                        + comment);
                        if (comment == null
                                || comment.trim().equalsIgnoreCase("")) {
                            throw new CIMException(
                                    "CIM_ERR_INVALID_PARAMETER",
                                    "Comment property for " + systemWWN
                                            + " can not be null/blank");
                        }

                        // A false result from the bridge becomes CIM_ERR_FAILED; comments applied
                        // by earlier assignments in the same call stay in place.
                        if (!evaBridge.modifyStorageSystemComment(systemWWN,
                                comment)) {
                            throw new CIMException("CIM_ERR_FAILED",
                                    "Failed to set Comment property for "
                                            + systemWWN);
                        }
                    }
                }
            }
            logger
                    .trace2("Finished execution of setProperties on StorageSystem.");
        } catch (CIMException e) {
            // Rethrown as-is so the specific CIM error codes reach the client; without this catch
            // the generic one below would rewrap them as "setInstance failed".
            throw e;
        } catch (Exception e) {
            logger.errorMessage(
                    "Exception occurred while trying to set properties of StorgaeSystem",
                    e);
            throw new CIMException("CIM_ERR_FAILED", "setInstance failed");
        }

    }

}
