/*
 * Runs a background thread that polls the storage array for storage systems, storage volumes and
 * host FC ports. Each fresh list is compared with the list kept from the previous poll, and the
 * differences are delivered as CIM creation, deletion and modification indications. A
 * configuration file, loaded into system properties when the class loads, decides whether polling
 * runs, which of the three kinds are compared, and the interval between polls. The first poll of
 * each kind only fills its cache, so events start from the second poll. The constructor resolves
 * the indication classes that the send methods need, so it must run before any indication is sent.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxDatetime;
import com.appiq.cxws.CxEventService;
import com.appiq.cxws.CxInstance;
import com.appiq.log.AppIQLogger;
import com.hp.nss.sal.SalService;
import com.hp.util.ProviderConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The thread is used as a single instance obtained through getLifeCycleIndicationSupplier. All
 * caches and indication classes are static, so every caller of setCache or of the generate methods
 * shares them with the polling thread.
 */
public class LifeCycleIndicationSupplier extends Thread {

  /**
   * These three classes are resolved by the constructor only when the feature is enabled, and the
   * send methods read them. They remain null until an instance has been built with the feature on.
   */
  private static CxClass instCreationClass         = null;
  private static CxClass instDeletionClass         = null;
  private static CxClass instModificationClass     = null;
  /**
   * The constructor fills this map, keyed by CIM class name. The generate methods below look their
   * classes up again through IndicationSupplier rather than reading this map.
   */
  private static Hashtable cimClasses              = null;

  // life cycle configuration file for alerts/indications    
  public final static String LIFECYCLEINDICATION_CFG = "LifeCycleIndication.cfg";

  //  System Property for enabling/Disabling the alerts/indications.
  public static String ENABLE_LifeCycleIndication = "LifeCycleIndication.Enable";
  
  //  System Property for disabling indications which occur due to storage volume changes
  public static String DISABLE_LifeCycleIndicationForStroageVolumes = "LifeCycleIndication.Disable.Vdisk";
  
  //  System Property for disabling indications which occur due to storage system changes
  public static String DISABLE_LifeCycleIndicationForStroageSystems = "LifeCycleIndication.Disable.Array";  
  
  //  System Property for disabling indications which occur due to FC Port changes
  public static String DISABLE_LifeCycleIndicationForFCPorts        = "LifeCycleIndication.Disable.FCport";
  
  //  System Property for defining polling interval of life cycle provider
  public static String POLLING_INTERVAL                             = "LifeCycleIndication.PollingInterval";    
  /**
   * Integer.getInteger falls back to this value when the polling property is absent or is not a
   * valid decimal integer.
   */
  private static int DEFAULT_POLLING_INTERVAL = 10; // in minutes

  static AppIQLogger logger = AppIQLogger.getLogger(LifeCycleIndicationSupplier.class.getName());

  /*
   * Static initializer block -- set all the System properties
   * from the configuration file
   */

  static {
    // This runs once when the class loads, before isEnabled or any other switch is read, so the
    // file's values are already in place for those checks. The path is the config directory, the
    // platform file separator and the file name.
    SetSystemPropertiedFrom(ProviderConstants.CONFIG_DIR +
                            System.getProperty("file.separator") +
                            LIFECYCLEINDICATION_CFG);
  }

  /**
   * Copies every entry of a properties file into the JVM system properties, replacing any existing
   * value under the same key. A null name does nothing. A missing or unreadable file is only
   * logged, so the built-in defaults stay in effect.
   */
  static public void SetSystemPropertiedFrom(String fileName)
  {
    if (fileName != null)
    try {
      InputStream in = new FileInputStream (fileName);
      Properties props = new Properties();
      props.load(in);
      Iterator it = props.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();        
        String key = (String)entry.getKey();
        // Properties.load drops leading blanks from a value but keeps trailing ones, so a line
        // such as "Enable = FALSE " would fail the case-insensitive comparisons below without this
        // trim.
        String value = ((String)entry.getValue()).trim();
        
        logger.debug("SetSystemPropertiedFrom [" + key + "] = ["  + value +"]");
        // Because the properties are set here, a value in the file takes precedence over the same
        // key given on the command line.
        System.setProperty (key, value);;
        
      }
    } catch (IOException ioe) {
      // A FileNotFoundException is an IOException and ends up here too. With no file, the feature
      // is on, all three kinds are polled and the interval is 10 minutes.
      logger.debug("Error reading " + fileName + ": ", ioe);
    }
  }
  
  /**
   * A null cache means no poll has yet completed for that kind. After each comparison, setCache
   * replaces the whole array, so a cache always holds exactly the list from the latest poll.
   */
  private static StorageVolumeProvider.StorageVolumeData[] m_CachedStorageUnits = null;
  private static HostFCPortProvider.HostFCPortData[] m_CachedPorts = null;
  private static StorageSystemProvider.StorageSystemData[] m_CachedSSs = null;
  /**
   * This holds the single instance; getLifeCycleIndicationSupplier creates it the first time it is
   * requested.
   */
  private static LifeCycleIndicationSupplier workerThread = null;

  /**
   * The constructor is private so instances come only from the factory. When the feature is
   * disabled it returns before resolving any class, so the indication classes stay null.
   */
  private LifeCycleIndicationSupplier() {
    
    if ( false == isEnabled() ) {
      logger.errorMessage("Life Cycle Indication is not enalbed");
      return;
    }
            
    instCreationClass  = IndicationSupplier.getCxClassFor("HPEVA_InstCreation");
    instDeletionClass  = IndicationSupplier.getCxClassFor("HPEVA_InstDeletion");
    instModificationClass = IndicationSupplier.getCxClassFor("HPEVA_InstModification");
    cimClasses = new Hashtable();
    cimClasses.put("HPEVA_StorageSystem", IndicationSupplier.getCxClassFor("HPEVA_StorageSystem"));
    cimClasses.put("HPEVA_StorageVolume", IndicationSupplier.getCxClassFor("HPEVA_StorageVolume"));    
    cimClasses.put("HPEVA_HostFCPort", IndicationSupplier.getCxClassFor("HPEVA_HostFCPort"));        
  }

  /**
   * Each setCache overload is static synchronized and so takes the same class lock as the generate
   * methods. A replacement made from another thread therefore cannot land in the middle of a
   * comparison.
   */
  public synchronized static void setCache(StorageVolumeProvider.StorageVolumeData volumes[]) {
    m_CachedStorageUnits = volumes;                
  }
  public synchronized static void setCache(StorageSystemProvider.StorageSystemData ss []) {
    m_CachedSSs = ss;                
  }
  public synchronized static void setCache(HostFCPortProvider.HostFCPortData ports []) {
    m_CachedPorts = ports;                
  }
    
  /**
   * The master switch defaults to on. Any value other than "true" in any letter case turns it off,
   * so even "yes" or "1" disables it.
   */
  public static boolean isEnabled() {
    return (System.getProperty(ENABLE_LifeCycleIndication, "TRUE").equalsIgnoreCase ("TRUE")) ;    
  }    
  
  /**
   * A kind is compared only when the master switch is on and its own disable property is absent or
   * equals "false" ignoring case. Any other value, such as "true", "1" or "no", turns that kind
   * off.
   */
  public static boolean isStorageSyetemLIEnabled() {
    return isEnabled() && System.getProperty(DISABLE_LifeCycleIndicationForStroageSystems, "FALSE").equalsIgnoreCase ("FALSE") ;
  }
  
  public static boolean isStorageVolumeLIEnabled() {
    return isEnabled() && System.getProperty(DISABLE_LifeCycleIndicationForStroageVolumes, "FALSE").equalsIgnoreCase ("FALSE") ;    
  }
  
  public static boolean isFCPortLIEnabled() {
    return isEnabled() && System.getProperty(DISABLE_LifeCycleIndicationForFCPorts, "FALSE").equalsIgnoreCase ("FALSE") ;    
  }
  
  /**
   * The interval is in minutes and is read again on every cycle, so a change to the system
   * property takes effect at the next sleep. For example, a value of 5 gives a sleep of 300000 ms.
   */
  public int getPollingInterval() {
    return Integer.getInteger(POLLING_INTERVAL, DEFAULT_POLLING_INTERVAL  ) ;    
  }
  
  /**
   * Later calls return the same object. A Thread can be started only once, so the returned
   * instance should be started by one caller only.
   */
  public static LifeCycleIndicationSupplier getLifeCycleIndicationSupplier() throws Exception {
    if ( workerThread  == null ) 
      workerThread = new LifeCycleIndicationSupplier();
    return workerThread;
  }
  
  /**
   * The master switch is checked once, at thread start; when it is off the thread simply ends.
   * Otherwise the thread waits for an initial delay and then polls forever.
   */
  public void run() {
    
    if ( false == isEnabled() ) {
      logger.errorMessage("Life Cycle Indication is not enalbed");
      return;
    }

    try {
      logger.debug("Life Cycle Indication Supplier Inital Sleeping for 10 minutes..."); 
      // 600000 ms is 10 minutes. An interrupt cuts this wait short and polling begins at once.
      sleep(600000);                               // Sleep 10 minutes before the first poll
    } catch (InterruptedException ie) {              
      logger.debug("Life Cycle Indication Supplier Intial Waken up");
    }

    logger.debug("Life Cycle Indication Supplier has started to poll for indications");    
    // The loop never exits. Each kind is wrapped in its own try block, so a failure such as a
    // bridge error is logged without skipping the other kinds or stopping the thread. The per-kind
    // switches are rechecked on every pass. A disabled kind keeps its old cache, so changes made
    // while it was off are reported in full on the first poll after it is enabled again.
    while (true)         
    {
      try {       
        logger.debug("Life Cycle Indication Supplier is polling now for SS...");
        if ( isStorageSyetemLIEnabled() )
          generateSSEvents();        
        logger.debug("Life Cycle Indication Supplier's polling completed for SS");
      } catch (Exception e) {
        logger.error(e);
      }            
      
      try {       
        logger.debug("Life Cycle Indication Supplier is polling now for SV...");
        if ( isStorageVolumeLIEnabled() )
          generateStorageUnitEvents();        
        logger.debug("Life Cycle Indication Supplier's polling completed for SV");
      } catch (Exception e) {
        logger.error(e);
      } 
   
      try {       
        logger.debug("Life Cycle Indication Supplier is polling now for Port...");
        if ( isFCPortLIEnabled() )
          generateHostFCPortEvents();        
        logger.debug("Life Cycle Indication Supplier's polling completed for Port");
      } catch (Exception e) {
        logger.error(e);
      } 
      
      try {
        logger.debug("Life Cycle Indication Supplier Sleeping ..."); 
        // The product is computed in int: the default of 10 minutes gives 10*60*1000 = 600000 ms.
        sleep(getPollingInterval()*60*1000);                               // polling interval is in minutes
      } catch (InterruptedException ie) {              
        // An interrupt only starts the next poll early; it does not stop the loop.
        logger.debug("Life Cycle Indication Supplier Waken up");
      }             
    }
  } // run()
  
  /**
   * Decides whether a volume present in both polls has changed. Each optional attribute is
   * compared only when both sides are non-null, so a null on either side counts as unchanged.
   * After the first difference, the later optional checks are skipped. For example, operational
   * states "Normal" and "normal" match ignoring case, while "Normal" and "Failed" make the result
   * true.
   */
  static boolean isModified(StorageVolumeProvider.StorageVolumeData currentlyAvailableVDisk, StorageVolumeProvider.StorageVolumeData cachedVdisk) 
  {    
    boolean notModified = true;
    if ( currentlyAvailableVDisk.getOperationalState() != null && cachedVdisk.getOperationalState() != null     )
      notModified &= currentlyAvailableVDisk.getOperationalState().equalsIgnoreCase ( cachedVdisk.getOperationalState() );
    if ( notModified == true && currentlyAvailableVDisk.getWriteProtect() != null && cachedVdisk.getWriteProtect() != null )
      notModified &= currentlyAvailableVDisk.getWriteProtect().equalsIgnoreCase( cachedVdisk.getWriteProtect().trim() );
    if ( notModified == true && currentlyAvailableVDisk.getReadCachePolicy() != null && cachedVdisk.getReadCachePolicy() != null )
      notModified &= currentlyAvailableVDisk.getReadCachePolicy().equalsIgnoreCase ( cachedVdisk.getReadCachePolicy().trim() );
    if ( notModified == true && currentlyAvailableVDisk.getReadCachePolicy() != null && cachedVdisk.getReadCachePolicy() != null )
      notModified &= currentlyAvailableVDisk.getReadCachePolicy().equalsIgnoreCase ( cachedVdisk.getReadCachePolicy().trim() );
    if ( notModified  == true && currentlyAvailableVDisk.getPreferredPath() != null && cachedVdisk.getPreferredPath() != null )
      notModified &= currentlyAvailableVDisk.getPreferredPath().equalsIgnoreCase ( cachedVdisk.getPreferredPath().trim() );      
    if ( notModified == true && currentlyAvailableVDisk.getOsUnit() != null && cachedVdisk.getOsUnit() != null )
      notModified &= currentlyAvailableVDisk.getOsUnit().equals ( cachedVdisk.getOsUnit() );          
           
    // Requested capacity is always compared, even after an earlier attribute already differed.
    // Both sides are trimmed and compared ignoring case, so "100 " and "100" count as equal.
    notModified &= currentlyAvailableVDisk.getCapacityRequested().trim().equalsIgnoreCase ( cachedVdisk.getCapacityRequested().trim() );    
    return !notModified;
  }
  
  /**
   * A port counts as changed only when its operational state values differ according to equals; no
   * other port attribute is examined.
   */
  static boolean isModified(HostFCPortProvider.HostFCPortData current, HostFCPortProvider.HostFCPortData prev) {
    
    return !current.getOperationalState().equals( prev.getOperationalState() );   
    
  }
  
  /**
   * A storage system counts as changed when either its status or its operational state differs.
   * The second comparison is skipped when the first already shows a change.
   */
  static boolean isModified(StorageSystemProvider.StorageSystemData current, StorageSystemProvider.StorageSystemData prev) {
    
    return !current.getStatus().equals( prev.getStatus() ) ||
           !current.getOperationalState().equals( prev.getOperationalState() ); 
    
  }
  
  /**
   * These isEqual overloads define identity for matching the cached list against the current one.
   * A volume is matched by device ID, a system by system WWN and a port by port WWN, each ignoring
   * case.
   */
  static boolean isEqual(StorageVolumeProvider.StorageVolumeData current, StorageVolumeProvider.StorageVolumeData cached ) {
    return current.getDeviceID().equalsIgnoreCase( cached.getDeviceID());
  }
  
  static boolean isEqual(StorageSystemProvider.StorageSystemData current, StorageSystemProvider.StorageSystemData cached ) {
    return ( current.getSystemWWN().equalsIgnoreCase( cached.getSystemWWN())  );              
  }
  
  static boolean isEqual(HostFCPortProvider.HostFCPortData current, HostFCPortProvider.HostFCPortData cached ) {
    return  current.getPortWWN().equalsIgnoreCase( cached.getPortWWN());
  }
    
  /**
   * Diffs the current volume list against the cache in two passes. A new bridge is made for each
   * poll. Pass one finds, for each cached volume, the first current volume with the same ID: a
   * match that has changed yields a modification, and no match yields a deletion. Pass two yields
   * a creation for each current volume that has no cached match. For example, cache {A, B} and
   * current {B', C}, where B' is a changed B, give a modification for B, a deletion for A and a
   * creation for C, and the cache becomes {B', C}.
   */
  private synchronized static void generateStorageUnitEvents() throws Exception {
    logger.debug("LifeCycleIndicationSupplier:generateStorageUnitEvents() called");
    SalService salService = EVAConnection.getSalService();           
    EVABridge evaBridge = new EVABridge(salService);

    StorageVolumeProvider.StorageVolumeData currentStorageUnits[] = evaBridge.getStorageVolumes();
    logger.debug("LifeCycleIndicationSupplier: Number of StorageUnitss :" +currentStorageUnits.length);
    // On the first poll there is nothing to compare with, so the current list is stored as the
    // baseline and no events are sent.
    if (m_CachedStorageUnits == null) {
      logger.debug("This is an 1st cycle, so no events for StorageUnit");
      setCache(currentStorageUnits);
      return;
    } 

    boolean storageUnitFound = false;
    
    for (int i = 0; i < m_CachedStorageUnits.length; i++) {
      storageUnitFound = false;
      
      if (currentStorageUnits != null) {
        
        for (int j = 0; j < currentStorageUnits.length; j++) {
          if (isEqual(currentStorageUnits[j], m_CachedStorageUnits[i])) {
            storageUnitFound = true;
            if (isModified(currentStorageUnits[j], m_CachedStorageUnits[i])) {
              generateModificationIndication(m_CachedStorageUnits[i], currentStorageUnits[j]);
            }
            // Only the first current entry with a matching ID is used for each cached entry.
            break;
          }
        }
      }
      
      if (!storageUnitFound) {
        
        // This StorageUnit instance was not in the current list of Luns so send a delete indication
        generateDeletionIndication(m_CachedStorageUnits[i]);
        
      }
    }
    
    // New units can only be found in the current list; there may be more than one.
    for (int i = 0; i < currentStorageUnits.length; i++) {
      storageUnitFound = false;
      
      if (m_CachedStorageUnits != null) {
        for (int j = 0; j < m_CachedStorageUnits.length; j++) {
          if (isEqual(m_CachedStorageUnits[j], currentStorageUnits[i])) {
            storageUnitFound = true;
            break;
          }
        }
      }
      
      if (!storageUnitFound) {
        generateCreationIndication(currentStorageUnits[i]);
      }
    }
    
    // Cache the newly gathered luns.
    setCache(currentStorageUnits);    
  }
  
  
  /**
   * Applies the same two-pass diff to host FC ports, matched by port WWN. A port counts as changed
   * only when its operational state differs.
   */
  private synchronized static void generateHostFCPortEvents() throws Exception {
    logger.debug("LifeCycleIndicationSupplier:generateHostFCPortEvents() called");
    SalService salService = EVAConnection.getSalService();           
    EVABridge evaBridge = new EVABridge(salService);

    HostFCPortProvider.HostFCPortData  currentPorts [] = evaBridge.getHostFCPorts();    
    logger.debug("LifeCycleIndicationSupplier: Number of Ports : " + currentPorts.length);        
    if (m_CachedPorts == null) {
      logger.debug("This is an 1st cycle, so no events for HostFCPort");
      setCache(currentPorts);
      return;
    } 

    boolean found = false;
    
    for (int i = 0; i < m_CachedPorts.length; i++) {
      found = false;
      
      if (currentPorts != null) {
        
        for (int j = 0; j < currentPorts.length; j++) {
          if (isEqual(currentPorts[j], m_CachedPorts[i])) {
            found = true;
            if (isModified(currentPorts[j], m_CachedPorts[i])) {
              generateModificationIndication(m_CachedPorts[i], currentPorts[j]);
            }
            break;
          }
        }
      }
      
      if (!found) {
        
        // This port was not in the current list so send a delete indication
        generateDeletionIndication(m_CachedPorts[i]);
        
      }
    }
    
    // New ports can only be found in the current list; there may be more than one.
    for (int i = 0; i < currentPorts.length; i++) {
      found = false;
      
      if (m_CachedPorts != null) {
        for (int j = 0; j < m_CachedPorts.length; j++) {
          if (isEqual(m_CachedPorts[j], currentPorts[i])) {
            found = true;
            break;
          }
        }
      }
      
      if (!found) {
        generateCreationIndication(currentPorts[i]);
      }
    }
    
    // Cache the newly gathered ports.
    setCache(currentPorts);     
  }
  
  /**
   * Applies the same two-pass diff to storage systems, matched by system WWN. A system counts as
   * changed when its status or its operational state differs.
   */
  private synchronized static void generateSSEvents() throws Exception {
    logger.debug("LifeCycleIndicationSupplier:generateSSEvents() called");    
    SalService salService = EVAConnection.getSalService();           
    EVABridge evaBridge = new EVABridge(salService);

    StorageSystemProvider.StorageSystemData  currentSSs [] = evaBridge.getStorageSystems();    
    logger.debug("LifeCycleIndicationSupplier: Number of SS : " + currentSSs.length);
        
    if (m_CachedSSs == null) {
      logger.debug("This is an 1st cycle, so no events for StorageSYstem");
      setCache(currentSSs);
      return;
    } 

    boolean found = false;
    
    for (int i = 0; i < m_CachedSSs.length; i++) {
      found = false;
      
      if (currentSSs != null) {
        
        for (int j = 0; j < currentSSs.length; j++) {
          if (isEqual(currentSSs[j], m_CachedSSs[i])) {
            found = true;
            if (isModified(currentSSs[j], m_CachedSSs[i])) {
              generateModificationIndication(m_CachedSSs[i], currentSSs[j]);
            }
            break;
          }
        }
      }
      
      if (!found) {
        
        // This storage system was not in the current list so send a delete indication
        generateDeletionIndication(m_CachedSSs[i]);
        
      }
    }
    
    // New storage systems can only be found in the current list; there may be more than one.
    for (int i = 0; i < currentSSs.length; i++) {
      found = false;
      
      if (m_CachedSSs != null) {
        for (int j = 0; j < m_CachedSSs.length; j++) {
          if (isEqual(m_CachedSSs[j], currentSSs[i])) {
            found = true;
            break;
          }
        }
      }
      
      if (!found) {
        generateCreationIndication(currentSSs[i]);
      }
    }
    
    // Cache the newly gathered storage systems.
    setCache(currentSSs);
    
  }
  
  /**
   * Converts both snapshots into CIM instances of HPEVA_StorageVolume through the provider for
   * that class. The cached snapshot becomes the previous instance and the fresh one becomes the
   * source instance.
   */
  private synchronized static void generateModificationIndication(StorageVolumeProvider.StorageVolumeData previousStorageUnit, StorageVolumeProvider.StorageVolumeData currentStorageUnit) {
    logger.debug("generateModificationIndication : StorageUnit " + currentStorageUnit.getElementName());
    
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageVolume");
    CxInstance previousCIMInstance = StorageVolumeProvider.forClass(storageSystemClass).makeInstance(previousStorageUnit);
    CxInstance currentCIMInstance  = StorageVolumeProvider.forClass(storageSystemClass).makeInstance(currentStorageUnit);
    sendModificationIndication(previousCIMInstance, currentCIMInstance);
    
  }
  
  /**
   * Builds HPEVA_StorageSystem instances for the old and new snapshots and hands them to
   * sendModificationIndication, the previous one first.
   */
  private synchronized static void generateModificationIndication(StorageSystemProvider.StorageSystemData previousStorageUnit, StorageSystemProvider.StorageSystemData currentStorageUnit) {
    logger.debug("generateModificationIndication : StorageSystem " + currentStorageUnit.getSystemWWN());
    
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageSystem");
    CxInstance previousCIMInstance = StorageSystemProvider.forClass(storageSystemClass).makeInstance(previousStorageUnit);
    CxInstance currentCIMInstance  = StorageSystemProvider.forClass(storageSystemClass).makeInstance(currentStorageUnit);
    sendModificationIndication(previousCIMInstance, currentCIMInstance);
    
  }
  
  /**
   * Builds HPEVA_HostFCPort instances for the old and new snapshots. The log line names the port
   * by the WWN from the cached entry.
   */
  private synchronized static void generateModificationIndication(HostFCPortProvider.HostFCPortData previousStorageUnit, HostFCPortProvider.HostFCPortData currentStorageUnit) {
    logger.debug("generateModificationIndication : Port " + previousStorageUnit.getPortWWN());
    
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_HostFCPort");
    CxInstance previousCIMInstance = HostFCPortProvider.forClass(storageSystemClass).makeInstance(previousStorageUnit);
    CxInstance currentCIMInstance  = HostFCPortProvider.forClass(storageSystemClass).makeInstance(currentStorageUnit);
    sendModificationIndication(previousCIMInstance, currentCIMInstance);
    
  }
  
  /**
   * The deleted system is reported as it looked in the cache, because it is absent from the fresh
   * list.
   */
  private synchronized static void generateDeletionIndication(StorageSystemProvider.StorageSystemData  obsoleteStorageUnit) {
    logger.debug("generateDeletionIndication : StorageSystem " + obsoleteStorageUnit.getSystemWWN());
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageSystem");
    CxInstance previousCIMInstance = StorageSystemProvider.forClass(storageSystemClass).makeInstance(obsoleteStorageUnit);
    sendDeletionIndication(previousCIMInstance);
  }
  
  /**
   * The deleted volume is converted from its cached data into an HPEVA_StorageVolume instance.
   */
  private synchronized static void generateDeletionIndication(StorageVolumeProvider.StorageVolumeData  obsoleteStorageUnit) {
    logger.debug("generateDeletionIndication : StorageUnit " + obsoleteStorageUnit.getElementName());
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageVolume");
    CxInstance previousCIMInstance = StorageVolumeProvider.forClass(storageSystemClass).makeInstance(obsoleteStorageUnit);
    sendDeletionIndication(previousCIMInstance);
  }
  
  /**
   * The deleted port is converted from its cached data into an HPEVA_HostFCPort instance.
   */
  private synchronized static void generateDeletionIndication(HostFCPortProvider.HostFCPortData obsoleteStorageUnit) {
    logger.debug("generateDeletionIndication : Port " + obsoleteStorageUnit.getPortWWN());
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_HostFCPort");
    CxInstance previousCIMInstance = HostFCPortProvider.forClass(storageSystemClass).makeInstance(obsoleteStorageUnit);
    sendDeletionIndication(previousCIMInstance);
  }
    
  /**
   * A new port is converted from the fresh poll data and then delivered as a creation indication.
   */
  private synchronized static void generateCreationIndication(HostFCPortProvider.HostFCPortData newStorageUnit) {
    logger.debug("generateCreationIndication : Port " + newStorageUnit.getPortWWN()); 
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_HostFCPort");
    CxInstance newCIMInstance = HostFCPortProvider.forClass(storageSystemClass).makeInstance(newStorageUnit);        
    sendCreationIndication(newCIMInstance);  
  }
   
  /**
   * A new storage system is converted from the fresh poll data into an HPEVA_StorageSystem
   * instance.
   */
  private synchronized static void generateCreationIndication(StorageSystemProvider.StorageSystemData newStorageUnit) {
    logger.debug("generateCreationIndication : StorageSystem " + newStorageUnit.getSystemWWN());        
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageSystem");
    CxInstance newCIMInstance = StorageSystemProvider.forClass(storageSystemClass).makeInstance(newStorageUnit);        
    sendCreationIndication(newCIMInstance);               
  }
  
  /**
   * A new volume is converted from the fresh poll data into an HPEVA_StorageVolume instance.
   */
  private synchronized static void generateCreationIndication(StorageVolumeProvider.StorageVolumeData newStorageUnit) {
    logger.debug("generateCreationIndication : StorageUnit " + newStorageUnit.getElementName());        
    CxClass storageSystemClass      = IndicationSupplier.getCxClassFor("HPEVA_StorageVolume");
    CxInstance newCIMInstance = StorageVolumeProvider.forClass(storageSystemClass).makeInstance(newStorageUnit);        
    sendCreationIndication(newCIMInstance);       
  }
 
  /**
   * Starts from the modification class's default property values, then sets the current time, the
   * new instance as the source and the old instance as the previous one. The result is wrapped as
   * an instance and handed to CxEventService for delivery. This depends on instModificationClass
   * having been resolved by the constructor.
   */
  private synchronized static void sendModificationIndication(CxInstance previousCIMInstance, CxInstance currentCIMInstance) {

    InstModificationProperties props = InstModificationProperties.getProperties(instModificationClass);
    Object[] values = props.cc.getDefaultValues();
    props.indicationTime.set(values, CxDatetime.now());
    props.sourceInstance.set(values, currentCIMInstance);
    props.previousInstance.set(values, previousCIMInstance);
    CxInstance ci = new CxInstance(props.cc, values);
    logger.debug ( "sendModificationIndication: sourceInstance" + currentCIMInstance + " previousInstance:"  +previousCIMInstance);
    logger.debug("InstModification : " + ci);
    CxEventService.deliver(ci);

  }

  /**
   * The source instance is the removed element as last cached. Its object path string is also
   * recorded so that subscribers can identify the instance that no longer exists.
   */
  private synchronized static void sendDeletionIndication(CxInstance previousCIMInstance) {

    InstDeletionProperties props = InstDeletionProperties.getProperties(instDeletionClass);
    Object[] values = props.cc.getDefaultValues();
    props.indicationTime.set(values, CxDatetime.now());
    props.sourceInstance.set(values, previousCIMInstance);
    props.sourceInstanceModelPath.set(values, previousCIMInstance.getObjectPathString());
    CxInstance ci = new CxInstance(props.cc, values);
    logger.debug ( "sendDeletionIndication: sourceInstance" + previousCIMInstance );
    logger.debug("InstDeletion: " + ci);
    CxEventService.deliver(ci);

  }

  /**
   * Fills time, source instance and object path in the same way as a deletion, but uses the
   * creation indication class and the newly found element.
   */
  private synchronized static void sendCreationIndication(CxInstance newCIMInstance) {

    InstCreationProperties props = InstCreationProperties.getProperties(instCreationClass);
    Object[] values = props.cc.getDefaultValues();
    props.indicationTime.set(values, CxDatetime.now());
    props.sourceInstance.set(values, newCIMInstance);
    props.sourceInstanceModelPath.set(values, newCIMInstance.getObjectPathString());
    CxInstance ci = new CxInstance(props.cc, values);
    logger.debug( "sendCreationIndication: sourceInstance" + newCIMInstance );
    logger.debug("InstCreation: " + ci);
    CxEventService.deliver(ci);

  }
  
  /**
   * Obtains the single supplier and starts its thread. Because run loops forever, the JVM keeps
   * running after main returns. Any failure while creating the supplier is printed to standard
   * error.
   */
  public static void main(String[] args) {
    try {
      LifeCycleIndicationSupplier lcis = getLifeCycleIndicationSupplier();
      lcis.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
