/*
 * Describes one storage system by name, wwn, alias, state text and a managed flag, with only the
 * wwn identifying it when matched against other beans. syncPrivateData copies all five fields from
 * a bean of the same type after the base class syncs, and getNewChildConfigurationBean yields
 * consistency-set beans.
 */
package com.hp.nss.sal.config;

public class StorageSystemConfigurationBean
    extends BaseConfigurationBean
    implements StorageSystemConfigurationBeanI
{
    public String getName()
    {
        return myName;
    }
    public void setName(String name)
    {
        myName = name;
    }
    private String myName = "name";

    public String getWwn() {
        return myWwn;
    }
    public void setWwn(String wwn) {
        myWwn = wwn;
    }
    private String myWwn = "wwn";

    public String getAlias()
    {
        return myAlias;
    }
    public void setAlias(String name)
    {
        myAlias = name;
    }
    private String myAlias = "alias";

    public String getState()
    {
        return myState;
    }    
    public void setState(String state)
    {
        myState = state;
    } 
    private String myState = "unset";

    public boolean getManagedFlag()
    {
        return myManagedFlag;
    }
    public void setManagedFlag(boolean manageThis)
    {
        myManagedFlag = manageThis;
    }
    private boolean myManagedFlag = true;

    public boolean configuredObjectsMatch(ConfigurationBeanI other)
    {
        // other must be non-null; the comparison runs only when this bean is an instance of
        // other's class, so two beans still holding the default wwn "wwn" count as a match.
        if (other.getClass().isInstance(this)) {
            return myWwn.equals( ((StorageSystemConfigurationBean)other).myWwn); 
        }
        else {
            return false;
        }
    }
    public ConfigurationBeanI getNewChildConfigurationBean() {
        return new ConsistencySetConfigurationBean();
    }
    public void syncPrivateData(BaseConfigurationBean bcb)
    {
        super.syncPrivateData(bcb);
        // bcb must be a StorageSystemConfigurationBean or the cast throws; fields are copied
        // directly rather than through setters.
        StorageSystemConfigurationBean cb = (StorageSystemConfigurationBean)bcb;
        myName = cb.myName;
        myWwn = cb.myWwn;
        myAlias = cb.myAlias;
        myState = cb.myState;
        myManagedFlag = cb.myManagedFlag;
    }}
