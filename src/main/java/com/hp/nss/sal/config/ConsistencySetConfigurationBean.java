/*
 * Holds a consistency set's name and id; only the id decides whether two beans describe the same
 * configured object, and syncPrivateData copies both fields after the base class syncs.
 */
package com.hp.nss.sal.config;

public class ConsistencySetConfigurationBean  
    extends BaseConfigurationBean 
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

    public String getId()
    {
        return myId;
    }
    public void setId(String id)
    {
        myId = id;
    }   
    private String myId = "id";
    
    public boolean configuredObjectsMatch(ConfigurationBeanI other)
    {
        // other must be non-null, and the id comparison runs only when this bean is an instance of
        // other's class.
        if (other.getClass().isInstance(this)) {
            return myId.equals( ((ConsistencySetConfigurationBean)other).myId ); 
        }
        else {
            return false;
        }
    }
    public void syncPrivateData(BaseConfigurationBean bcb)
    {
        super.syncPrivateData(bcb);
        ConsistencySetConfigurationBean cb = (ConsistencySetConfigurationBean)bcb;
        myName = cb.myName;
        myId = cb.myId;
    }    
}
