/*
 * Runs as a single thread that turns SNMP trap events into HPEVA_AlertIndication CIM instances and
 * delivers them through CxEventService. getIndicationSupplier lazily creates the thread group and
 * then the one shared instance. The constructor builds an SnmpTrapListener and its thread in that
 * group, but only run starts the listener, so start() must be called on the supplier. Each
 * EventInfo taken from the listener is mapped property by property. The storage system WWN found
 * in the second recommended action is resolved to an object path through the WWNvsCOP cache, which
 * initWWNvsCOP refills from the discovery service. The loop ends once the listener thread is no
 * longer alive.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxDatetime;
import com.appiq.cxws.CxEventService;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.CxNamespace;
import com.appiq.cxws.exceptions.NamespaceNotFoundException;
import com.appiq.cxws.exceptions.PropertyNotFoundException;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.AlertIndication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt16;

/**
 * 
 * Create an Indication Supplier to get and distribute the indication to CXPS.
 * 
 */

public class IndicationSupplier extends Thread implements AlertIndication
{
    /**
     * Reported as systemName when ServiceRecommendedAction2 is present but holds no storage system
     * WWN.
     */
    public static final String UNKNOWN="UNKNOWN";

    public static String THREAD_NAME            = "IndicationSupplier";
    public static String THREAD_GROUP_NAME      = "Indication";

    /**
     * Created on the first getIndicationSupplier call and returned by every later call.
     */
    private static IndicationSupplier indicationSupplier;
    /**
     * Holds both the supplier thread and the listener thread; it must exist before the constructor
     * runs, because the constructor passes it to super.
     */
    private static ThreadGroup indicationTG     = null;

    /**
     * Cached by getProviderVersion; stays null while the lookup fails, so each later call retries.
     */
    private String providerVersion;
    /**
     * Maps each storage system's Name property to its object path string. A lookup in
     * getCOPStringFor only hits when Name equals the WWN with its dashes removed.
     */
    private HashMap WWNvsCOP;
    /**
     * True while run sleeps for lack of events; only an interrupt of that sleep sets it back to
     * false.
     */
    private boolean  isIndSupWaiting;

    /**
     * Name for all log configuration and messages
     */
    private static AppIQLogger log = AppIQLogger.getLogger(IndicationSupplier.class.getName());

    /**
     * Resolved once in the constructor; it is null if the root\eva namespace was not found.
     */
    private CxClass indicationCxClass;
    private SnmpTrapListener snmpListener;
    private Thread snmpListenerThread;

    /**
     * indicationTG is still null here, so the Thread constructor puts the listener in the calling
     * thread's group; no supplier is built, since the listener gets no supplier.
     */
    public static void main(String[] args)
    {
        try
        {
            SnmpTrapListener snmpListener = new SnmpTrapListener();
            Thread snmpListenerThread =
                new Thread(indicationTG, snmpListener, SnmpTrapListener.THREAD_NAME);

            snmpListenerThread.start();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The group is created before the instance because the private constructor hands indicationTG
     * to the Thread superclass.
     */
    public static IndicationSupplier getIndicationSupplier() throws Exception
    {
        if (indicationTG == null)
        {
            indicationTG = new ThreadGroup(THREAD_GROUP_NAME);
        }

        if (indicationSupplier == null)
        {
            indicationSupplier = new IndicationSupplier();
        }

        return indicationSupplier;
    }

    /**
     * The provider version may come back null here; getProviderVersion then retries on each
     * indication. The listener thread is only created here, and run starts it.
     */
    private IndicationSupplier() throws Exception
    {
        super(indicationTG, THREAD_NAME);
        resetWaiting();
        this.providerVersion = getProviderVersion();
        this.WWNvsCOP = new HashMap();

        indicationCxClass = getCxClassFor("HPEVA_AlertIndication");
        snmpListener = new SnmpTrapListener(this);
        snmpListenerThread =
            new Thread(indicationTG, snmpListener, SnmpTrapListener.THREAD_NAME);

	  log.debug(SnmpTrapListener.THREAD_NAME + "&" + THREAD_NAME + " is constructed");
    }

    /**
     * A missing root\eva namespace is logged and yields null; any other exception from
     * getExpectedClass goes to the caller.
     */
    public static CxClass getCxClassFor( String CIMClassName )
    {
        CxClass cc = null;

        try 
        {
            CxNamespace evaNS = CxNamespace.getExistingNamespace("root\\eva");
            cc = evaNS.getExpectedClass(CIMClassName);
            return cc;
        }
        catch( NamespaceNotFoundException e )
        {
            log.errorMessage("root\\eva namespace is not found", e);
            return null;
        }
    }

    /**
     * When createAIfromEventInfo returns null, the event is logged and dropped without delivery.
     */
    private void generateIndication(EventInfo eventInfo)
    {
        CxInstance event= createAIfromEventInfo(eventInfo);
        
        log.debug("----> Deliver Event Info :" + event );    
        if( event != null ) 
        {
            CxEventService.deliver( event );
        }

    }

    /**
     * The flag accessors are synchronized so that other threads see the supplier thread's latest
     * value.
     */
    public synchronized void setWaiting()
    {
        isIndSupWaiting= true;
    }
    
    public synchronized void resetWaiting()
    {
        isIndSupWaiting= false;
    }
	  
    public synchronized boolean isWaiting()
    {
        return isIndSupWaiting;
    }

    /**
     * Delivers events one at a time. When getEvent yields null, the thread sleeps for up to an
     * hour, and an interrupt ends the sleep early.
     */
    public void run()
    {
        log.infoMessage(SnmpTrapListener.THREAD_NAME + "is being started");
        snmpListenerThread.start();
        
        EventInfo eventInfo;

        while (true)
        {
            if( (eventInfo= snmpListener.getEvent()) != null )
            {
                try
                {
                    generateIndication(eventInfo);
                }
                catch( Exception e )
                {
                   log.errorMessage(
                           "Exception occured while generating the Alert Indication", e );
                   // continue skips the listener liveness check for this pass, so the check runs
                   // only after a delivery or a sleep.
                   continue;
                }

            }
            else        
            {
                setWaiting();
                //Going to sleep for 1 hr, waiting for indications
                try
                {
                    log.debug(SnmpTrapListener.THREAD_NAME + " Sleeping ...");
                    // 3600000 ms is one hour.
                    IndicationSupplier.sleep(3600000);
                 }
                catch( InterruptedException ie )
                {
                    log.debug(SnmpTrapListener.THREAD_NAME + " Waken up");
                    resetWaiting();
                }
            }

            // The listener runs in its own thread, so once it has died no more events can arrive,
            // and the loop stops.
            if( !(snmpListenerThread.isAlive()) )
            {
                log.infoMessage(
                    "CAUTION: " + SnmpTrapListener.THREAD_NAME + " is not alive !!");
                break;
            }

        }
    }

    /**
     * Parses the trap timestamp string into a CIM datetime string.
     
     * Accepted forms are mm/dd/yy hh:mm:ss followed by a zone, for example "07/15/04 18:48:12 EST",
     
     * and "EEE d MMM yyyy HH:mm:ss z", for example "Tue 20 Jul 2004 13:06:39 EDT".
     
     * Returns null if the string cannot be parsed.
    **/

    private String getDate(String strDate)
    {
        java.util.Date date = null;
        Date newDate = null;

        // This pattern must match the whole string: two digits, slash, two digits, slash, two
        // digits, a space, hh:mm:ss, a space, then anything. The trailing zone text is never read.
        String datefmt1 = "[0-9]{2}+/[0-9]{2}+/[0-9]{2}+ [0-9]{2}+:[0-9]{2}+:[0-9]{2}+ .*";
        String datefmt2 = "EEE d MMM yyyy HH:mm:ss z";

        log.debug("getDate: " + strDate);
        if (strDate.matches(datefmt1))
        {
            // 07/15/04 18:48:12 EST
            int indexOfSlash1 = strDate.indexOf("/");//07/15/04

            String strMonth = "";
            if (indexOfSlash1 > 0)
            {
                strMonth = strDate.substring(0, indexOfSlash1).trim();
            }

            int indexOfSlash2 = strDate.indexOf("/", indexOfSlash1 + 1);//07/15/04

            String strDay = "";
            if (indexOfSlash2 > 0)
            {
                strDay = strDate.substring(indexOfSlash1 + 1, indexOfSlash2).trim();
            }

            // The year is the two characters right after the second slash, for example "04" in
            // "07/15/04".
            String strYear = strDate.substring(indexOfSlash2 + 1, indexOfSlash2 + 3);

            int indexOfSemiColon1 = strDate.indexOf(":");
            // The hour is the two characters before the first colon; minutes and seconds are read
            // around the second colon.
            String strHour = strDate.substring(indexOfSemiColon1 - 2, indexOfSemiColon1).trim();

            int indexOfSemiColon2 = strDate.indexOf(":", indexOfSemiColon1 + 1);
            String strMin = strDate.substring(indexOfSemiColon1 + 1, indexOfSemiColon2).trim();
            String strSec = strDate.substring(indexOfSemiColon2 + 1, indexOfSemiColon2 + 3).trim();

            try
            {
                // Tracing "07/15/04 18:48:12 EST": year "04" + 2000 gives 2004, and month "07" - 1
                // gives 6, because GregorianCalendar counts months from 0. The result is 15 July
                // 2004 18:48:12 in the JVM's default time zone, not EST.
                String strCompleteYear = (new Integer(new Integer(strYear).intValue() + 2000)).toString();
                String strMonth1       = (new Integer(new Integer(strMonth).intValue() - 1)).toString();

                date = (new GregorianCalendar(Integer.parseInt(strCompleteYear), Integer.parseInt(strMonth1), Integer.parseInt(strDay), Integer.parseInt(strHour), Integer.parseInt(strMin), Integer.parseInt(strSec))).getTime();
            }
            catch (Exception e)
            {
                // A number that fails to parse is logged and leaves date null, so the method
                // returns null.
                log.error(e);
            }
        }
        else
        {
            //Tue 20 Jul 2004 13:06:39 EDT
            SimpleDateFormat sdf = new SimpleDateFormat(datefmt2);
            try
            {
                // Uses the default locale, so day and month names such as "Tue" and "Jul" must be
                // in that locale's language. The zone text, for example "EDT", is honoured.
                date = sdf.parse(strDate);
            }
            catch (ParseException e)
            {
                log.error(e);
                date = null;
            }
        }

        if( date != null) 
        {
            long lngTime= date.getTime();
            newDate = new Date(lngTime);
            // The parsed instant is formatted as a CIM datetime string by CxDatetime.valueOf.
            return CxDatetime.valueOf(newDate);
        }
        else
        {
            return null;
        }
    }

    /**
     * Builds an instance for each storage system the discovery bridge reports and records its Name
     * and object path. Entries are added or overwritten but never removed. An exception stops the
     * loop, keeps any entries made so far, and still leads to true, so the result is always true.
     */
    public boolean initWWNvsCOP()
    {
        log.debug("initWWNvsCOP: initailizing");
        try     
        {
            CxClass ccSS   = CxNamespace.getExistingNamespace("root\\eva").getExpectedClass("HPEVA_StorageSystem");
            StorageSystemProvider ssProvider    = StorageSystemProvider.forClass( ccSS );
            // A new bridge on the discovery service is built on each call.
            EVABridge evaBridge  = new EVABridge(EVAConnection.getSalService( EVAConnection.SalServiceTypeEnum.DISCOVERY) );
        
            StorageSystemProvider.StorageSystemData storageSystems[]  = evaBridge.getStorageSystems();  
            log.debug("initWWNvsCOP: Number of Storage Systems : "+ storageSystems.length);
            for (int i = 0; i < storageSystems.length; i++)
            {
                StorageSystemProvider.StorageSystemData ss = storageSystems[i];
                CxInstance ssInst = ssProvider.makeInstance(ss);

                String nameSS= (String) ssInst.get("Name");
                String copSS=ssInst.getObjectPathString();

                log.infoMessage("initWWNvsCOP: ["+ (i+1) +" - "+ nameSS +"] = " + copSS);
                this.WWNvsCOP.put(nameSS,copSS) ;
                  
            }
        } 
        catch(Exception e)
        {
            log.errorMessage("Exception in getting all Storage Systems " + e);
        }
        return true;
    }
	
    /**
     * On a cache miss, the whole storage system list is reloaded once before the second lookup. A
     * WWN that still has no entry returns null, and every later lookup of it repeats the reload.
     */
    public String getCOPStringFor(String sysWWN)
    {
        log.debug("getCOPStringFor: sysWWN: "+ sysWWN);
        String cop= (String)(this.WWNvsCOP.get(sysWWN));
        // This is going to be a quick loop as we have all storage systems in the WWNvsCOP hashmap.<check initWWNvsCOP.
        if( cop != null ) 
        {
            log.infoMessage("getCOPStringFor: COP is alredy existing in the cache WWNvsCOP");
        }
        else
        {
            initWWNvsCOP();
            cop= (String)(this.WWNvsCOP.get(sysWWN));
        }
        log.infoMessage("getCOPStringFor: COP [StorageSystem :" + sysWWN +"] " + cop);
        return cop;
    }

    /**
     * Starts from the class default values and overwrites only the properties derived below. A
     * null event yields null, which generateIndication skips.
     */
    CxInstance createAIfromEventInfo( EventInfo event)
    {
        if( event == null)
        {
            log.errorMessage("createAIfromEventInfo: EventInfo is Null");
            return null;
        }
     
        // Set the values in  instance
        AlertIndicationProperties props = AlertIndicationProperties.getProperties( this.indicationCxClass );
        Object values[] = props.cc.getDefaultValues();
     
        // Fill the values from event arg.    
        String storageSysWWN= UNKNOWN;
        //we need to parse this  ServiceRecommendedAction2 to get the Storage System in which the this indication comes from.

        if (event.ServiceRecommendedAction2 != null)
        {
            // Extracts the WWN from text such as "Storage System World Wide ID:
            // 60-08-05-B0-00-01-4F-DB Storage System ...". After the dashes are removed, the key
            // becomes "600805B000014FDB".
            storageSysWWN = getStorageSystemWWNFromTrap(event.ServiceRecommendedAction2);

            if (storageSysWWN != null)
            {
                // WBES gives the WWN id with - chars as 60-08-05-B0-00-01-44-55;
                // they are removed before looking up the storage system.
                storageSysWWN = storageSysWWN.replaceAll("-","");

                String copSS= getCOPStringFor(storageSysWWN);
                // if I get a COP, be sure I can set it. Don't just go if storageSysWWN
                // is non-null.
                if( copSS != null ) {
                    // AlertingManagedElement and its format are set only when the WWN resolves to
                    // an object path; otherwise both keep the class defaults.
                    props.alertingManagedElement.set(values, copSS);
                    log.debug("createAIfromEventInfo:alertingManagedElement :" + copSS );

                    props.alertingElementFormat.set(
                                values, AlertIndication.ALERTING_ELEMENT_FORMAT_CIM_OBJECT_PATH );
        
                    log.debug("createAIfromEventInfo:alertingElementFormat " + AlertIndication.ALERTING_ELEMENT_FORMAT_CIM_OBJECT_PATH);
                }
            }
            else
            {
                // No WWN label was found, so the format is marked unknown and UNKNOWN becomes the
                // system name.
                storageSysWWN= UNKNOWN;
                props.alertingElementFormat.set(
                            values, AlertIndication.ALERTING_ELEMENT_FORMAT_UNKNOWN );
        
                log.debug("createAIfromEventInfo:alertingElementFormat " + AlertIndication.ALERTING_ELEMENT_FORMAT_UNKNOWN);
            }

            // This runs only when ServiceRecommendedAction2 is present. A WWN with no object path
            // is still reported here in its dash-free form.
            props.systemName.set(values, storageSysWWN);
            log.debug("createAIfromEventInfo:systemName :" + storageSysWWN);
        }

        // For example, OID "x" and incident "7" give eventID "x.7".
        String eventID= event.mSpecificOID + "." + event.ServiceIncidentUniqueID;
        props.eventID.set(values, eventID );
        log.debug("createAIfromEventInfo: eventID :" + eventID );     

        // The current millisecond is appended, so repeated indications for the same event get
        // different identifiers unless they are built within the same millisecond.
        String indicationIdentifier= eventID + "." + System.currentTimeMillis();
        props.indicationIdentifier.set( values, indicationIdentifier);
        log.debug("createAIfromEventInfo: indicationIdentifier :" + indicationIdentifier );     

        if (event.ServiceIncidentTimeofOriginalEvent != null)
        {
            // An unparseable timestamp leaves EventTime at its class default.
            String date = getDate(event.ServiceIncidentTimeofOriginalEvent);
            if( date != null)
            {
                props.eventTime.set( values, date );
                log.debug("createAIfromEventInfo: Event Time :" + date );
            }
            else
            {
                log.debug("createAIfromEventInfo: getDate returns null, "+
                    "because WBES retuns unknow date format" );
            }
        }
        
        //event.ServiceEventSeverity should be a 0, 1, 2, 3, 4 or 5
        UnsignedInt16 perceivedSeverity = getPerceivedSeverity( event.ServiceEventSeverity );         
        // The severity indexes webesSeverity2PerceivedSeverity directly. A value outside 0..5
        // throws ArrayIndexOutOfBoundsException, which run catches and logs, and the event is
        // dropped.
        props.perceivedSeverity.set( values, perceivedSeverity );
        log.debug("createAIfromEventInfo: perceivedSeverity : "+ perceivedSeverity );     
 
         // The actions keep the order 1, 2, 3, null actions are skipped, and the property is left
         // at its default when none is present.
         Vector recommendedActions = new Vector();
         if( event.ServiceRecommendedAction1 != null )
         {
             recommendedActions.add( event.ServiceRecommendedAction1 );
         }

         if( event.ServiceRecommendedAction2 != null )
         {
             recommendedActions.add( event.ServiceRecommendedAction2 );
         }
            
         if( event.ServiceRecommendedAction3 != null )
         {
             recommendedActions.add( event.ServiceRecommendedAction3 );
         }
    
         if( recommendedActions.size() > 0 )
         {   
             props.recommendedActions.set( values, recommendedActions.toArray() );
             log.debug("createAIfromEventInfo: recommendedActions:" + recommendedActions.toString() );
         }

         if( event.ServiceIncidentEvent != null )
         {
             props.description.set(values, event.ServiceIncidentEvent );    
             log.debug("createAIfromEventInfo: description :" + 
                                                event.ServiceIncidentEvent );    
        
             // Any description text gives PROBABLE_CAUSE_OTHER, because getProbableCause ignores
             // its argument.
             UnsignedInt16 probableCause = getProbableCause(event.ServiceIncidentEvent);
             props.probableCause.set( values, probableCause);    
             log.debug("createAIfromEventInfo: probableCause :" + 
                                                               probableCause );    
         }
         else
         {
             props.probableCause.set( values, PROBABLE_CAUSE_UNKNOWN);    
             log.debug("createAIfromEventInfo: probableCause :" + 
                                                  PROBABLE_CAUSE_UNKNOWN );    
         }

        props.systemCreationClassName.set( values, "HPEVA_StorageSystem");
        log.debug("createAIfromEventInfo: systemCreationClassName :HPEVA_StorageSystem" );

        // uEipType has no effect; every indication is a device alert.
        UnsignedInt16 alertType= getAlertType( event.uEipType );
        props.alertType.set(values, alertType );
        log.debug("createAIfromEventInfo: alertType " + alertType);

        // This may be null if the RegisteredProfile lookup fails; each call retries until the
        // lookup succeeds.
        String providerName= getProviderVersion(); 
        props.providerName.set( values, providerName );
        log.debug("createAIfromEventInfo: providerName :"+ providerName );

        // IndicationTime is when the instance was built, whereas EventTime comes from the trap.
        String indicationTime= CxDatetime.now();
        props.indicationTime.set( values, indicationTime );
        log.debug("createAIfromEventInfo: indicationTime :"+ indicationTime );
     
        return new CxInstance(props.cc, values);
    }
    
    /**
     * Returns ALERT_TYPE_DEVICE_ALERT for any eipType.
     */
    private UnsignedInt16 getAlertType(int eipType)
    {
        //todo : return exactly a indicationtype.
        return AlertIndication.ALERT_TYPE_DEVICE_ALERT;
    }
    
    /**
     * Returns PROBABLE_CAUSE_OTHER for any cause.
     */
    private UnsignedInt16 getProbableCause(String cause)
    {
        //todo : return exactly a probableCause.
        return AlertIndication.PROBABLE_CAUSE_OTHER;
    }

    //"Storage System World Wide ID: 60-08-05-B0-00-01-4F-DB Storage System Named- NSSEVA #12" is the sring for serviceRecommendedAction2
    // But we need just StorageSysten WWN 
  
    String getStorageSystemWWNFromTrap(String serviceRecommendedAction2)
    {
        String storageSystemWWN= null;
        log.debug("getStorageSystemWWNFromTrap - serviceRecommendedAction2:"+ serviceRecommendedAction2 );
        
        String srchString= "Storage System World Wide ID: ";
        // Returns null when the label is absent; the caller then reports UNKNOWN.
        int intIndex   =serviceRecommendedAction2.indexOf(srchString);
        
        if (intIndex == -1)
        {
            return null;
        }
        intIndex    =intIndex + srchString.length();

        // Next is there should be a space char
        int indexOfSpaceChar= serviceRecommendedAction2.indexOf(' ', intIndex);
        
        // The WWN runs from just after the label up to the next space. If no space follows, as
        // when the WWN ends the string, the result is null.
        if (  indexOfSpaceChar != -1)
        {
            storageSystemWWN= serviceRecommendedAction2.substring(intIndex, indexOfSpaceChar);
        }
        else
        {
            storageSystemWWN= null; // should be an exception 
        }

        log.infoMessage("getStorageSystemWWNFromTrap - storageSystemWWN:"+ storageSystemWWN );
        // Trims the extracted WWN, or passes null through.
        return storageSystemWWN == null ? null : storageSystemWWN.trim();
    }

    /**
     * Combines HPVersion, a space, and ProviderVersion from the HPEVA_RegisteredProfile instance
     * in the interop namespace. The result is cached only on success, and either caught failure
     * returns null.
     */
    public String getProviderVersion()
    {
        if( this.providerVersion != null )
        {
            return this.providerVersion;
        }
    	log.debug("Getting Provider version" );
        try
        {
            CxClass ccRegPro = CxNamespace.getExistingNamespace("interop").getExpectedClass("HPEVA_RegisteredProfile");
            CxInstance ciRegProf = ccRegPro.getUniqueInstance(CxCondition.ALWAYS);

            this.providerVersion=(String)ciRegProf.get("HPVersion") + " " + (String)ciRegProf.get("ProviderVersion");

        }
        catch( PropertyNotFoundException e )
        {
          log.errorMessage("RegisteredProfiles doesn't have the ProviderVersion", e);
          return null;
        }
        catch( NamespaceNotFoundException e )
        {
            log.errorMessage("interop namespace is not found", e);
            return null;
        }
    	log.infoMessage("Provider Version is :"+ this.providerVersion );
        
        return this.providerVersion;
    }

    // Maps the WBES severity (array index) to the CIM perceived severity.
    private UnsignedInt16[] webesSeverity2PerceivedSeverity = { 
        PERCEIVED_SEVERITY_UNKNOWN, 
        PERCEIVED_SEVERITY_CRITICAL,    // Fatal 
        PERCEIVED_SEVERITY_MAJOR,              
        PERCEIVED_SEVERITY_MINOR,              
        PERCEIVED_SEVERITY_DEGRADED_WARNING,   // Degraded/Warning 
        PERCEIVED_SEVERITY_INFORMATION         // Information 
    };      

    /**
     * The trap severity is the array index: 0 gives UNKNOWN, 1 gives CRITICAL, 2 MAJOR, 3 MINOR, 4
     * DEGRADED_WARNING and 5 INFORMATION.
     */
    private UnsignedInt16 getPerceivedSeverity( int severity )  
    {
        return webesSeverity2PerceivedSeverity[severity];
    }

}
