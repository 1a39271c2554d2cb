package com.hp.nss.sal.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the configuration beans: a unique id, general properties (name to
 * value) and child beans.
 */
public class BaseConfigurationBean
  implements ConfigurationBeanI
{
  public void setUniqueId ( long id )
  {
    myUniqueId = id;
  }

  /** The general properties, name to value (both Strings). */
  public Map getGenProps ()
  {
    return genProps;
  }

  /** Sets the given general properties, keeping the others. */
  public void setGenProps ( Map props )
  {
    genProps.putAll ( props );
  }

  public ConfigurationBeanI[] getChildConfigurationBeans ( boolean recursive )
  {
    List all = new ArrayList();
    synchronized ( myChildren )
    {
      for ( int i = 0; i < myChildren.size(); i++ )
      {
        ConfigurationBeanI child = (ConfigurationBeanI)myChildren.get ( i );
        all.add ( child );
        if ( recursive )
        {
          ConfigurationBeanI[] below = child.getChildConfigurationBeans ( true );
          for ( int j = 0; j < below.length; j++ )
            all.add ( below[j] );
        }
      }
    }
    return (ConfigurationBeanI[])all.toArray ( new ConfigurationBeanI[all.size()] );
  }

  /**
   * Adds cb as a child; if a child already configures the same object
   * (configuredObjectsMatch), that child takes cb's settings instead.
   */
  public void setNewChildConfigurationBean ( ConfigurationBeanI cb )
  {
    synchronized ( myChildren )
    {
      for ( int i = 0; i < myChildren.size(); i++ )
      {
        BaseConfigurationBean child = (BaseConfigurationBean)myChildren.get ( i );
        if ( child.configuredObjectsMatch ( cb ) )
        {
          if ( child != cb )
            child.syncPrivateData ( (BaseConfigurationBean)cb );
          return;
        }
      }
      myChildren.add ( cb );
    }
  }

  /** Whether other configures the same object as this bean: same kind and unique id. */
  public boolean configuredObjectsMatch ( ConfigurationBeanI other )
  {
    return other != null && other.getClass() == getClass() &&
           ((BaseConfigurationBean)other).myUniqueId == myUniqueId;
  }

  /** Takes bcb's settings (subclasses add their own). */
  public void syncPrivateData ( BaseConfigurationBean bcb )
  {
    myUniqueId = bcb.myUniqueId;
    genProps.putAll ( bcb.genProps );
  }

  protected Map genProps = new HashMap();

  private long myUniqueId = 0;
  private final List myChildren = new ArrayList();
}
