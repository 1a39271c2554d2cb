/*
 * Publishes EVA array controllers as CIM StorageProcessorSystem instances. With a Name
 * restriction, enumerateDirectInstances parses the Name as WWN.controller and fetches that single
 * controller through an EVABridge bound to that array's SalService. Without one, it fetches every
 * controller through the default SalService. makeInstance turns each StorageProcessorSystemData
 * record into property values using the cached handles, maps the controller state onto
 * OperationalStatus and HealthState, and the resulting instance goes to the receiver's test
 * method.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageProcessorSystem;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.UnsignedInt16;

public class StorageProcessorSystemProvider implements Provider,
    StorageProcessorSystem {
  /**
   * Shared with every other provider built for the same CxClass, because getProperties returns the
   * cached entry.
   */
  private StorageProcessorSystemProperties props;
  private static AppIQLogger logger = AppIQLogger.getLogger(StorageProcessorSystemProvider.class.getName());

  /**
   * Mutable record of one controller, as returned by EVABridge.getController and getControllers.
   * makeInstance reads name, systemWWN, elementName, description, status, firmwareVersion,
   * operationalStatus, operationalState and operationalStateDetail; the remaining fields are
   * carried here but not mapped by this provider.
   */
  public static class StorageProcessorSystemData {
    /**
     * Controller name within its array; makeInstance joins it with systemWWN to form the CIM Name
     * key.
     */
    private String name;
    private String elementName;
    private String systemWWN;
    private String status;
    private String statusDescription;
    private String serialNumber;
    private Long mainMemory;
    private String description;
    private String model;
    private Integer blockSize;
    private String firmwareVersion;
    /**
     * Free text that makeInstance compares, ignoring case, against good, attention, failed and
     * managed_by_other_agent.
     */
    private String operationalState;
    private String operationalStateDetail;
    /**
     * Becomes OperationalStatus only when operationalState is null; otherwise makeInstance
     * replaces it.
     */
    private UnsignedInt16 operationalStatus;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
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

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public String getStatusDescription() {
      return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
      this.statusDescription = statusDescription;
    }

    public String getSerialNumber() {
      return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
      this.serialNumber = serialNumber;
    }

    public Long getMainMemory() {
      return mainMemory;
    }

    public void setMainMemory(Long mainMemory) {
      this.mainMemory = mainMemory;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public String getModel() {
      return model;
    }

    public void setModel(String model) {
      this.model = model;
    }

    public Integer getBlockSize() {
      return blockSize;
    }

    public void setBlockSize(Integer blockSize) {
      this.blockSize = blockSize;
    }

    public String getFirmwareVersion() {
      return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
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

    public UnsignedInt16 getOperationalStatus() {
      return operationalStatus;
    }

    public void setOperationalStatus(UnsignedInt16 operationalStatus) {
      this.operationalStatus = operationalStatus;
    }

    /**
     * Written to the trace log at the start of makeInstance; unset fields print as null.
     */
    @Override
    public String toString() {
      return "StorageProcessorSystemData{" +
          "name='" + name + '\'' +
          ", elementName='" + elementName + '\'' +
          ", systemWWN='" + systemWWN + '\'' +
          ", status='" + status + '\'' +
          ", statusDescription='" + statusDescription + '\'' +
          ", serialNumber='" + serialNumber + '\'' +
          ", mainMemory=" + mainMemory +
          ", description='" + description + '\'' +
          ", model='" + model + '\'' +
          ", blockSize=" + blockSize +
          ", firmwareVersion='" + firmwareVersion + '\'' +
          ", operationalState='" + operationalState + '\'' +
          ", operationalStateDetail='" + operationalStateDetail + '\'' +
          ", operationalStatus='" + operationalStatus + '\'' +
          '}';
    }
  }

  /**
   * Resolves handles through the cache, so building several providers for one class does not
   * repeat the property lookups.
   */
  public StorageProcessorSystemProvider(CxClass cc) {
    props = StorageProcessorSystemProperties.getProperties(cc);
  }

  /**
   * Returns the provider registered on the class; the cast throws ClassCastException if that
   * provider is of another type.
   */
  public static StorageProcessorSystemProvider forClass(CxClass cc) {
    return (StorageProcessorSystemProvider) cc.getProvider();
  }

  @Override
  public void enumerateDirectInstances(CxCondition cond, InstanceReceiver r
      ) throws Exception {
    logger.trace2("Entered into StorageProcessorSystemProvider.enumerateDirectInstances function.");
    // This branch yields at most one instance. The Name must have the form makeInstance writes,
    // systemWWN + "." + controller name.
    if (cond.hasRestriction(props.name)) {
      logger.debug("Enetred into a props.name block ");
      String name = ((String) cond.getRestriction(props.name));
      // The text before the first dot is the WWN. Example: "AAAA.Ctrl 1" gives WWN text "AAAA",
      // which is then normalized, and controller "Ctrl 1". The Name must contain a dot, or indexOf
      // returns -1 and substring throws StringIndexOutOfBoundsException.
      String systemWWN = EVABridge.normalizeSystemWWN(name.substring(0,name.indexOf(".")));
      if(systemWWN == null){
        logger.errorMessage("StorageProcessorSystem WWN is not found after parsing name instance.");
        logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
        return;
      }
      else {
        logger.trace1("StorageProcessorSystem WWN after parsing nameInstance instance:" + systemWWN);
      }
      // Takes everything after the first dot, so a controller name that itself contains dots stays
      // whole.
      String controllerName = name.substring(name.indexOf(".")+1, name.length());
      if(controllerName == null){
        logger.errorMessage("StorageProcessorSystem controllerName is not found after parsing name instance.");
        logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
        return;
      }
      else {
        logger.trace1("StorageProcessorSystem controllerName after parsing nameInstance instance:" + controllerName);
      }
      // Looks up the SalService for this one array's WWN, unlike the unrestricted branch, which
      // uses the default service.
      SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
      EVABridge evaBridge = new EVABridge(salService);
      if(evaBridge == null) {
        logger.errorMessage ("Failed to fectch an handle to EVABridge.");
        logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
        return;
      }
      // If no controller is found, the method logs an error and returns without delivering an
      // instance or throwing.
      StorageProcessorSystemData storageSystem = evaBridge.getController(systemWWN, controllerName);
      if(storageSystem == null) {
        logger.errorMessage ("Failed to get storageSystem for the given name.");
        logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
        return;
      }

      CxInstance instance = makeInstance(storageSystem);
      if (instance != null) {
        r.test(instance);
      }
      logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
    } else {
      // Without a Name restriction, every controller reachable through the default SalService is
      // enumerated. A null service produces no instances and no error log.
      logger.debug("Enetred into a block: no name data provided.");
      SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
      if(salService != null){
        EVABridge evaBridge = new EVABridge(salService);
        if(evaBridge == null) {
          logger.errorMessage ("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
          return;
        }
        // A null array logs an error and returns; an empty array simply produces no instances.
        StorageProcessorSystemData[] storageSystems = evaBridge.getControllers();
        if(storageSystems == null) {
          logger.errorMessage ("Failed to get storageSystems for the given name.");
          logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
          return;
        }

        if(storageSystems != null){
          logger.debug("Started iterating through StorageSystemProviderData[].");
          for (int j = 0; j < storageSystems.length; j++) {
            logger.trace1("Preparing name makeInstance:" + j);
            // Converts and delivers each controller in array order.
            CxInstance instance = makeInstance(storageSystems[j]);
            if (instance != null) {
              r.test(instance);
            }
          }
          logger.debug("Completed iterating through StorageProcessorSystemProviderData[].");
        }
      }
    }
    logger.trace2("Exiting StorageProcessorSystemProvider.enumerateDirectInstances function.");
  }

  /**
   * Builds one instance from a controller record. It starts from the class default values, so any
   * property not set here keeps its default. The key Name is systemWWN + "." + name, which
   * enumerateDirectInstances parses back when a Name restriction is given. sps must be non-null,
   * because its toString is called first.
   */
  public CxInstance makeInstance( StorageProcessorSystemData sps ) {
    logger.trace2(sps.toString());
    logger.trace2("Enetred into StorageProcessorSystemProvider.makeInstance function.");
    Object[] values = props.cc.getDefaultValues();
    props.name.set(values, sps.getSystemWWN() + "." + sps.getName());
    props.creationClassName.set(values, "HPEVA_StorageProcessorSystem");
    // Caption and ElementName both take the record's elementName.
    props.caption.set(values, sps.getElementName());
    props.elementName.set(values, sps.getElementName());
    props.description.set(values, sps.getDescription());
    // Dedicated always lists both the storage and block-server roles, whatever the record holds.
    props.dedicated.set(values, new UnsignedInt16[] {
        DEDICATED_STORAGE, DEDICATED_BLOCK_SERVER
    });
    props.nameFormat.set(values, "Other");
    props.status.set(values, sps.getStatus());
    props.firmwareVersion.set(values, sps.getFirmwareVersion());


    // Provisional value that stands only while operationalState is null; every branch below sets
    // OperationalStatus again.
    props.operationalStatus.set(values, new UnsignedInt16[] {sps.getOperationalStatus()});

    // Map the controller's operational state onto CIM operational status and health state.
    if (sps.getOperationalState() != null) {
      // Example: the state "Attention" matches here ignoring case, giving OperationalStatus
      // DEGRADED and HealthState DEGRADED_WARNING.
      if (sps.getOperationalState().equalsIgnoreCase("good")) {
        props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OK});
        props.healthState.set(values, HEALTH_STATE_OK);
      }
      else if (sps.getOperationalState().equalsIgnoreCase("attention")) {
        props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_DEGRADED});
        props.healthState.set(values, HEALTH_STATE_DEGRADED_WARNING);
      }
      else if (sps.getOperationalState().equalsIgnoreCase("failed")) {
        props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_ERROR});
        props.healthState.set(values, HEALTH_STATE_MAJOR_FAILURE);
      }
      else if (sps.getOperationalState().equalsIgnoreCase("managed_by_other_agent")) {
        props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OTHER});
        props.healthState.set(values, HEALTH_STATE_UNKNOWN);
      }
      else {
        // An unrecognised state gets OTHER, while HealthState keeps the class default value.
        props.operationalStatus.set(values, new UnsignedInt16[] {OPERATIONAL_STATUS_OTHER});
        logger.infoMessage ("Unknown StorageSystem state: " + sps.getOperationalState());
      }
    }
    // StatusDescriptions always gets exactly one entry: the detail text, or a fixed placeholder
    // when the detail is null.
    if(sps.getOperationalStateDetail() != null) {
      props.statusDescriptions.set(values, new String[] {sps.getOperationalStateDetail()});
    }
    else{
      props.statusDescriptions.set(values, new String[] {"Unknown StorageProcessorSystem state"});
      logger.infoMessage ("Unknown StorageProcessorSystem state: " + sps.getOperationalStateDetail() );
    }
    logger.trace2("Exiting StorageSystemProvider.makeInstance function.");

    // The instance pairs the class with the values array filled above.
    return new CxInstance(props.cc, values);
  }
}
