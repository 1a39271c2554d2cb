/*
 * Builds CIM instances describing host-mode client settings of storage arrays, reached through the
 * SAL service. An enumeration restricted by instance ID parses that ID back into a system WWN and
 * client type and builds one instance. An unrestricted enumeration builds nine instances for each
 * array WWN, one per client type. A static two-way table converts between array OS mode names and
 * client type names.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.hp.cim.eva.StorageClientSettingData;
import com.hp.nss.sal.SalService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.UnsignedInt16;

public class StorageClientSettingDataProvider implements Provider, StorageClientSettingData
{
    /**
     * Holds both directions in one map, so a lookup works with either an OS mode key or a client
     * type name key.
     */
    private static Map<String, String> osModeMap = new HashMap<String, String>();
    private StorageClientSettingDataProperties props;

    public StorageClientSettingDataProvider(CxClass cc) {
        props = StorageClientSettingDataProperties.getProperties(cc);
    }

    public static StorageClientSettingDataProvider forClass(CxClass cc) {
        return (StorageClientSettingDataProvider) cc.getProvider();
    }

    public void enumerateDirectInstances(CxCondition cond,
                                         InstanceReceiver receiver)
        throws Exception {

        if (cond.hasRestriction(props.instanceID))
        {
            // The ID must contain at least two dots; with fewer, the substring bounds cross and
            // substring throws.
            String instanceID = (String) cond.getRestriction(props.instanceID);
            // instanceID is of HPEVA_StorageClientSettingData.SystemWWN.ClientType format
            //parse out the system WWN and the client type
            String systemWWN = instanceID.substring( instanceID.indexOf(".") +1, instanceID.lastIndexOf("."));
            // For example, "HPEVA_StorageClientSettingData.ABC.3" yields WWN "ABC" and client type
            // "3". Because the WWN runs from the first dot to the last, dots inside it survive.
            String clientType = instanceID.substring ( instanceID.lastIndexOf(".") +1, instanceID.length());

            receiver.test( makeInstance(systemWWN, new UnsignedInt16(clientType),null ));
        }
        else
        {
            SalService salService = EVAConnection.getSalService();
            // When no SAL service is available, the enumeration produces no instances and does not
            // fail.
            if (salService != null)
            {
            	EVABridge evaBridge = new EVABridge(salService);
            	Collection systemWWNs = evaBridge.getSystemWWNs();
            	Iterator iterator = systemWWNs.iterator(); 

              	String systemWWN;
                while(iterator.hasNext())
                {
                    systemWWN = (String) iterator.next();
                    // The normalized WWN, not the raw one, is what goes into every instance ID
                    // built below.
                    systemWWN = EVABridge.normalizeSystemWWN(systemWWN);

                    CxInstance [] instances = makeInstances( systemWWN);

                    for (int i=0; i<instances.length; i++ )
                    {
                    	CxInstance instance = instances[i];
                    	receiver.test( instance );
                    }
                }
            }
    		
        }
    }

    static {
    	// Two-way mapping between array OS mode names and client type names
        osModeMap.put("mswindows", "Microsoft Windows");
        osModeMap.put("Microsoft Windows", "mswindows");

        osModeMap.put("sunsolaris", "Solaris");
        osModeMap.put("Solaris", "sunsolaris");

        osModeMap.put("hpux", "HPUX");
        osModeMap.put("HPUX", "hpux");

        osModeMap.put("linux", "Linux");
        osModeMap.put("Linux", "linux");

        osModeMap.put("true64", "Tru64");
        osModeMap.put("Tru64", "true64");

        osModeMap.put("ibmaix", "AIX");
        osModeMap.put("AIX", "ibmaix");

        osModeMap.put("vms", "OpenVMS");
        osModeMap.put("OpenVMS", "vms");

        osModeMap.put("custom", "Other");
        osModeMap.put("Other", "custom");

        osModeMap.put("unknown", "Unknown");
        osModeMap.put("Unknown", "unknown");
    }

    /**
     * Maps in either direction: "linux" gives "Linux" and "Linux" gives "linux". Any unmapped
     * value, whichever direction was meant, gives the lowercase "unknown".
     */
    public static String translateHostMode( String osMode)
    {
        if ( osModeMap.containsKey( osMode ))
        {
            return osModeMap.get( osMode );
        }
        else
            return "unknown";
    }

    protected CxInstance [] makeInstances(String systemWWN) {

        CxInstance [] instances = null;

        // Nine client types per WWN, so the result array always has nine entries in this order.
        UnsignedInt16 [] clientTypes = {CLIENT_TYPES_UNKNOWN, CLIENT_TYPES_OTHER,
                                       CLIENT_TYPES_SOLARIS,CLIENT_TYPES_HPUX,
                                       CLIENT_TYPES_OPEN_VMS,CLIENT_TYPES_TRU64,
                                       CLIENT_TYPES_AIX,CLIENT_TYPES_LINUX,
                                       CLIENT_TYPES_MICROSOFT_WINDOWS};
        instances = new CxInstance[clientTypes.length];
        for ( int i=0; i<clientTypes.length; i++)
        {
            UnsignedInt16 clientType = clientTypes[i];
            instances[i] = makeInstance( systemWWN,clientType, null);

        }

	return instances;
    }

    protected CxInstance makeInstance(String systemWWN, UnsignedInt16 clientType, String clientTypeDesc)
    {
        // Starts from the class's default values, so properties not set below keep their defaults.
        Object [] values = props.cc.getDefaultValues();

        // This "prefix.WWN.clientType" form is the one enumerateDirectInstances parses back when
        // an instance ID restriction is given.
        props.instanceID.set(values,
                             "HPEVA_StorageClientSettingData." + systemWWN + "." + clientType);

        props.clientTypes.set(values, new UnsignedInt16[]{clientType});

        if
        (
         clientTypeDesc != null
        )
        {
            props.otherClientTypeDescriptions.set(values, new String[]{clientTypeDesc});
        }

        props.caption.set(values, "Initiator host mode setting");
        props.elementName.set(values, "Initiator host mode setting");
	props.description.set( values,"Initiator host mode setting");

	// This runs after the caller's description is applied, so for the Other client type it
	// replaces any description passed in.
	if ( clientType.equals( CLIENT_TYPES_OTHER ))
	{
	    props.otherClientTypeDescriptions.set(values, new String[]{"User Defined/Custom OS"});
	}

        return new CxInstance(props.cc, values);
    }
}
