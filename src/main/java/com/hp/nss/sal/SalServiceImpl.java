/*
 * Acts as a single shared access layer that loads one device handler, named by class in a
 * configuration bean, and routes storage requests to it. Listing methods turn the handler's
 * management paths into storage system ids and drop duplicates. Lookup methods pick one path per
 * id, preferring a path whose storage system reports an operational state. Device-specific
 * operations pack their arguments into a positional list and pass them, with an operation name, to
 * deviceSpecificAPI. Creating the instance is guarded by a static lock, and reads of the handler's
 * path lists by an instance lock.
 */
package com.hp.nss.sal;

import com.hp.nss.sal.config.ConfigurationBeanI;
import com.hp.nss.sal.config.SalConfigurationBean;
import com.hp.nss.sal.config.SalConfigurationBeanI;
import com.hp.nss.sal.config.SalDeviceHandlerConfigurationBeanI;
import com.hp.nss.sal.device.DeviceHandler;
import com.hp.nss.sal.device.SalManagementPath;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.storage.SystemId;
import com.hp.nss.util.WWN64;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SalServiceImpl
  extends BaseSystemElement
  implements SalService
{

  // ------------------------- Singleton ------------------------------------ 
  
  /**
   * Obtain the singleton Service Access Layer instance.
   * <br>
   * 
   * @param dh configuration of the device handler to load
   * 
   * @return The singleton Service Access Layer.
   */
  public static SalServiceImpl instance ( SalDeviceHandlerConfigurationBeanI dh )
  {
    // The null check and the construction both happen under the lock, so only the first caller
    // builds and initializes the instance; the dh argument of every later call is ignored.
    synchronized ( ourSyncObj )
    {
      if ( ourInstance == null )
      {
        ourInstance = new SalServiceImpl();
        ourInstance.initialize ( dh );
      }
    }
    
    return ourInstance;
  }

  // --------------------------- Constructors -------------------------------
  
  private SalServiceImpl()
  {
    // Passes a fixed system id and name to the base element.
    super ( new SystemId("SalImpl"), "SalService");
    myLogger = SalLoggerFactory.getNewLogger ( SalLogAreaEnum.SAL,
                                               SalLogCategoryEnum.INIT );
  }
  
  /**
   * Every failure is logged and swallowed rather than thrown, so a handler that cannot be loaded
   * leaves myDeviceHandler null and the guarded request methods then fail with "No device handler
   * is loaded."
   */
  private void initialize ( SalDeviceHandlerConfigurationBeanI dhcb )
  {
    // Find and load the configured device handler
    try
    {
      myLogger.log3 ( "SalService loading device handler.");
      // The class is resolved before the disabled check, so a wrong class name is reported through
      // ClassNotFoundException even when the handler is disabled.
      Class devHandler =  Class.forName ( dhcb.getHandlerClass() );
      // A handler is skipped only when it is disabled and alwaysLoad is false; for example,
      // disabled=true with alwaysLoad=true still loads it.
      if ( dhcb.getDisabledFlag() &&
           !dhcb.getAlwaysLoad() )
        myLogger.log3 ( "Device handler: " + devHandler + " is disabled, " +
                        "no attempt will be made to load it");
      else
      {
        myLogger.log3 ( "Loading device handler: " + devHandler );
        // Needs an accessible no-argument constructor; a class that does not implement
        // DeviceHandler fails the cast, and the Throwable branch below logs it.
        myDeviceHandler = (DeviceHandler)devHandler.newInstance();
        myLogger.log3 ( "Initializing device handler: " + devHandler );
        myDeviceHandler.initialize( dhcb );
      }
      
      // Logged on both branches, including when the handler was skipped as disabled.
      myLogger.log3 ( "Finished loaded device handler: " + devHandler );
    }
    catch ( InstantiationException ie )
    {
      myLogger.log1 ( "InstantiationError: " + ie + 
          ", SalService Could not load Handler Class for " + dhcb );
    }
    catch ( ClassNotFoundException ce )
    {
      myLogger.log1 ( "ClassNotFoundException: " + ce + 
          ", SalService Could not load Handler Class for " + dhcb );
    }
    catch ( Throwable t )
    {
      myLogger.log1 ( "Unexpected exception loading device handler for " +
          dhcb + "throwable" + t.toString() );
      myLogger.logIgnoredThrowable ( t );
    }
  }
  
  // ------------------------- public methods for SalService interface ------

  public String probeDevice ( String hostName,
                              int port,
                              boolean requiresSSL,
                              String username,
                              String password )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    
    try
    {
      // The handler reads these arguments by position: host, boxed port, boxed SSL flag, user
      // name, password. Changing the order breaks the handler side.
      ArrayList params = new ArrayList();
      params.add(hostName);
      params.add(new Integer(port));
      params.add(new Boolean( requiresSSL ));
      params.add(username);
      params.add(password);
      // A non-String result fails the cast, and the catch below wraps the failure.
      return (String) myDeviceHandler.deviceSpecificAPI( "probeDevice", params );
    }
    catch ( Exception e )
    {
      // Catches every Exception, including a SalServerException raised by the handler, and
      // rethrows it as the cause of a new SalServerException.
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  }
  
  public List listStorageSystems ( )
  throws SalServerException
  {
    // By default only fully initialized paths are listed.
    return listStorageSystems(true);
  }

  public List listStorageSystems ( boolean fullyInitialized )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    
    try
    {
      ArrayList ssList = new ArrayList(50);
      // The lock covers only the handler query and the id extraction; deduplication then works on
      // the local list outside the lock.
      synchronized ( mySyncObject )
      {
        List pathList = myDeviceHandler.listManagementPaths( fullyInitialized );
      
        Iterator pit = pathList.iterator();
        while ( pit.hasNext() )
        {
          // Several management paths can lead to the same storage system, so the same id can
          // appear more than once here.
          ssList.add ( ((ManagementPathId)pit.next()).getStorageSystemId() );
        }
      }
      // Keeps the first occurrence of each id in its original order and nulls later equal entries,
      // so the outer loop skips them. For example, [A,B,A,C,B] gives [A,B,C]. Null ids returned by
      // paths are dropped as well.
      ArrayList nonDupList = new ArrayList(50);
      for( int i=0; i < ssList.size(); i++)
        if ( ssList.get(i) != null )
        {
          nonDupList.add( ssList.get(i) );
          for(int j=i+1; j < ssList.size(); j++ )
            if ( ssList.get(j) != null )
              if ( ((StorageSystemId)ssList.get(i))
                      .equals((StorageSystemId)ssList.get(j)) )
                ssList.set(j, null);
        }        
       return nonDupList;
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  }

  
  /**
   * Works like listStorageSystems but over the handler's discovered paths, with no
   * fully-initialized filter.
   */
  public List listDiscoveredStorageSystems ( )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    
    try
    {
      ArrayList ssList = new ArrayList(50);
      synchronized ( mySyncObject )
      {
        List pathList = myDeviceHandler.listDiscoveredManagementPaths();
      
        Iterator pit = pathList.iterator();
        while ( pit.hasNext() )
        {
          ssList.add ( ((ManagementPathId)pit.next()).getStorageSystemId() );
        }
      }
      // Uses the same first-occurrence deduplication as listStorageSystems.
      ArrayList nonDupList = new ArrayList(50);
      for( int i=0; i < ssList.size(); i++)
        if ( ssList.get(i) != null )
        {
          nonDupList.add( ssList.get(i) );
          for(int j=i+1; j < ssList.size(); j++ )
            if ( ssList.get(j) != null )
              if ( ((StorageSystemId)ssList.get(i))
                      .equals((StorageSystemId)ssList.get(j)) )
                ssList.set(j, null);
        }        
       return nonDupList;
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  } 
  
  
  public StorageSystem getStorageSystem ( StorageSystemId ssid )
  throws SalServerException
  {
    return getStorageSystem( ssid, true);
  }
  
  public StorageSystem getStorageSystem ( StorageSystemId ssid,
                                          boolean fullyInitialized )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    
    try
    {
      // Searches the regular path list; a null result means no path carries this id.
      StorageSystem best = selectBestManagementPath( ssid, false, fullyInitialized); 
      // This exception is thrown inside the try, so the catch below wraps it as the cause of the
      // general "Unexpected" exception.
      if ( best == null )
        throw new SalServerException("StorageSystem " + ssid + " not located.", 
                                      2310364201027108879L );
        
      return best;
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  } 
  
  public StorageSystem getDiscoveredStorageSystem ( StorageSystemId ssid )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    
    try
    {
      // Searches discovered paths; when discovery is true, the fullyInitialized argument is not
      // used.
      StorageSystem best = selectBestManagementPath( ssid, true, false); 
      if ( best == null )
        throw new SalServerException("StorageSystem " + ssid + " not located.", 
                                      2310364201027108879L );
        
      return best;
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  }

  public String getEvaFastDrProperties ( WWN64 ssWwn,
                                         java.util.List csIds,
                                         String cvHostName,
                                         boolean refresh )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    try
    {
      // Positional arguments for the handler: system WWN, id list, host name, boxed refresh flag.
      ArrayList params = new ArrayList();
      params.add(ssWwn);
      params.add(csIds);
      params.add(cvHostName);
      params.add(new Boolean(refresh));
      return (String) myDeviceHandler.deviceSpecificAPI( "getEvaFastDrProperties", params );
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  } 

  public String fastFailoverEva ( WWN64 ssWwn,
                                  java.util.List csIds,
                                  String cvHostName,
                                  int retries,
                                  boolean refresh )
  throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );
    
    try
    {
      // Same layout as getEvaFastDrProperties, with the boxed retry count inserted before the
      // refresh flag.
      ArrayList params = new ArrayList();
      params.add(ssWwn);
      params.add(csIds);
      params.add(cvHostName);
      params.add( new Integer(retries) );
      params.add( new Boolean(refresh) );
      return (String) myDeviceHandler.deviceSpecificAPI( "fastFailoverEva", params );
    }
    catch ( Exception e )
    {
      throw new SalServerException ( "Unexpected: ",
                                      e,
                                      3463285705633955860L );
    }
  }   

  public List listDeviceHandlerInfo ( )
    throws SalServerException
  {
    // TODO : implementation is needed here
    ArrayList infoList = new ArrayList();
    
    return infoList;
  }
  
  void addDeviceHandler ( DeviceHandler dh )
  {
    // intentionally does nothing
  }
  
  public String getAdditionalInfo ()
    throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );

    // Builds a tagged text report: uptime, version, the loaded handler with its management paths,
    // then performance info.
    StringBuffer sb = new StringBuffer("<SalService>\n");
    
    // Whole seconds since this object was constructed; integer division truncates, so 125,900 ms
    // gives 125.
    long upTime = (System.currentTimeMillis() - myCreationTime) / 1000;
    sb.append("<upTimeS>" + upTime + "</upTimeS>\n");
    
    sb.append("<SalVersion>1.0.0</SalVersion>\n");
    sb.append("<LoadedDeviceHandlers>\n");
    // Holds the instance lock while reading the handler's paths, as the listing and selection
    // methods do.
    synchronized ( mySyncObject )
    {
      DeviceHandler dh = myDeviceHandler;
      {
        sb.append("<DeviceHandler>\n");
        
        // get the info from the device handler
        try
        {
          // If the handler refuses access with a SecurityException, its text goes into the report
          // instead, and the report is still completed.
          sb.append(dh.getDeviceHandlerInfo().getInfo() + "\n");
        }
        catch ( SecurityException se )
        {
          sb.append(se.toString());
        }
        sb.append("<ManagementPaths>\n");
        // false lists all paths, including those not fully initialized.
        List dhPaths = dh.listManagementPaths(false);
        for ( Iterator dhPathIt = dhPaths.iterator(); dhPathIt.hasNext();)
        {
          ManagementPathId mpid = (ManagementPathId)dhPathIt.next();
          sb.append("<ManagementPath>\n");
          sb.append("<StorageSystemType>" + mpid.getStorageSystemId().getType() +
              "</StorageSystemType>\n");
          sb.append("<StorageSystemName>" + mpid.getStorageSystemId().getName() +
          "</StorageSystemName>\n");
          sb.append("<StorageSystemWwn>" + mpid.getStorageSystemId().getWwn() +
          "</StorageSystemWwn>\n");
          sb.append("</ManagementPath>\n");
        }
        sb.append("</ManagementPaths>\n");
          
        sb.append("</DeviceHandler>\n");
      }
    }    
    sb.append("</LoadedDeviceHandlers>\n");   
    
    // Performance figures come from the instance's own SalPerformanceInfo, not from the handler.
    sb.append(mySmpi.getPerformanceInfo());
    
    sb.append("</SalService>");
    
    return sb.toString();
  }


  public SalServiceStateEnum getState()
    throws SalServerException
  {
    if ( myDeviceHandler == null )
      throw new SalServerException ( "No device handler is loaded.",
                                      2310364201027108871L );    

    // Reports INITIALIZING until the handler says storage system discovery is complete, and NORMAL
    // from then on.
    if ( !myDeviceHandler.storageSystemDiscoveryComplete() )
      return SalServiceStateEnum.INITIALIZING;
    
    return SalServiceStateEnum.NORMAL;
  }


  public void refreshLicenseInfo()
    throws SalServerException    
  {
    // Walks every path, fully initialized or not; a failure on one path is printed and the loop
    // moves on to the next.
    Iterator lit = myDeviceHandler.listManagementPaths(false).iterator();
    
    while ( lit.hasNext() )
    {
      ManagementPathId mpid = (ManagementPathId)lit.next();
      SalManagementPath mp = myDeviceHandler.getManagementPath(mpid);
      
      // Paths the handler no longer resolves are skipped.
      if ( mp != null )
      {
        try
        {
          mp.refreshLicenseInfo();
        }
        catch (Exception e )
        {
          e.printStackTrace();
        }
      }    
    }
  }
  
  public void discoveryRefresh()
      throws SalServerException
  {
    // Delegates to the package-level method, which swallows any Throwable from the handler, so
    // handler failures never reach the caller.
    salDiscoveryRefresh();
  }
  
  void salDiscoveryRefresh()
  {
    // refresh discovery
    try
    {
      myDeviceHandler.discoveryRefresh();
    }
    catch ( Throwable t )
    {
      myLogger.logIgnoredThrowable ( t );
    }
  }
  
  // ------------------------- private methods -------------------------------
  
  private StorageSystem selectBestManagementPath ( StorageSystemId ssid )
  {
    // Defaults to regular, fully initialized paths.
    return selectBestManagementPath(ssid, false, true);
  }

  /**
   * Returns the storage system of the first matching path that is operational. If no matching path
   * is operational, it returns the system of the first matching path. For example, with P1 (not
   * operational) and P2 (operational) for the same id, P2 is chosen; if P1 is operational, it is
   * chosen without inspecting later paths.
   */
  private StorageSystem selectBestManagementPath ( StorageSystemId ssid, boolean discovery, boolean fullyInitialized )
  {
    SalManagementPath best = null;
    StorageSystemStateEnum bestState = null;
    
	  // get a reference to the best one 
	  synchronized ( mySyncObject )
	  {
      // for each management path
      Iterator lit = discovery?
          myDeviceHandler.listDiscoveredManagementPaths().iterator()
          :myDeviceHandler.listManagementPaths(fullyInitialized).iterator();
      while ( lit.hasNext() )
      {
        ManagementPathId mpid = (ManagementPathId)lit.next();
        if ( mpid.getStorageSystemId().equals ( ssid ) )
        {
          if ( best == null )
          {
            best = myDeviceHandler.getManagementPath( mpid );
            // get the state of the storage system
            bestState = best.getSalStorageSystem().getState();
            // A non-operational first match is kept as a fallback while the search continues.
            if (  !bestState.isStateOperational() ) // keep as fallback, look for an operational one
              continue;
          }
          else
          {
            SalManagementPath contender 
                = myDeviceHandler.getManagementPath( mpid );
            StorageSystemStateEnum contenderState = null;
            // get the state of the integrated storage system
            contenderState 
                = contender.getSalStorageSystem().getState();
            // Non-operational later matches never replace the fallback.
            if ( !contenderState.isStateOperational() )
              continue;
            best = contender;
            bestState = contenderState;
          }
          // Reached only once an operational path has been found, so the search ends at the first
          // operational match.
          break;
        }
      }
    }
    
    // if there is no storage system matching the storage system id
    if ( best == null )
    {
      // A null id or null WWN is logged as a null path, so the WWN is not dereferenced.
      if ( ssid == null ||
           ssid.getWwn() == null )
        myLogger.log4 ( "SalService found no StorageSystem " +
                        "with path: null" );
      else
        myLogger.log4 ( "SalService found no StorageSystem " +
                        "with path: WWN = " + ssid.getWwn().toString() );
        
      return null;
    }
    
    // return the storage system of the selected path
    return best.getSalStorageSystem();
  }
  
  public void setSalConfigurationBean ( SalConfigurationBeanI cb )
    throws SalServerException
  {

    // Only the first child bean is passed to the handler; a null or empty array leaves the
    // handler's configuration unchanged.
    ConfigurationBeanI[] cbs = (ConfigurationBeanI[])cb.getChildConfigurationBeans(false);
    if ( cbs != null &&
         cbs.length > 0 )
    {
      myDeviceHandler.setConfigurationBean((SalDeviceHandlerConfigurationBeanI)cbs[0]);
    }
  }

  public SalConfigurationBeanI getSalConfigurationBean()
    throws SalServerException
  {
    // Each call builds a new bean that wraps the handler's current configuration bean.
    SalConfigurationBean scb = new SalConfigurationBean();
    
    scb.setNewChildConfigurationBean
    (
      this.myDeviceHandler.getConfigurationBean()
    );
    
    return scb;
  }
  
  public void setAllLoggingLevels(int level) 
  throws SalServerException, SecurityException
  {
    // Delegates to the static SalLogger method, so the result does not depend on this instance.
    SalLogger.setAllLoggingLevels(level);
  }
  
  // ---------------------------- Member variables --------------------------

  private boolean                     myDeviceHandlersLoaded = false;
  private SalLoggerI    myLogger;
    
  /**
   * Static lock that guards the check-and-create step in instance.
   */
  private static Object               ourSyncObj = new Object();
  private static SalServiceImpl ourInstance = null;
  /**
   * Instance lock that serializes reads of the handler's path lists across listing, selection and
   * the info report.
   */
  private Object mySyncObject = new Object();

  /**
   * Stays null when the handler is disabled or fails to load; the guarded methods check it first.
   */
  private DeviceHandler myDeviceHandler = null;

  private SalPerformanceInfo mySmpi =
	  new SalPerformanceInfo();
  
  /**
   * Set when the instance is constructed; getAdditionalInfo measures uptime from here.
   */
  private long myCreationTime =
    System.currentTimeMillis();
}
