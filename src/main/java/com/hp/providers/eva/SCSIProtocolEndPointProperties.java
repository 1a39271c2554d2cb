/*
 * Caches, per CIM class, the CxProperty handles of the SCSI protocol endpoint properties, so each
 * property is resolved by name only once. Tables form a static singly linked list whose head is
 * the most recently created node. getProperties walks the list comparing classes by reference; on
 * a miss it builds a new table that links to the old head and becomes the new head. Nodes are only
 * ever added, never removed.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.SCSIProtocolEndPoint;

/**
 * Each instance is one list node: a class, its twenty-six property handles and the next node.
 */
public class SCSIProtocolEndPointProperties implements SCSIProtocolEndPoint{

   /**
    * Returns the table already built for this exact CxClass object, or builds and prepends one.
    * Two distinct CxClass objects get separate tables even if they describe the same class,
    * because matching uses ==.
    */
   public static SCSIProtocolEndPointProperties getProperties( CxClass cc ) {
           if ( head != null ) {
                   SCSIProtocolEndPointProperties props = head.getPropertiesFor( cc );
                   if ( props != null )
                          {
                          return props;
                          }
           }
           // The constructor copies the old head into next before this assignment replaces head;
           // that is what links the new node in front of the existing list.
           return head = new SCSIProtocolEndPointProperties( cc );
   }
   
   /**
    * Null until the first getProperties call, then shared by all callers of getProperties.
    */
   private static SCSIProtocolEndPointProperties head = null;
   
   public CxClass cc;
   
   private SCSIProtocolEndPointProperties next;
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
   public CxProperty nameFormat;
   public CxProperty protocolType;
   public CxProperty protocolIFType;
   public CxProperty otherTypeDescription;
   public CxProperty broadcastResetSupported;
   public CxProperty connectionType;
   public CxProperty role;
   public CxProperty targetRelativePortNumber;
   public CxProperty otherConnectionType;
   
   /**
    * Resolves every handle once, by CIM property name, at construction; later reads and writes of
    * instance values go through these handles.
    */
   private SCSIProtocolEndPointProperties( CxClass cc ) {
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
           this.nameFormat = cc.getExpectedProperty( "NameFormat" );
           this.protocolType = cc.getExpectedProperty( "ProtocolType" );
           this.protocolIFType = cc.getExpectedProperty( "ProtocolIFType" );
           this.otherTypeDescription = cc.getExpectedProperty( "OtherTypeDescription" );
           this.broadcastResetSupported = cc.getExpectedProperty( "BroadcastResetSupported" );
           this.connectionType = cc.getExpectedProperty( "ConnectionType" );
           this.role = cc.getExpectedProperty( "Role" );
           this.targetRelativePortNumber = cc.getExpectedProperty( "TargetRelativePortNumber" );
           this.otherConnectionType = cc.getExpectedProperty( "OtherConnectionType" );
           this.next = head;
   }
   
   /**
    * Recursive search down the list, one comparison per node. For example, with three classes
    * cached, a miss makes three comparisons and returns null.
    */
   private SCSIProtocolEndPointProperties getPropertiesFor( CxClass cc ) {
           return ( this.cc == cc ) ? this : next == null ? null : next.getPropertiesFor( cc );
   }
}
