/*
 * Builds CIM storage processor card instances for EVA arrays from controller data fetched through
 * a SAL service. enumerateDirectInstances handles two cases. If the query restricts the name, it
 * splits that name into a system WWN and a controller name and fetches that one controller. If
 * not, it fetches every controller the default SAL service reports. Each controller goes through
 * makeInstance, which fills a value array through property handles in
 * StorageProcessorCardProperties, bound once to the CxClass in the constructor.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.StorageProcessorCard;
import com.hp.nss.sal.SalService;
import com.hp.providers.eva.StorageProcessorSystemProvider.StorageProcessorSystemData;

import javax.wbem.cim.UnsignedInt16;

public class StorageProcessorCardProvider implements Provider,
    StorageProcessorCard {

  /**
   * Property handles for this class, set once in the constructor; makeInstance writes each
   * instance's values through them.
   */
  private StorageProcessorCardProperties props;
  private static AppIQLogger logger = AppIQLogger.getLogger(StorageProcessorCardProvider.class.getName());

  public StorageProcessorCardProvider(CxClass cc) {
    props = StorageProcessorCardProperties.getProperties( cc );
  }

  /**
   * Casts the provider registered on cc, so it fails with ClassCastException if that class is
   * served by a different provider type.
   */
  public static StorageProcessorCardProvider forClass( CxClass cc ) {
    return (StorageProcessorCardProvider) cc.getProvider();
  }

  @Override
  public void enumerateDirectInstances( CxCondition cond, InstanceReceiver r
      ) throws Exception {
    logger.trace2("Entered into StorageProcessorCardProvider.enumerateDirectInstances function.");

    // Single-controller path: the name restriction carries the same "WWN.controllerName" string
    // that makeInstance writes into name.
    if (cond.hasRestriction(props.name)){
      logger.debug("Enetred into a props.name block ");

      String tag = ((String) cond.getRestriction(props.name));
      if(tag == null){
        logger.errorMessage("StorageSystem tag is not found after parsing name instance.");
        logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
        return;
      }
      else {
        logger.trace1("StorageSystem tag after parsing nameInstance instance:" + tag);
      }

      // The split is at the first dot only, so a tag "W.ctrl.1" gives WWN part "W" and controller
      // name "ctrl.1".
      String systemWWN = EVABridge.normalizeSystemWWN(tag.substring(0,tag.indexOf(".")));
      if(systemWWN == null){
        logger.errorMessage ("StorageSystem WWN is not found after parsing name instance.");
        logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
        return;
      }
      else {
        logger.trace1("StorageSystem WWN after parsing nameInstance instance:" + systemWWN);
      }
      String controllerName = tag.substring(tag.indexOf(".")+1, tag.length());
      if(controllerName == null){
        logger.errorMessage ("StorageSystem controllerTime is not found after parsing name instance.");
        logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
        return;
      }
      else {
        logger.trace1("StorageSystem controllerTime after parsing nameInstance instance:" + controllerName);
      }

      // The SAL service is chosen for this specific array WWN rather than the default connection.
      SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL, systemWWN);
      EVABridge evaBridge = new EVABridge(salService);
      if(evaBridge == null) {
        logger.errorMessage ("Failed to fectch an handle to EVABridge.");
        logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
        return;
      }

      // A null lookup means no matching controller, and the method returns with nothing sent to
      // the receiver.
      StorageProcessorSystemData storageProcessorSystem = evaBridge.getController(systemWWN, controllerName);
      if(storageProcessorSystem == null) {
        logger.errorMessage ("Failed to get storageProcessorSystem for the given name.");
        logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
        return;
      }

      CxInstance instance = makeInstance(storageProcessorSystem);
      if (instance != null) {
        // Hands the built instance to the receiver; makeInstance as shown never returns null, so
        // the check only guards later changes.
        r.test(instance);
      }
      logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
    }else {
      logger.debug("Enetred into a block: no name data provided.");
      // Without a name restriction there is no WWN, so the default NORMAL service is used and
      // every controller it reports is listed.
      SalService salService = EVAConnection.getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
      if(salService != null){
        EVABridge evaBridge = new EVABridge(salService);
        if(evaBridge == null) {
          logger.errorMessage ("Failed to fectch an handle to EVABridge.");
          logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
          return;
        }
        StorageProcessorSystemData[] controllers = evaBridge.getControllers();
        if(controllers == null) {
          logger.errorMessage ("Failed to get controllers for the given name.");
          logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
          return;
        }

        if(controllers != null && controllers !=null){
          logger.debug("Started iterating through StorageProcessorSystemData[].");
          // One instance per controller, in the order getControllers returns them; an empty array
          // sends nothing to the receiver.
          for (int j = 0; j < controllers.length; j++) {
            CxInstance instance = makeInstance(controllers[j]);
            if (instance != null) {
              r.test(instance);
            }
          }
          logger.debug("Completed iterating through StorageProcessorSystemData[].");
        }
      }
    }
    logger.trace2("Exiting StorageProcessorCardProvider.enumerateDirectInstances function.");
  }

  /**
   * Starts from the class default values, so any property not set below keeps its default. sps
   * must be non-null because toString is called on it first. Name and tag both get
   * "systemWWN.controllerName", for example "W" and "ctrl.1" give "W.ctrl.1", which the
   * restriction path of enumerateDirectInstances splits back apart.
   */
  public CxInstance makeInstance( StorageProcessorSystemData sps ) {
    logger.trace2(sps.toString());
    logger.trace2("Enetred into StorageProcessorCardProvider.makeInstance function.");
    Object[] values = props.cc.getDefaultValues();
    props.name.set(values, sps.getSystemWWN() + "." + sps.getName());
    props.tag.set(values, sps.getSystemWWN() + "." + sps.getName());
    props.creationClassName.set(values, "HPEVA_StorageProcessorCard");
    props.caption.set(values, sps.getElementName());
    props.elementName.set(values, sps.getElementName());
    props.model.set(values, sps.getModel());
    props.serialNumber.set(values, sps.getSerialNumber());
    props.version.set(values, sps.getFirmwareVersion());
    props.description.set(values, sps.getDescription());
    props.firmwareVersion.set(values, sps.getFirmwareVersion());
    props.manufacturer.set(values, "Hewlett-Packard");
    props.nameFormat.set(values, "Other");
    props.removable.set(values, new Boolean(true));
    props.canBeFRUed.set(values, new Boolean(true));
    props.hotSwappable.set(values, new Boolean(false));
    props.replaceable.set(values, new Boolean(true));
    // OperationalStatus is an array property, so the single controller status is wrapped in a
    // one-element array.
    props.operationalStatus.set(values, new UnsignedInt16[] {sps.getOperationalStatus()});
    if(sps.getOperationalStateDetail() != null) {
      props.statusDescriptions.set(values, new String[] {sps.getOperationalStateDetail()});
    }
    else{
      props.statusDescriptions.set(values, new String[] {"Unknown StorageSystem state for StorageProcessorCard attribute"});
      logger.infoMessage ("Unknown StorageSystem state: " + sps.getOperationalStateDetail());
    }
    props.status.set(values, sps.getOperationalState());
    logger.trace2("Exiting StorageProcessorCardProvider.makeInstance function.");
    // The instance is tied to the same CxClass whose default values seeded the array.
    return new CxInstance( props.cc, values );
  }
}
