/*
 * Stand-in for HP Command View EVA (the "Borg" device handler of SAL) and the EVA arrays it
 * manages, which cannot be had here: simulated arrays read from a data file.
 * The device handler SAL loads (BorgDeviceHandlerConfigurationBean's HANDLER_CLASS): it plays
 * the configured Command View appliance, which answers on the local host only, and serves the
 * arrays of the data file named by the appliance's general property SimulatedArraysFile
 * (relative to -DXenaProvider.InstalledPath). The file is read once; changes stay in memory.
 */
package com.hp.nss.sal.device.borg;

import com.hp.nss.sal.ManagementPathId;
import com.hp.nss.sal.SalLogAreaEnum;
import com.hp.nss.sal.SalLogCategoryEnum;
import com.hp.nss.sal.SalLoggerFactory;
import com.hp.nss.sal.SalLoggerI;
import com.hp.nss.sal.config.ConfigurationBeanI;
import com.hp.nss.sal.config.CvEvaBorgConfigurationBean;
import com.hp.nss.sal.config.SalDeviceHandlerConfigurationBeanI;
import com.hp.nss.sal.config.StorageSystemConfigurationBean;
import com.hp.nss.sal.device.DeviceHandler;
import com.hp.nss.sal.device.DeviceHandlerInfo;
import com.hp.nss.sal.device.SalManagementPath;
import com.hp.nss.sal.exception.SalServerException;
import com.hp.nss.storage.StorageSystem;
import com.hp.nss.storage.StorageSystemId;
import com.hp.nss.storage.StorageSystemStateEnum;
import com.hp.nss.util.WWN64;
import com.hp.util.ProviderConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class BorgDeviceHandler
  implements DeviceHandler
{
  public BorgDeviceHandler ()
  {
  }

  /** Connects to the configured appliance (the first child of config) and reads the arrays it manages. */
  public void initialize ( SalDeviceHandlerConfigurationBeanI config )
    throws Exception
  {
    myConfig = config;
    ConfigurationBeanI[] appliances = config.getChildConfigurationBeans ( false );
    if ( appliances.length == 0 || !(appliances[0] instanceof CvEvaBorgConfigurationBean) )
      throw new IllegalArgumentException ( "No Command View appliance is configured" );
    myAppliance = (CvEvaBorgConfigurationBean)appliances[0];
    synchronized ( BorgObject.LOCK )
    {
      try
      {
        if ( myAppliance.getDisabledFlag() )
          myLogger.log1 ( "Command View appliance " + getApplianceHost() + " is disabled: no arrays are managed" );
        else if ( !isLocal ( getApplianceHost() ) )
          myLogger.log1 ( "Cannot connect to Command View at " + getApplianceHost() +
                          ": the simulated Command View answers on localhost only" );
        else
          readArrays();
      }
      catch ( Exception e )
      {
        mySystems.clear();
        throw e;
      }
      finally
      {
        myDiscoveryComplete = true;
      }
    }
  }

  private void readArrays ()
    throws Exception
  {
    String name = (String)myAppliance.getGenProps().get ( "SimulatedArraysFile" );
    if ( name == null )
      throw new IllegalArgumentException ( "The appliance has no SimulatedArraysFile general property" );
    myDataFile = new File ( name );
    if ( !myDataFile.isAbsolute() )
      myDataFile = new File ( ProviderConstants.INSTALLEDPATH, name );
    myLogger.log3 ( "Reading the simulated arrays from " + myDataFile );
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse ( myDataFile ).getDocumentElement();
    List arrays = BorgStorageSystem.children ( root, "array" );
    for ( int i = 0; i < arrays.size(); i++ )
      mySystems.add ( new BorgStorageSystem ( this, (Element)arrays.get ( i ) ) );
    for ( int i = 0; i < arrays.size(); i++ )
      ((BorgStorageSystem)mySystems.get ( i )).readDrGroups ( (Element)arrays.get ( i ) );
    myAppliance.setProtocolName ( root.getAttribute ( "protocol" ) );
    for ( int i = 0; i < mySystems.size(); i++ )
    {
      BorgStorageSystem ss = (BorgStorageSystem)mySystems.get ( i );
      StorageSystemConfigurationBean ssb = new StorageSystemConfigurationBean();
      ssb.setName ( ss.getName() );
      ssb.setAlias ( ss.getName() );
      ssb.setWwn ( ss.getStorageSystemId().getId() );
      ssb.setState ( ss.getState().toString() );
      ssb.setManagedFlag ( ss.getState() == StorageSystemStateEnum.NORMAL );
      myAppliance.setNewChildConfigurationBean ( ssb );
    }
    myLogger.log3 ( "Command View at " + getApplianceHost() + " manages " + mySystems.size() + " arrays" );
  }

  private static boolean isLocal ( String host )
  {
    return host.equalsIgnoreCase ( "localhost" ) || host.equals ( "127.0.0.1" ) || host.equals ( "::1" );
  }

  String getApplianceHost ()
  {
    return myAppliance.getHostName();
  }

  int getAppliancePort ()
  {
    return myAppliance.getPortNumber();
  }

  // ------------------------- management paths and discovery ---------------

  public List listManagementPaths ( boolean fullyInitialized )
  {
    List l = new ArrayList();
    for ( int i = 0; i < mySystems.size(); i++ )
    {
      BorgStorageSystem ss = (BorgStorageSystem)mySystems.get ( i );
      if ( ss.getState() == StorageSystemStateEnum.NORMAL )
        l.add ( new ManagementPathId ( ss.getStorageSystemId(), getApplianceHost() ) );
    }
    return l;
  }

  public List listDiscoveredManagementPaths ()
  {
    List l = new ArrayList();
    for ( int i = 0; i < mySystems.size(); i++ )
      l.add ( new ManagementPathId ( ((BorgStorageSystem)mySystems.get ( i )).getStorageSystemId(),
                                     getApplianceHost() ) );
    return l;
  }

  public SalManagementPath getManagementPath ( ManagementPathId id )
  {
    for ( int i = 0; id != null && i < mySystems.size(); i++ )
    {
      final BorgStorageSystem ss = (BorgStorageSystem)mySystems.get ( i );
      if ( id.equals ( new ManagementPathId ( ss.getStorageSystemId(), getApplianceHost() ) ) )
        return new SalManagementPath()
        {
          public StorageSystem getSalStorageSystem ()
          {
            return ss;
          }

          /** The licences are the array's, as the data file gives them: nothing to re-read. */
          public void refreshLicenseInfo ()
          {
          }
        };
    }
    return null;
  }

  public boolean storageSystemDiscoveryComplete ()
  {
    return myDiscoveryComplete;
  }

  /** The appliance manages a fixed set of arrays: discovery finds the same ones, state kept. */
  public void discoveryRefresh ()
  {
  }

  public DeviceHandlerInfo getDeviceHandlerInfo ()
  {
    final StringBuffer sb = new StringBuffer ( "<DeviceHandlerInfo>" );
    BorgObject.el ( sb, "Name", getClass().getName() );
    BorgObject.el ( sb, "Description", "Command View EVA stand-in (simulated arrays)" );
    BorgObject.el ( sb, "Appliance", myAppliance == null ? "" : getApplianceHost() );
    BorgObject.el ( sb, "Protocol", myAppliance == null ? "" : myAppliance.getProtocolName() );
    BorgObject.el ( sb, "DataFile", myDataFile == null ? "" : myDataFile.getPath() );
    BorgObject.el ( sb, "StorageSystems", mySystems.size() );
    sb.append ( "</DeviceHandlerInfo>" );
    return new DeviceHandlerInfo()
    {
      public String getInfo ()
      {
        return sb.toString();
      }
    };
  }

  public SalDeviceHandlerConfigurationBeanI getConfigurationBean ()
  {
    return myConfig;
  }

  public void setConfigurationBean ( SalDeviceHandlerConfigurationBeanI config )
  {
    myConfig = config;
  }

  // ------------------------- device specific operations -------------------

  /**
   * probeDevice (host, port, ssl, user, password): describes the Command View found there;
   * getEvaFastDrProperties (array WWN, DR group hex UIDs, host, refresh): the groups' DR state;
   * fastFailoverEva (array WWN, DR group hex UIDs, host, retries, refresh): fails them over.
   */
  public Object deviceSpecificAPI ( String name, ArrayList params )
    throws Exception
  {
    if ( "probeDevice".equals ( name ) )
      return probe ( (String)params.get ( 0 ), ((Integer)params.get ( 1 )).intValue(),
                     (String)params.get ( 3 ), (String)params.get ( 4 ) );
    if ( !"getEvaFastDrProperties".equals ( name ) && !"fastFailoverEva".equals ( name ) )
      throw new IllegalArgumentException ( "No device specific operation " + name );
    synchronized ( BorgObject.LOCK )
    {
      BorgStorageSystem ss = findSystem ( (WWN64)params.get ( 0 ) );
      if ( ss == null )
        throw new SalServerException ( "No array " + params.get ( 0 ), BorgObject.NO_SUCH_ELEMENT );
      List hexUids = (List)params.get ( 1 );
      boolean failover = "fastFailoverEva".equals ( name );
      StringBuffer sb = new StringBuffer ( failover ? "<fastfailoverresponse>" : "<fastdrproperties>" );
      for ( int i = 0; i < hexUids.size(); i++ )
      {
        BorgConsistencySet cs = ss.drGroupByHexUid ( (String)hexUids.get ( i ) );
        if ( !failover )
        {
          if ( cs == null )
            throw new SalServerException ( "No DR group " + hexUids.get ( i ) + " on " + ss.getName(),
                                           BorgObject.NO_DR_GROUP );
          sb.append ( "<drgroup>" );
          BorgObject.el ( sb, "objecthexuid", cs.myHexUid );
          cs.appendDrState ( sb );
          sb.append ( "</drgroup>" );
          continue;
        }
        long status = BorgObject.NO_DR_GROUP;
        String result = "no such DR group";
        try
        {
          if ( cs != null )
          {
            cs.failover();
            status = 0;
            result = "0";
          }
        }
        catch ( SalServerException e )
        {
          status = e.getErrorCode();
          result = e.getMessage();
        }
        sb.append ( "<fastfailoverresponselement>" );
        BorgObject.el ( sb, "objecthexuid", hexUids.get ( i ) );
        BorgObject.el ( sb, "failoverinternalstatus", status );
        BorgObject.el ( sb, "failoverstatus", result );
        sb.append ( "</fastfailoverresponselement>" );
      }
      return sb.append ( failover ? "</fastfailoverresponse>" : "</fastdrproperties>" ).toString();
    }
  }

  /** Whether the configured Command View answers at host:port for user (when it has one configured). */
  private String probe ( String host, int port, String user, String password )
    throws SalServerException
  {
    if ( myAppliance == null || !isLocal ( host ) || !isLocal ( getApplianceHost() ) || port != getAppliancePort() )
      throw new SalServerException ( "No Command View answers at " + host + ":" + port, BorgObject.CV_CONNECTION_FAILED );
    String u = myAppliance.getApplianceUserName(), p = myAppliance.getAppliancePassword();
    if ( u != null && u.length() > 0 && (!u.equals ( user ) || !p.equals ( password )) )
      throw new SalServerException ( "Command View at " + host + ":" + port + " refused the login of " + user,
                                     BorgObject.CV_CONNECTION_FAILED );
    StringBuffer sb = new StringBuffer ( "<probeDevice>" );
    BorgObject.el ( sb, "hostname", host );
    BorgObject.el ( sb, "port", port );
    BorgObject.el ( sb, "devicetype", "Command View EVA" );
    BorgObject.el ( sb, "protocol", myAppliance.getProtocolName() );
    BorgObject.el ( sb, "storagesystems", mySystems.size() );
    return sb.append ( "</probeDevice>" ).toString();
  }

  // ------------------------- lookups --------------------------------------

  BorgStorageSystem findSystem ( String name )
  {
    for ( int i = 0; i < mySystems.size(); i++ )
      if ( ((BorgStorageSystem)mySystems.get ( i )).getName().equals ( name ) )
        return (BorgStorageSystem)mySystems.get ( i );
    return null;
  }

  BorgStorageSystem findSystem ( StorageSystemId id )
  {
    for ( int i = 0; i < mySystems.size(); i++ )
      if ( ((BorgStorageSystem)mySystems.get ( i )).getStorageSystemId().equals ( id ) )
        return (BorgStorageSystem)mySystems.get ( i );
    return null;
  }

  BorgStorageSystem findSystem ( WWN64 wwn )
  {
    for ( int i = 0; i < mySystems.size(); i++ )
      if ( ((BorgStorageSystem)mySystems.get ( i )).getWwn().equals ( wwn ) )
        return (BorgStorageSystem)mySystems.get ( i );
    return null;
  }

  private final SalLoggerI myLogger = SalLoggerFactory.getNewLogger ( SalLogAreaEnum.SAL, SalLogCategoryEnum.INIT );
  private SalDeviceHandlerConfigurationBeanI myConfig;
  private CvEvaBorgConfigurationBean myAppliance;
  private File myDataFile;
  private final List mySystems = new ArrayList();
  private volatile boolean myDiscoveryComplete;
}
