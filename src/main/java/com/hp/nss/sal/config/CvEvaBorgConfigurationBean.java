/*
 * Keeps connection and polling settings for one management appliance: address, credentials,
 * protocol, port, SSL and SSO preferences, discovery and refresh periods, a state and a disabled
 * flag. Several accessor pairs share one field, so host name and address, and appliance and plain
 * user name and password, read and write the same values. The constructor fills the inherited
 * genProps with defaults, syncPrivateData copies most settings from a peer bean, and
 * getNewChildConfigurationBean creates the storage-system beans beneath it.
 */
package com.hp.nss.sal.config;

import com.hp.nss.sal.ManagementPointStateEnum;

public class CvEvaBorgConfigurationBean 
    extends BaseConfigurationBean
    implements CvEvaBorgConfigurationBeanI 
{
    public CvEvaBorgConfigurationBean(String address,  String userName,  String password) {
        this.address = address;
        this.userName = userName;
        this.password = password;
        // Defaults are written after the fields, so every bean built here starts with the same
        // genProps entries.
        setDefaultGenProps();
    }
    
    public String getAddress()
    {
        return address;
    }
    private String address;
    public String getUserName()
    {
        return userName;
    }
    private String userName;
    
    public String getPassword()
    {
        return password;
    }
    private String password;

    public ManagementPointStateEnum getState() {
        return myManagementPointStateEnum;
    }
    public void setState(ManagementPointStateEnum state) {
        myManagementPointStateEnum = state;
    }
    private ManagementPointStateEnum myManagementPointStateEnum = ManagementPointStateEnum.UNKNOWN;

    public void setDisabledFlag(boolean disable) {
        disabled = disable;
    }
    public boolean getDisabledFlag() {
        return disabled;
    }
    private boolean disabled = false;

    public String getApplianceName() {
        // An empty appliance name falls back to the address: with name "" and address "hostA" the
        // result is "hostA". The name must not be null, since length() is called on it.
        if(myApplianceName.length() > 0) {
            return myApplianceName;
        }
        else {
            return this.address;
        }
    }
    public void setApplianceName(String applianceName) {
        myApplianceName=applianceName;
    }
    private String myApplianceName = "";
    
    public String getHostName() {
        // Host name is the address field itself, so setHostName also changes the fallback that
        // getApplianceName returns while no appliance name is set.
        return this.address;
    }
    public void setHostName(String hostName) {
        this.address=hostName;
    }

    public int getDiscoveryPeriod()
    {
        return myDiscoveryPeriod;
    }
    public void setDiscoveryPeriod(int seconds)
    {
        myDiscoveryPeriod = seconds;
    }
    private int myDiscoveryPeriod = 120;

    public int getRefreshPeriod() {
        return myRefreshPeriod;
    }
    public void setRefreshPeriod(int seconds) {
        myRefreshPeriod = seconds;
    }
    private int myRefreshPeriod = 1800;

    public String getApplianceUserName() {
        // Same field as getUserName, which the constructor fills.
        return userName;
    }
    public void setApplianceUserName(String userName) {
        this.userName=userName;
    }
   
    public String getAppliancePassword() {
        // Same field as getPassword, set by the constructor.
        return password;
    }
    public void setAppliancePassword(String password) {
        this.password = password;
    }

    public boolean getPasswordIsEncrypted() {
        return false;
    }

    // no-op: passwords are never stored encrypted
    public void setPasswordIsEncrypted(boolean encrypted) {
        return;
    }

    public String getProtocolName()
    {
        return myProtocolName;
    }
    public void setProtocolName(String prot)
    {
        myProtocolName = prot;
    }
    private String myProtocolName = "";
   
    public int getPortNumber()
    {
        return myPortNumber;
    }
    public void setPortNumber(int port)
    {
        myPortNumber = port;
    }
    private int myPortNumber = 0; 

    /**
     * The Should flags record whether SSL or SSO may be attempted and start true, while the Using
     * flags start false and are separate fields changed only through their own setters.
     */
    private boolean myShouldTrySSL = true;
    public boolean getShouldTrySSL() {
        return myShouldTrySSL;
    }
    public void setShouldTrySSL(boolean shouldTry) {
        myShouldTrySSL = shouldTry;
    }

    private boolean myUsingSSL = false;
    public boolean getIsUsingSSL() {
        return myUsingSSL;
    }
    public void setIsUsingSSL(boolean isUsing) {
        myUsingSSL = isUsing;
    }

    private boolean myShouldTrySSO = true;
    public boolean getShouldTrySSO() {
        return myShouldTrySSO;
    }
    public void setShouldTrySSO(boolean shouldTry) {
        myShouldTrySSO = shouldTry;
    }

    private boolean myUsingSSO = false;
    public boolean getIsUsingSSO() {
        return myUsingSSO;
    }
    public void setIsUsingSSO(boolean isUsing) {
        myUsingSSO = isUsing;
    }

    public ConfigurationBeanI getNewChildConfigurationBean() {
        // Each call returns a new bean of the next level down, and that bean in turn creates
        // ConsistencySetConfigurationBean children.
        return new StorageSystemConfigurationBean();
    }
        
    private void setDefaultGenProps() {
        // Numbers and flags are all stored as strings under these keys.
        genProps.put("BorgTransTimeoutSec", "600");
        genProps.put("SalChangesOnlyMode", "true");
        genProps.put("MaxOutstandingBorgRequests", "16");
        genProps.put("BorgDelaySecAfterAddMember", "10");
        genProps.put("HeavyLoadOptimizations", "true");
        genProps.put("MultipleBorgConnections", "true");
    }
    
    public void syncPrivateData(BaseConfigurationBean bcb)
    {
        super.syncPrivateData(bcb);
        // bcb must be a CvEvaBorgConfigurationBean or the cast throws ClassCastException.
        CvEvaBorgConfigurationBean cb = (CvEvaBorgConfigurationBean)bcb;
        setHostName(cb.getHostName());
        // Copying goes through the source's getter, so its fallback applies: if its appliance name
        // is empty and its address is "hostA", this bean's appliance name becomes "hostA" and no
        // longer follows later host-name changes.
        setApplianceName(cb.getApplianceName());
        setApplianceUserName(cb.getApplianceUserName());
        setAppliancePassword(cb.getAppliancePassword());
        setDisabledFlag(cb.getDisabledFlag());
        setDiscoveryPeriod(cb.getDiscoveryPeriod());
        setRefreshPeriod(cb.getRefreshPeriod());
        setShouldTrySSL(cb.getShouldTrySSL());
        setShouldTrySSO(cb.getShouldTrySSO());
        setPortNumber(cb.getPortNumber());
        // State, protocol name and the two Using flags are not copied and keep this bean's current
        // values.
        setApplicationNameForCv(cb.getApplicationNameForCv());
    }
    
    public String getApplicationNameForCv()
    {
        return myApplicationNameForCv;
    }
    public void setApplicationNameForCv(String name)
    {
        myApplicationNameForCv = name;
    }
    private String myApplicationNameForCv = "SMIS";

}
