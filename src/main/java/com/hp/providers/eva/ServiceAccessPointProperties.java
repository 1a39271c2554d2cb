/*
 * Caches, per CIM class, the CxProperty handles of the service access point properties, using the
 * same static, prepend-only linked list as SCSIProtocolEndPointProperties. getProperties matches a
 * CxClass by reference; on a miss it builds a node whose next is the old head and makes that node
 * the new head.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;

import net.calleno.cim.dmtf.ServiceAccessPoint;

public class ServiceAccessPointProperties implements ServiceAccessPoint {

       /**
        * Matching is by object identity, so a repeated call with the same CxClass object returns
        * the same table, while a different object describing the same class gets a new one.
        */
       public static ServiceAccessPointProperties getProperties( CxClass cc ) {
               if ( head != null ) {
                       ServiceAccessPointProperties props = head.getPropertiesFor( cc );
                       if ( props != null )
                              {
                              return props;
                              }
               }
               // The constructor has already copied the old head into next when this assignment
               // runs, so earlier nodes stay reachable from the new head.
               return head = new ServiceAccessPointProperties( cc );
       }
       
       private static ServiceAccessPointProperties head = null;
       
       public CxClass cc;
       
       /**
        * The next older node in the list, or null at the tail.
        */
       private ServiceAccessPointProperties next;
       public CxProperty caption;
       public CxProperty description;
       public CxProperty elementName;
       public CxProperty installDate;
       public CxProperty name;
       public CxProperty operationalStatus;
       public CxProperty statusDescriptions;
       public CxProperty status;
       public CxProperty healthState;
       public CxProperty enabledState;
       public CxProperty otherEnabledState;
       public CxProperty requestedState;
       public CxProperty enabledDefault;
       public CxProperty timeOfLastStateChange;
       public CxProperty systemCreationClassName;
       public CxProperty systemName;
       public CxProperty creationClassName;
       
       /**
        * Resolves the seventeen handles common to service access points.
        * SCSIProtocolEndPointProperties resolves these same seventeen and adds nine more, in its
        * own separate list.
        */
       private ServiceAccessPointProperties( CxClass cc ) {
               this.cc = cc;
               this.caption = cc.getExpectedProperty( "Caption" );
               this.description = cc.getExpectedProperty( "Description" );
               this.elementName = cc.getExpectedProperty( "ElementName" );
               this.installDate = cc.getExpectedProperty( "InstallDate" );
               this.name = cc.getExpectedProperty( "Name" );
               this.operationalStatus = cc.getExpectedProperty( "OperationalStatus" );
               this.statusDescriptions = cc.getExpectedProperty( "StatusDescriptions" );
               this.status = cc.getExpectedProperty( "Status" );
               this.healthState = cc.getExpectedProperty( "HealthState" );
               this.enabledState = cc.getExpectedProperty( "EnabledState" );
               this.otherEnabledState = cc.getExpectedProperty( "OtherEnabledState" );
               this.requestedState = cc.getExpectedProperty( "RequestedState" );
               this.enabledDefault = cc.getExpectedProperty( "EnabledDefault" );
               this.timeOfLastStateChange = cc.getExpectedProperty( "TimeOfLastStateChange" );
               this.systemCreationClassName = cc.getExpectedProperty( "SystemCreationClassName" );
               this.systemName = cc.getExpectedProperty( "SystemName" );
               this.creationClassName = cc.getExpectedProperty( "CreationClassName" );
               this.next = head;
       }
       
       /**
        * Returns null only after checking every node. For example, with two classes cached, a
        * lookup for a third makes two comparisons.
        */
       private ServiceAccessPointProperties getPropertiesFor( CxClass cc ) {
               return ( this.cc == cc ) ? this : next == null ? null : next.getPropertiesFor( cc );
       }
     
}
