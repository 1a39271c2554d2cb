/*
 * Publishes the front-end views of EVA arrays, which are host presentation targets, as CIM
 * ViewProtocolController instances. For each request the provider gets a SalService from
 * EVAConnection and wraps it in a new EVABridge; the changing operations also pass the CIMOM user
 * name to the bridge. Enumeration looks up a single view when both DeviceID and SystemName are
 * restricted, and otherwise lists every view the bridge returns; makeInstance turns each view into
 * a CxInstance. setProperties renames a view and sets its OS mode. deleteInstance removes the
 * view's LUN presentations before it deletes the view, and the nested data class carries view
 * fields from the bridge to these methods.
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
import com.hp.cim.eva.StorageClientSettingData;
import com.hp.cim.eva.ViewProtocolController;
import com.hp.nss.sal.SalService;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * The unqualified OPERATIONAL_STATUS_, HEALTH_STATE_ and OS_TYPE_ constants used below are not
 * declared in this class, so they come through the implemented interfaces.
 */
public class ViewProtocolControllerProvider implements Provider,
    ViewProtocolController, LifecycleProvider {
  /**
   * One static logger is shared by every provider instance.
   */
  private static AppIQLogger logger = AppIQLogger.getLogger(ViewProtocolControllerProvider.class
      .getName());

  /**
   * Property handles for the CIM class, resolved once in the constructor; each handle's set call
   * writes its slot in a values array laid out for props.cc.
   */
  private ViewProtocolControllerProperties props;

  public ViewProtocolControllerProvider(CxClass cc) {
    props = ViewProtocolControllerProperties.getProperties(cc);

  }

  /**
   * Returns the provider registered on cc, cast to this class; the cast throws ClassCastException
   * if another provider type is registered there.
   */
  public static ViewProtocolControllerProvider forClass(CxClass cc) {
    return (ViewProtocolControllerProvider) cc.getProvider();
  }

  public void enumerateDirectInstances(CxCondition cond,
      InstanceReceiver r) throws Exception {

    // The direct lookup needs both key restrictions; with only one of them, the code falls through
    // to the full listing below.
    if (cond.hasRestriction(props.deviceID) && cond.hasRestriction(props.systemName)) {
      String deviceID = (String) cond.getRestriction(props.deviceID);
      // The SystemName restriction is normalized before it selects both the SAL service and the
      // view, so the same WWN string is used for both.
      String systemWWN = EVABridge
          .normalizeSystemWWN((String) cond
              .getRestriction(props.systemName));
      SalService salService = EVAConnection
          .getSalService(
              EVAConnection.SalServiceTypeEnum.NORMAL,
              systemWWN);
      EVABridge evaBridge = new EVABridge(salService);
      ViewProtocolControllerData view = evaBridge
          .getFrontEndView(systemWWN, deviceID);
      // A null view means the array has no view with this DeviceID, and nothing is delivered to
      // the receiver.
      if (view != null) {
        CxInstance instance = makeInstance(view);
        if (instance != null)
          r.test(instance);
      }
    } else {
      // No system WWN is passed here, unlike the keyed lookup above.
      SalService salService = EVAConnection
          .getSalService(EVAConnection.SalServiceTypeEnum.NORMAL);
      EVABridge evaBridge = new EVABridge(salService);
      ViewProtocolControllerData[] views = evaBridge
          .getFrontEndViews();

      // getFrontEndViews must return a non-null array; an empty array delivers no instances.
      for (int j = 0; j < views.length; j++) {
        CxInstance instance = makeInstance(views[j]);
        if (instance != null)
          r.test(instance);
      }
    }
  }

  /**
   * Translates the EVA representation of a system view into a CIM object.
   * 
   * @param view
   * @return An instance of the view (as a CIM object)
   */
  public CxInstance makeInstance(ViewProtocolControllerData view) {
    // The view must be non-null, because toString is called on it before any other use.
    logger.trace2(view.toString());
    // Starting from the class defaults means any property not set below keeps its default value.
    Object[] values = props.cc.getDefaultValues();
    // Name and DeviceID both carry the view's device ID.
    props.name.set(values, view.getDeviceID());
    props.caption
        .set(values, "A lun masking view");
    props.elementName.set(values,
        view.getElementName());
    props.creationClassName
        .set(values, "HPEVA_ViewProtocolController");
    props.deviceID.set(values, view.getDeviceID());
    props.systemCreationClassName.set(values,
        "HPEVA_StorageSystem");
    props.systemName.set(values, view.getSystemWWN());
    // set status & operational status
    if (view.getOperationalState() != null) {
      props.status.set(values, view.getOperationalState());
      // The state is matched without regard to case, so "GOOD" and "good" both map to OK status
      // and OK health. "attention" maps to degraded status with a degraded warning, and "failed"
      // maps to error status with major failure.
      if (view.getOperationalState()
          .equalsIgnoreCase("good")) {
        props.operationalStatus.set(values,
            new UnsignedInt16[] { OPERATIONAL_STATUS_OK });
        props.healthState.set(values,
            HEALTH_STATE_OK);
      } else if (view.getOperationalState()
          .equalsIgnoreCase("attention")) {
        props.operationalStatus.set(values,
            new UnsignedInt16[] { OPERATIONAL_STATUS_DEGRADED });
        props.healthState.set(values,
            HEALTH_STATE_DEGRADED_WARNING);
      } else if (view.getOperationalState()
          .equalsIgnoreCase("failed")) {
        props.operationalStatus
            .set(values,
                new UnsignedInt16[] { OPERATIONAL_STATUS_ERROR });
        props.healthState.set(values,
            HEALTH_STATE_MAJOR_FAILURE);
      } else {
        // Any other state text maps to OTHER status and UNKNOWN health, and that text is logged.
        props.operationalStatus.set(values,
            new UnsignedInt16[] { OPERATIONAL_STATUS_OTHER });
        props.healthState.set(values,
            HEALTH_STATE_UNKNOWN);
        logger
            .infoMessage("Unknown view state: "
                + view.getOperationalState());
      }
    }

    // decode host mode
    // set HostMode to HPEVA_StorageClientSettingData.system_wwn.client_type
    String hostMode = view.getHostMode();
    // With a null host mode, both OSType and HostMode keep their defaults.
    if (hostMode != null) {
      // HostMode is built as "HPEVA_StorageClientSettingData.<systemWWN>.<client type>". For
      // hostMode "linux" on system W, this gives "HPEVA_StorageClientSettingData.W." followed by
      // CLIENT_TYPES_LINUX.
      String instanceID = "HPEVA_StorageClientSettingData."
          + view.getSystemWWN() + ".";

      if (hostMode.equalsIgnoreCase("mswindows")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_MICROSOFT_WINDOWS;
        props.osType
            .set(values,
                OS_TYPE_MICROSOFT_WINDOWS);
      } else if (hostMode.equalsIgnoreCase("hpux")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_HPUX;
        props.osType.set(values,
            OS_TYPE_HPUX);
      } else if (hostMode.equalsIgnoreCase("sunsolaris")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_SOLARIS;
        props.osType.set(values,
            OS_TYPE_SOLARIS);
      } else if (hostMode.equalsIgnoreCase("ibmaix")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_AIX;
        props.osType.set(values,
            OS_TYPE_AIX);
      } else if (hostMode.equalsIgnoreCase("linux")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_LINUX;
        props.osType.set(values,
            OS_TYPE_LINUX);
      } else if (hostMode.equalsIgnoreCase("vms")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_OPEN_VMS;
        props.osType
            .set(values, OS_TYPE_OPEN_VMS);
      } else if (hostMode.equalsIgnoreCase("true64")) {
        // The value matched here is "true64", exactly as spelled, and it maps to the Tru64 client
        // type.
        instanceID += StorageClientSettingData.CLIENT_TYPES_TRU64;
        props.osType.set(values,
            OS_TYPE_TRU64);
      } else if (hostMode.equalsIgnoreCase("unknown")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_UNKNOWN;
        props.osType.set(values,
            OS_TYPE_UNKNOWN);
      } else if (hostMode.equalsIgnoreCase("custom")) {
        instanceID += StorageClientSettingData.CLIENT_TYPES_OTHER;
        props.osType
            .set(values, OS_TYPE_OTHER);
      } else {
        // An unrecognized host mode gives the same result as "unknown", except that it is also
        // logged.
        logger.infoMessage("Unrecognized client setting type: "
            + hostMode);
        instanceID += StorageClientSettingData.CLIENT_TYPES_UNKNOWN;
        props.osType.set(values,
            OS_TYPE_UNKNOWN);
      }
      props.hostMode.set(values, instanceID);
    }

    // get WWNs
    props.wwNs.set(values, view.getInitiatorWWNs());
    // MaxUnitsControlled is the fixed value 255 for every view.
    props.maxUnitsControlled.set(values,
        new UnsignedInt32(255L));
    return new CxInstance(props.cc, values);
  }

  /**
    * Creating views through this provider is not supported.
    * 
    * @throws CIMException
    *                 (CIM_ERR_NOT_SUPPORTED) always
    */
  public CxInstance createInstance(
      CxProperty.Assignment[] propValues)
      throws AlreadyExistsException,
      IncompleteInstanceException,
      InstanceNotCreatableException,
      Exception {
    // Every create request fails with CIM_ERR_NOT_SUPPORTED, and the error names the class.
    throw new CIMException("CIM_ERR_NOT_SUPPORTED",
        "createInstance is not supported for " + props.cc.getName());
  }

  /**
    * Used to change the name of the array's front-end view.
    * 
    * @throws CIMException
    *                 (CIM_ERR_FAILED) If we were unsuccessful in changing the view's name.
    * 
    * @throws CIMException
    *                 (CIM_ERR_INVALID_PARAMETER) If the view does not exist on the array.
    */
  public void setProperties(CxInstance inst,
      CxProperty.Assignment[] propValues)
      throws WrongTypeException, Exception {

    try {
      // The keys are read from the instance by property name, not through the props handles.
      String deviceId = (String) inst.get("DeviceID");
      String systemWWN = EVABridge
          .normalizeSystemWWN((String) inst
              .get("SystemName"));

      SalService salService = EVAConnection
          .getSalService(
              EVAConnection.SalServiceTypeEnum.NORMAL,
              systemWWN);
      // The CIMOM user name is passed to the bridge for the rename and the OS mode change.
      String cimomUserName = CimomContext
          .getContext().getUserName();
      EVABridge evaBridge = new EVABridge(salService,
          cimomUserName);

      // check if view exists
      ViewProtocolControllerData view = evaBridge
          .getFrontEndView(systemWWN, deviceId);
      // The view must exist before anything is changed; if it does not, no property is applied.
      if (view == null) {
        throw new CIMException(
            CIMException.CIM_ERR_INVALID_PARAMETER,
            "lookup of protocol controller with " + "DeviceID=" + deviceId
            + " on " + systemWWN + " failed");
      }

      // With null propValues, the method only checks that the view exists.
      if (propValues != null) {
        for (int i = 0; i < propValues.length; i++) {
          CxProperty.Assignment assignment = propValues[i];

          // Only the first ElementName assignment is used, because of the break. The comparison
          // ignores case, so a new name that differs only in case is not applied. A null current
          // name throws here and is reported as CIM_ERR_FAILED.
          if (assignment.getProperty()
              .getName().equalsIgnoreCase("ElementName")) {
            String newName = (String) assignment.getValue();
            if (!view.getElementName().equalsIgnoreCase(
                newName)) {
              logger
                  .infoMessage("Request to change name"
                      + " of view on "
                      + systemWWN
                      + " from "
                      + view
                          .getElementName()
                      + " to " + newName);

              // rename the view
              if (!evaBridge.renameView(systemWWN, deviceId,
                  newName))
                throw new CIMException(
                    CIMException.CIM_ERR_FAILED,
                    "Unsuccessful trying to change the"
                    + " name of the view");
            }
            break;
          }
        }
        // set the view's OS mode (host mode) from OSType
        for (int i = 0; i < propValues.length; i++) {
          // A value that is not an UnsignedInt16 fails the cast, and the catch below reports it as
          // CIM_ERR_FAILED.
          if (propValues[i].getProperty().getName().equalsIgnoreCase("OSType"))
            evaBridge.setOsMode(systemWWN, deviceId,
                osTypeName((UnsignedInt16) propValues[i].getValue()));
        }
      }
      logger.trace2("Finished execution of setProperties on "
          + "HPEVA_ViewProtocolController");
    } catch (CIMException e) {
      throw e;
    } catch (Exception e) {
      logger
          .errorMessage("Exception occurred while trying to set properties of "
              + "HPEVA_ViewProtocolController",
              e);
      throw new CIMException(CIMException.CIM_ERR_FAILED,
          "setInstance failed");

    }
  }

  /**
   * The client type name of an OSType value, as
   * StorageClientSettingDataProvider.translateHostMode takes it ("Unknown" if none).
   */
  static String osTypeName(UnsignedInt16 osType) {
    // types and names are parallel arrays matched by index, so both must stay the same length and
    // order. For example, OS_TYPE_LINUX is at index 4 and gives "Linux".
    UnsignedInt16[] types = { OS_TYPE_MICROSOFT_WINDOWS, OS_TYPE_HPUX,
        OS_TYPE_SOLARIS, OS_TYPE_AIX, OS_TYPE_LINUX, OS_TYPE_OPEN_VMS,
        OS_TYPE_TRU64, OS_TYPE_OTHER };
    String[] names = { "Microsoft Windows", "HPUX", "Solaris", "AIX",
        "Linux", "OpenVMS", "Tru64", "Other" };
    for (int i = 0; i < types.length; i++) {
      // The match uses equals, so equal values found through different objects still match.
      // OS_TYPE_UNKNOWN, any unlisted value and null all fall through to "Unknown".
      if (types[i].equals(osType))
        return names[i];
    }
    return "Unknown";
  }

  public void deleteInstance(CxCondition cond)
      throws InstanceNotFoundException, Exception {
    // Without a DeviceID restriction, the method returns and deletes nothing.
    if (cond.hasRestriction(props.deviceID)) {
      String deviceID = (String) cond.getRestriction(props.deviceID);
      // SystemName is read even though only DeviceID was checked above.
      String systemWWN = EVABridge
          .normalizeSystemWWN((String) cond
              .getRestriction(props.systemName));

      SalService salService = EVAConnection
          .getSalService(
              EVAConnection.SalServiceTypeEnum.NORMAL,
              systemWWN);
      String cimomUserName = CimomContext
          .getContext().getUserName();
      EVABridge evaBridge = new EVABridge(salService,
          cimomUserName);
      ViewProtocolControllerData view = evaBridge
          .getFrontEndView(systemWWN, deviceID);

      // A missing view raises InstanceNotFoundException before anything on the array is changed.
      if (view == null) {
        logger.errorMessage("SAL lookup for viewId=" + deviceID
            + " and systemWWN=" + systemWWN + " failed");
        throw new InstanceNotFoundException(props.cc,
            cond);
      }

      // remove all LUNs presented to the host
      ProtocolControllerForVolumeProvider.PresentationData[] presentations = evaBridge
          .getViewPresentations(systemWWN, deviceID);
      // A null presentation list skips straight to the deletion.
      if (presentations != null) {
        for (int i = 0; i < presentations.length; i++) {
          ProtocolControllerForVolumeProvider.PresentationData presentation = presentations[i];
          logger.debug("Removing LUN "
              + presentation
                  .getVolume()
                  .getElementName()
              + " from EVA host "
              + presentation.getView()
                  .getElementName());
          evaBridge.removeVolumePresentation(systemWWN,
              presentation.getVolume().getDeviceID(),
              deviceID);
        }
      }
      logger.debug("Deleting host " + view.getElementName()
          + " from storage system " + systemWWN);
      // The target is deleted by system WWN and device ID, which are the same keys used for the
      // lookup.
      evaBridge.deletePresentationTarget(systemWWN, deviceID);
    }
  }

  /**
   * Mutable holder for one view's fields. makeInstance, setProperties and deleteInstance read it,
   * and makeInstance logs its toString.
   */
  public static class ViewProtocolControllerData {
    private String deviceID;
    private String elementName;
    private String systemWWN;
    private String operationalState;
    /**
     * This field is shown by toString, but makeInstance does not read it.
     */
    private String operationalStateDetail;
    private String hostMode;
    /**
     * The array is stored and returned by reference; makeInstance publishes it as the WWNs
     * property.
     */
    private String[] initiatorWWNs;

    /**
      * Returns the deviceID
      * 
      * @return Returns a String
      */
    public String getDeviceID() {
      return deviceID;
    }

    /**
      * Sets the deviceID
      * 
      * @param deviceID
      *                The value to set.
      */
    public void setDeviceID(String deviceID) {
      this.deviceID = deviceID;
    }

    /**
      * Returns the elementName
      * 
      * @return Returns a String
      */
    public String getElementName() {
      return elementName;
    }

    /**
      * Sets the elementName
      * 
      * @param elementName
      *                The value to set.
      */
    public void setElementName(String elementName) {
      this.elementName = elementName;
    }

    /**
      * Returns the systemWWN
      * 
      * @return Returns a String
      */
    public String getSystemWWN() {
      return systemWWN;
    }

    /**
      * Sets the systemWWN
      * 
      * @param systemWWN
      *                The value to set.
      */
    public void setSystemWWN(String systemWWN) {
      this.systemWWN = systemWWN;
    }

    /**
      * Returns the operationalState
      * 
      * @return Returns a String
      */
    public String getOperationalState() {
      return operationalState;
    }

    /**
      * Sets the operationalState
      * 
      * @param operationalState
      *                The value to set.
      */
    public void setOperationalState(String operationalState) {
      this.operationalState = operationalState;
    }

    /**
      * Returns the operationalStateDetail
      * 
      * @return Returns a String
      */
    public String getOperationalStateDetail() {
      return operationalStateDetail;
    }

    /**
      * Sets the operationalStateDetail
      * 
      * @param operationalStateDetail
      *                The value to set.
      */
    public void setOperationalStateDetail(
        String operationalStateDetail) {
      this.operationalStateDetail = operationalStateDetail;
    }

    /**
      * Returns the hostMode
      * 
      * @return Returns a String
      */
    public String getHostMode() {
      return hostMode;
    }

    /**
      * Sets the hostMode
      * 
      * @param hostMode
      *                The value to set.
      */
    public void setHostMode(String hostMode) {
      this.hostMode = hostMode;
    }

    /**
      * Returns the initiatorWWNs
      * 
      * @return Returns a String[]
      */
    public String[] getInitiatorWWNs() {
      return initiatorWWNs;
    }

    /**
      * Sets the initiatorWWNs
      * 
      * @param initiatorWWNs
      *                The value to set.
      */
    public void setInitiatorWWNs(String[] initiatorWWNs) {
      this.initiatorWWNs = initiatorWWNs;
    }

    public String toString() {
      String TAB = "    ";
      String retValue = "";

      // super.toString adds the class name and hash code. initiatorWWNs is concatenated as an
      // array, so the output shows its identity rather than its elements.
      retValue = "ViewProtocolControllerData ( " + super.toString()
          + TAB + "deviceID = " + this.deviceID + TAB
          + "elementName = " + this.elementName + TAB
          + "systemWWN = " + this.systemWWN + TAB
          + "operationalState = " + this.operationalState + TAB
          + "operationalStateDetail = " + this.operationalStateDetail
          + TAB + "hostMode = " + this.hostMode + TAB
          + "initiatorWWNs = " + this.initiatorWWNs + TAB + " )";
      return retValue;
    }
  }
}
