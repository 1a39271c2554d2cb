/*
 * Caches, per CIM class, the handles of the consistency-set properties, so the name lookups run
 * once per class. The entries form a singly linked list that starts at the static head.
 * getProperties searches that list and, on a miss, builds a new entry and pushes it onto the
 * front. Callers then reach instance values through the public CxProperty fields.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.ConsistencySet;

public class  ConsistencySetProperties implements ConsistencySet  {
    
    /**
     * Matching is by reference equality of the CxClass, not by name. Example: after calls for
     * classes A then B, the list is B then A. A second call for A walks B, then A, and returns the
     * cached A entry without new lookups.
     */
    static public ConsistencySetProperties getProperties(CxClass cc) {
	if(head != null) {
	    ConsistencySetProperties props = head.getPropertiesFor(cc);
	    if (props != null) {
		return props;
	    }
	}
	
	// The constructor runs before head is assigned, so the new entry's next captures the previous
	// head and the older entries stay reachable.
	return head = new ConsistencySetProperties(cc);
    }
    
    static private ConsistencySetProperties head = null;
    /**
     * The class these handles were resolved against. It is the key that getPropertiesFor compares.
     */
    public CxClass cc;
    private ConsistencySetProperties next;
    
    	public CxProperty caption; 
	public CxProperty description; 
	public CxProperty elementName; 
	public CxProperty instanceID; 
	public CxProperty remoteCellName; 
	public CxProperty participationType; 
	public CxProperty failSafeLock; 
	public CxProperty logDiskUsedStorageSpace; 
	public CxProperty logDiskReservedCapacity; 
	public CxProperty writeMode; 
	public CxProperty suspendMode; 
	public CxProperty logState; 
	public CxProperty linkState; 
	public CxProperty totalTransmit; 
	public CxProperty percentTransmit; 
	public CxProperty leftTransmit; 
	public CxProperty drmlogdiskgroupid; 
	public CxProperty drmgroupgeneration; 
	public CxProperty drmgroupcopystatecomplete; 
	public CxProperty accessmode; 
	public CxProperty failSafe; 
	public CxProperty comment; 
        public CxProperty drmlogsize;
        public CxProperty linkdownautosuspend;
        public CxProperty logDiskDiskGroupName;
        public CxProperty fullcopystate;
        public CxProperty writemoderequested;
        public CxProperty suggestedsynchlogsize;
        public CxProperty suggestedasynchlogsize;
        public CxProperty currentpercentloglevel;
        public CxProperty usedlogdatablocks;
        public CxProperty loglimitparameter;
        public CxProperty logresetgsn;
        public CxProperty maxcmdlogsize;
        public CxProperty asyncrundown;
        public CxProperty drmgroupmemberscopying;
    
    private ConsistencySetProperties(CxClass cc) {
	this.cc = cc;
	
    	// Each handle is looked up by its exact property name, so these strings, including the
    	// lowercase ones, must match the class's property names character for character.
    	caption = cc.getExpectedProperty("Caption"); 	description = cc.getExpectedProperty("Description"); 	elementName = cc.getExpectedProperty("ElementName"); 	instanceID = cc.getExpectedProperty("InstanceID"); 	remoteCellName = cc.getExpectedProperty("RemoteCellName"); 	participationType = cc.getExpectedProperty("ParticipationType"); 	failSafeLock = cc.getExpectedProperty("FailSafeLock"); 	logDiskUsedStorageSpace = cc.getExpectedProperty("LogDiskUsedStorageSpace"); 	logDiskReservedCapacity = cc.getExpectedProperty("LogDiskReservedCapacity"); 	writeMode = cc.getExpectedProperty("WriteMode"); 	suspendMode = cc.getExpectedProperty("SuspendMode"); 	logState = cc.getExpectedProperty("LogState"); 	linkState = cc.getExpectedProperty("LinkState"); 	totalTransmit = cc.getExpectedProperty("TotalTransmit"); 	percentTransmit = cc.getExpectedProperty("PercentTransmit"); 	leftTransmit = cc.getExpectedProperty("LeftTransmit"); 	drmlogdiskgroupid = cc.getExpectedProperty("drmlogdiskgroupid"); 	drmgroupgeneration = cc.getExpectedProperty("drmgroupgeneration"); 	drmgroupcopystatecomplete = cc.getExpectedProperty("drmgroupcopystatecomplete"); 	accessmode = cc.getExpectedProperty("accessmode"); 	failSafe = cc.getExpectedProperty("FailSafe"); 	comment = cc.getExpectedProperty("Comment"); 	drmlogsize = cc.getExpectedProperty("drmlogsize");        linkdownautosuspend = cc.getExpectedProperty("linkdownautosuspend");        logDiskDiskGroupName = cc.getExpectedProperty("LogDiskDiskGroupName");        fullcopystate = cc.getExpectedProperty("fullcopystate");        writemoderequested = cc.getExpectedProperty("writemoderequested");        suggestedsynchlogsize = cc.getExpectedProperty("suggestedsynchlogsize");        suggestedasynchlogsize = cc.getExpectedProperty("suggestedasynchlogsize");        currentpercentloglevel = cc.getExpectedProperty("currentpercentloglevel");        usedlogdatablocks = cc.getExpectedProperty("usedlogdatablocks");        loglimitparameter = cc.getExpectedProperty("loglimitparameter");        logresetgsn = cc.getExpectedProperty("logresetgsn");        maxcmdlogsize = cc.getExpectedProperty("maxcmdlogsize");        asyncrundown = cc.getExpectedProperty("asyncrundown");        drmgroupmemberscopying = cc.getExpectedProperty("drmgroupmemberscopying");
	next = head;
    }
    
    private ConsistencySetProperties getPropertiesFor(CxClass cc) {
	// Recurses one entry per call, so the depth grows with the number of cached classes. Returns
	// null once it passes the tail without a match.
	return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
    }
    
}
