/*
 * Reads a device handler's settings and one appliance definition out of an XML string, then builds
 * a child CvEvaBorgConfigurationBean for that appliance. Handler-level values (class, disabled,
 * always-load, unique id) are read from the whole string, and the appliance and general properties
 * are read from the BORG_HANDLER section inside it. load is the entry point and ends by passing
 * the finished child to setNewChildConfigurationBean. syncPrivateData copies the three handler
 * fields from another bean of this class after the base class copies its own data.
 */
package com.hp.nss.sal.config;

import com.hp.nss.sal.SalLogAreaEnum;
import com.hp.nss.sal.SalLogCategoryEnum;
import com.hp.nss.sal.SalLoggerFactory;
import com.hp.nss.sal.SalLoggerI;
import com.hp.nss.util.XmlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds handler-level settings in three fields that load fills from XML and syncPrivateData copies
 * between instances.
 */
public class BorgDeviceHandlerConfigurationBean
    extends BaseConfigurationBean
    implements BorgDeviceHandlerConfigurationBeanI {

    /**
     * Supplies a blank appliance bean with empty host name, user name and password, for callers
     * that need a fresh child before any values are known.
     */
    public ConfigurationBeanI getNewChildConfigurationBean()
    {
        return new CvEvaBorgConfigurationBean("", "", "");
    }
    // HANDLER_CLASS
    public String getHandlerClass()
    {
        return handlerClass;
    }
    public void setHandlerClass(String handlerClass)
    {
        this.handlerClass = handlerClass;
    }
    /**
     * Default used when the input has no HANDLER_CLASS value, since load only overwrites it on a
     * non-null lookup.
     */
    private String handlerClass = "com.hp.nss.sal.device.borg.BorgDeviceHandler";
    
    // ALWAYS_LOAD
    public boolean getAlwaysLoad()
    {
        return alwaysLoad;
    }
    public void setAlwaysLoad(boolean al)
    {
        alwaysLoad = al;
    }
    /**
     * Stays true unless an ALWAYS_LOAD value is found, and then takes whatever Boolean.valueOf
     * gives for that text.
     */
    private boolean alwaysLoad = true;

    // DISABLED
    public boolean getDisabled()
    {
        return disabled;
    }
    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }
    /**
     * Shared by both getter/setter pairs, so setting it through either pair is seen by the other.
     */
    private boolean disabled = false;
    
    // a different set of method names (same functionality, just a different set of names)
    public boolean getDisabledFlag()
    {
        return disabled;
    }
    public void setDisabledFlag(boolean disableThisDH)
    {
        disabled = disableThisDH;
    }

    /**
     * The cast means any argument that is not a BorgDeviceHandlerConfigurationBean throws
     * ClassCastException, after the base class has already synced its part.
     */
    public void syncPrivateData(BaseConfigurationBean bcb)
    {
        super.syncPrivateData(bcb);
        BorgDeviceHandlerConfigurationBean cb = (BorgDeviceHandlerConfigurationBean) bcb;
        handlerClass = cb.handlerClass;
        disabled = cb.disabled;
        alwaysLoad = cb.alwaysLoad;
    }
    
    /**
     * Returns false on a missing BORG_HANDLER section, an empty first APPLIANCE, a missing
     * HostName, or any exception caught at the end; returns true otherwise, including when
     * BORG_APPLIANCES is absent and no child is created.
     */
    public boolean load(String configXml) {
        SalLoggerI log = SalLoggerFactory.getNewLogger(SalLogAreaEnum.SAL, SalLogCategoryEnum.INIT);
        try {
            log.log3("Loading BorgDeviceHandlerConfigurationBean from XML");
            // A null lookup keeps the class name set by the field initializer.
            String handlerClass = XmlHelper.getFirstElementValue(configXml, "HANDLER_CLASS");
            if (handlerClass != null) {
                setHandlerClass(handlerClass);
            }
            // Boolean.valueOf is true only for the text "true" in any letter case, so an absent or
            // other DISABLED value sets disabled to false.
            boolean disabledFlag = Boolean.valueOf(XmlHelper.getFirstElementValue(configXml, "DISABLED"));
            setDisabled(disabledFlag);
            String alwaysLoadStr = XmlHelper.getFirstElementValue(configXml, "ALWAYS_LOAD");
            // A non-numeric UNIQUE_ID makes Long.valueOf throw NumberFormatException, which
            // reaches the outer catch and makes load return false.
            String uniqueStr = XmlHelper.getFirstElementValue(configXml, "UNIQUE_ID");
            if (uniqueStr != null){
              long unique = Long.valueOf(XmlHelper.getFirstElementValue(configXml, "UNIQUE_ID"));
              setUniqueId(unique);
            }
            else {
              // Without a UNIQUE_ID the id is the load time in milliseconds, so repeated loads of
              // the same XML give different ids.
              setUniqueId(System.currentTimeMillis());
            }
            // Only an ALWAYS_LOAD value present in the text changes the flag; "yes" or "1" would
            // still give false through Boolean.valueOf.
            if (alwaysLoadStr != null) {
                try {
                    boolean alwaysLoadFlag = Boolean.valueOf(alwaysLoadStr);
                    setAlwaysLoad(alwaysLoadFlag);
                } catch (Exception ex){
                    log.logIgnoredException(ex);
                    setAlwaysLoad(true);
                }
            }
            // From here configXml holds only the BORG_HANDLER section, so the appliance list and
            // GENERAL_PROPERTIES are looked up inside it.
            configXml = XmlHelper.getFirstElementValue(configXml, "BORG_HANDLER");
            if (configXml == null || configXml.length() < 1) {
                log.log1("ERROR: no BORG_HANDLER section found in config file.");
                return false;
            }
            /***
             * look for appliances for configuration
             */
            // look for appliance values
            String applsConfig = XmlHelper.getFirstElementValue(configXml, "BORG_APPLIANCES");
            // Leaves this bean without a child but still reports success to the caller.
            if (applsConfig == null || applsConfig.length() < 1) {
                log.log1("ERROR: Borg device handler has no configured appliances i.e. no <BORG_APPLIANCES>");
                return true;  // its not an error, but its certainly a warning
            }

            // setup a list of the embedded appliances
            ArrayList appliances = XmlHelper.listElementValues(applsConfig, "APPLIANCE");
            // If the list is empty, next throws NoSuchElementException, which the outer catch
            // turns into a false return; any APPLIANCE after the first is ignored.
            Iterator applIt = appliances.iterator();

            // only the first appliance is configured
            String applConfig = (String) applIt.next();
            if (applConfig == null || applConfig.length() < 1) {
                log.log1("ERROR: Borg device handler has no configured appliances i.e. no <APPLIANCE>");
                return false;
            }
            
            /*
             *  now lets setup the appliance
             */
            String hostName = XmlHelper.getFirstElementValue(applConfig, "HostName");
            if (hostName == null || hostName.length() < 1) {
                log.log1("ERROR: bad <HostName> in appliance config - ignoring appliance");
                return false;
            }
            // Example: with HostName "array1" and no Name tag, the appliance is named "array1".
            String applianceName = XmlHelper.getFirstElementValue(applConfig, "Name");
            if (applianceName == null || applianceName.length() < 1) {
                log.log2("Warning: bad <Name> in appliance config - using HostName for <Name>: " + hostName);
                applianceName = hostName;
            }
            // Empty user name and password are stored as empty strings rather than null when the
            // tags are absent.
            String userName = XmlHelper.getFirstElementValue(applConfig, "BorgUserName");
            if (userName == null || userName.length() < 1) {
                log.log2("Warning: bad <BorgUserName> in appliance config - SSO must be used for: " + hostName);
                userName = "";
            }
            String password = XmlHelper.getFirstElementValue(applConfig, "BorgPassword");
            if (password == null || password.length() < 1) {
                log.log2("Warning: no <BorgPassword> in appliance config - SSO must be used for: " + hostName);
                password = "";
            }
            
            // determine if this appliance is disabled
            boolean appDisabled = false;
            // An absent Disabled tag gives false here through Boolean.valueOf, so the appliance is
            // enabled.
            try { 
                appDisabled = Boolean.valueOf(XmlHelper.getFirstElementValue(applConfig, "Disabled")).booleanValue();
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <Disabled> in appliance config - assume enabled " + hostName);
                appDisabled = false;
            }
            
            // determine port number
            int port = 2372;
            // Integer.parseInt throws on null or non-numeric text, so a missing or bad BorgPort
            // falls back to 2372 through the catch.
            try { 
                port = Integer.parseInt(XmlHelper.getFirstElementValue(applConfig, "BorgPort"));
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <BorgPort> in appliance config - assuming port 2372 for: " + hostName);
                port = 2372;
            }
            
            // determine if SSL should be attempted to be used for connecting to appliance
            boolean shouldTrySSL = true;
            // Boolean.valueOf does not throw, so an absent ShouldTrySSL tag yields false from this
            // line rather than the initial true; the same holds for ShouldTrySSO below.
            try { 
                shouldTrySSL = Boolean.valueOf(XmlHelper.getFirstElementValue(applConfig, "ShouldTrySSL")).booleanValue();
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <ShouldTrySSL> in appliance config - assuming should try SSL=true" + hostName);
                shouldTrySSL = true;
            }
            
            // determine if SSO should be attempted to be used for connecting to appliance
            boolean shouldTrySSO = true;
            try { 
                shouldTrySSO = Boolean.valueOf(XmlHelper.getFirstElementValue(applConfig, "ShouldTrySSO")).booleanValue();
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <ShouldTrySSO> in appliance config - assuming should try SSO=true" + hostName);
                shouldTrySSO = true;
            }
            
            // determine discovery period
            int discoveryPeriod = 60;
            try { 
                // Values are whole seconds; a missing or non-numeric tag gives 60 here and 1800
                // for the refresh period below.
                discoveryPeriod = Integer.parseInt(XmlHelper.getFirstElementValue(applConfig, "BorgDiscoveryPeriodSec"));
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <BorgDiscoveryPeriodSec> in appliance config - assuming 60 for: " + hostName);
                discoveryPeriod = 60;
            }

            // determine refresh period
            int refreshPeriod = 1800;
            try { 
                refreshPeriod = Integer.parseInt(XmlHelper.getFirstElementValue(applConfig, "BorgRefreshPeriodSec"));
            } catch (Exception ex) {
                ex.printStackTrace();
                log.log2("Warning: bad <BorgRefreshPeriodSec> in appliance config - assuming 1800 for: " + hostName);
                refreshPeriod = 1800;
            }
            /*
             * appliance unique id, defaulting to the current time
             */
            String applUniqueStr = XmlHelper.getFirstElementValue(applConfig, "UNIQUE_ID");
            // The appliance id uses its own UNIQUE_ID tag and, when absent, the current time,
            // independent of the handler's id set earlier.
            long applUniqueId = System.currentTimeMillis();
            if (applUniqueStr != null){
              applUniqueId = Long.valueOf(applUniqueStr);
            }
                
            /*
             *  we now have all the appliance data needed, lets make it!
             */
            CvEvaBorgConfigurationBean baCb = new CvEvaBorgConfigurationBean(hostName, userName, password);
            /* set uniqueId */
            baCb.setUniqueId(applUniqueId);
            baCb.setApplianceName(applianceName);
            baCb.setHostName(hostName);
            baCb.setAppliancePassword(password);
            baCb.setApplianceUserName(userName);
            baCb.setDisabledFlag(appDisabled);
            baCb.setDiscoveryPeriod(discoveryPeriod);
            // The protocol name is always set to an empty string, whatever the XML holds.
            baCb.setProtocolName("");
            baCb.setPortNumber(port);
            baCb.setShouldTrySSL(shouldTrySSL);
            baCb.setShouldTrySSO(shouldTrySSO);
            baCb.setRefreshPeriod(refreshPeriod);
            
            /*
             * assemble any odd props into the gen props bean
             */
            Map genProps = new HashMap();
            // Read from the BORG_HANDLER section, not from the appliance, so these properties are
            // shared by whatever appliance is built here.
            String genPropertiesXml = XmlHelper.getFirstElementValue(configXml, "GENERAL_PROPERTIES");
            ArrayList tagList = XmlHelper.listTags(genPropertiesXml);
            Iterator genPropNames = tagList.iterator();
            while (genPropNames.hasNext()) {
                String propName = "";
                String propVal = "";
                // A failure on one tag is logged and the loop continues with the next, so one bad
                // property does not stop the rest from being stored.
                try {
                    propName = (String) genPropNames.next();
                    propVal = XmlHelper.getFirstElementValue(genPropertiesXml, propName);
                    log.log3("Setting general property: " + propName + "=" + propVal);
                    genProps.put(propName, propVal);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    log.log1("ERROR: Setting general property: " + propName + "=" + propVal);
                }
            }
            // Each property is stored under its tag name; a repeated tag maps to the value of its
            // first occurrence, since the lookup always takes the first element.
            baCb.setGenProps(genProps);
            // complete this child config bean for this appliance
            
            setNewChildConfigurationBean(baCb);

            /*
             * end appliance config
             */

        } catch (Exception e) {
            // Catches anything thrown above, including a bad UNIQUE_ID or an empty appliance list,
            // so load reports failure instead of throwing.
            log.logException("Unexpected exception loading config file from XML", e);
            return false;
        }
        return true;
    }

    /**
     * Builds its result from an empty StringBuffer, so the returned string is empty and contains
     * none of the loaded fields.
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }
}
