/*
 * Loads a native library once per class load and, on a listener thread, repeatedly blocks in the
 * native GetSNMPTrap call. It queues each filled EventInfo on a synchronized list and interrupts
 * the IndicationSupplier when that supplier reports it is waiting. Consumers drain the queue
 * oldest-first through getEvent, which returns null when the queue is empty. Constructors refuse
 * to build a listener when the static load reported failure.
 */
package com.hp.providers.eva;

import com.appiq.log.AppIQLogger;
import com.hp.util.ProviderConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SnmpTrapListener implements Runnable
{
  // Native methods provided by the indication library
  private native void GetSNMPTrap ( com.hp.providers.eva.EventInfo ev );
  private static native boolean init (String installedPath);
  /**
   * Result of the static load; also true when provider.indications.disable is set, in which case
   * no library is loaded.
   */
  private static boolean          isDllLoaded = false;
  private List  traplist = null;
  private IndicationSupplier indicationSupplier;
  private static AppIQLogger log  = AppIQLogger.getLogger ( SnmpTrapListener.class.getName() );

  public static String INDICATION_LIBRARY = "Indication.dll";
  public static String THREAD_NAME        = "SnmpTrapListener";

  static
  {
    isDllLoaded = loadIndicationDll() ;
  }

  public SnmpTrapListener(IndicationSupplier is) throws Exception
  {
    this();
    indicationSupplier = is;
  }

  public SnmpTrapListener() throws Exception
  {
    if(!isDllLoaded)
    {
      throw new Exception( INDICATION_LIBRARY + " failed to load" );
    }

    // Synchronized because run adds on the listener thread while getEvent removes on caller
    // threads.
    traplist = Collections.synchronizedList( new ArrayList() );
  }

  private static boolean loadIndicationDll()
  {
    if ( Boolean.getBoolean( "provider.indications.disable" ) )
    {
      log.infoMessage("Indication handler has been disabled");
      return true;
    }

    try
    {
        String dllPath = ProviderConstants.LIBNATIVE_DIR + System.getProperty("file.separator") + INDICATION_LIBRARY;
        log.debug( INDICATION_LIBRARY + " path :" + dllPath);
        System.load( dllPath );
    }
    catch(UnsatisfiedLinkError ule)
    {
      log.errorMessage(INDICATION_LIBRARY + " is failed to load",ule);
      return false;
    }
    log.infoMessage(INDICATION_LIBRARY + " is loaded");

    // Make installed folder full path
    String path = ProviderConstants.INSTALLEDPATH; // First use as is
    try
    {
        path = new File(ProviderConstants.INSTALLEDPATH).getCanonicalPath();
    }
    catch( IOException e )
    {
        // Canonicalization failed, so init receives an empty path instead of the raw configured
        // one.
        path = "";
    }


    if( init(path) )
     log.infoMessage(INDICATION_LIBRARY + " initialized properly");
    else
     log.infoMessage(INDICATION_LIBRARY + " Not initialized properly");

    // A failed init is only logged; the library load alone decides the result.
    return true;
  }

  public void run()
  {
    log.infoMessage( THREAD_NAME + " is started");
    while(true)
    {
        // A new object per trap keeps already queued events from being overwritten by the next
        // native call.
        EventInfo ev = new EventInfo(); //clear the earlier values
        log.debug("LISTEN FOR SNMP TRAP ...");
        GetSNMPTrap( ev );
        log.debug("SNMP TRAP IS CAME and EVENTINFO IS:"+ev);
        synchronized(traplist)
        {
          traplist.add(ev);
        }
        if(indicationSupplier != null && indicationSupplier.isWaiting())
        {
           indicationSupplier.interrupt();
        }       
     }
  }

  public EventInfo getEvent()
  {
    EventInfo snmptrap = null;
    if(traplist.size() > 0)
    {
     synchronized(traplist)
     {
      // Removing index 0 hands out traps in arrival order.
      snmptrap = (EventInfo )traplist.remove(0);
     }
     log.debug("SNMP TRAP to be processed in to Alert indication" + snmptrap);
    }
    
    return snmptrap;
  }
  
  /**
   * Print all the pending events in the trap list
   *
   */
  void printPendingEvents()
  {
    log.debug("Pending snmp traps ");
    for(int i = 0; i < traplist.size(); ++i)
    {
      log.debug(((EventInfo)traplist.get(i)).toString());
    }
  }
}
