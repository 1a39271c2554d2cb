/*
 * Caches, for each CxClass, the CxProperty handles of a job class, covering identity, status,
 * scheduling, progress, error and recovery properties, so callers need no name lookups per job.
 * getProperties searches a static singly linked list from head by reference identity. On a miss it
 * calls the private constructor, which resolves all the handles, and the new node is pushed onto
 * the front of the list. Entries are never removed, so the list grows by one node per distinct
 * class object.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.Job;

public class JobProperties implements Job
{

    public static JobProperties getProperties(CxClass cc)
    {
        // An empty list means head is null, and the first call for any class goes straight to
        // construction.
        if(head != null)
        {
            JobProperties props = head.getPropertiesFor(cc);
            if(props != null)
                return props;
        }
        // The assignment happens after the constructor has linked the new node to the old head, so
        // no entry is lost.
        return (head = new JobProperties(cc));
    }

    private JobProperties getPropertiesFor(CxClass cc)
    {
        // Walks one node per recursive call, so depth grows with the number of cached classes;
        // returns null when no node holds this same object.
        return this.cc != cc ? next != null ? next.getPropertiesFor(cc) : null : this;
    }

    private JobProperties(CxClass cc)
    {
        this.cc = cc;
        // Each handle comes from getExpectedProperty with the CIM property name, once per class
        // rather than once per job instance.
        caption = cc.getExpectedProperty("Caption");
        description = cc.getExpectedProperty("Description");
        elementName = cc.getExpectedProperty("ElementName");
        installDate = cc.getExpectedProperty("InstallDate");
        name = cc.getExpectedProperty("Name");
        operationalStatus = cc.getExpectedProperty("OperationalStatus");
        statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
        status = cc.getExpectedProperty("Status");
        healthState = cc.getExpectedProperty("HealthState");
        jobStatus = cc.getExpectedProperty("JobStatus");
        timeSubmitted = cc.getExpectedProperty("TimeSubmitted");
        scheduledStartTime = cc.getExpectedProperty("ScheduledStartTime");
        startTime = cc.getExpectedProperty("StartTime");
        elapsedTime = cc.getExpectedProperty("ElapsedTime");
        jobRunTimes = cc.getExpectedProperty("JobRunTimes");
        runMonth = cc.getExpectedProperty("RunMonth");
        runDay = cc.getExpectedProperty("RunDay");
        runDayOfWeek = cc.getExpectedProperty("RunDayOfWeek");
        runStartInterval = cc.getExpectedProperty("RunStartInterval");
        localOrUtcTime = cc.getExpectedProperty("LocalOrUtcTime");
        untilTime = cc.getExpectedProperty("UntilTime");
        notify = cc.getExpectedProperty("Notify");
        owner = cc.getExpectedProperty("Owner");
        priority = cc.getExpectedProperty("Priority");
        percentComplete = cc.getExpectedProperty("PercentComplete");
        deleteOnCompletion = cc.getExpectedProperty("DeleteOnCompletion");
        errorCode = cc.getExpectedProperty("ErrorCode");
        errorDescription = cc.getExpectedProperty("ErrorDescription");
        recoveryAction = cc.getExpectedProperty("RecoveryAction");
        otherRecoveryAction = cc.getExpectedProperty("OtherRecoveryAction");
        instanceID = cc.getExpectedProperty("InstanceID");
        jobState = cc.getExpectedProperty("JobState");
        timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
        timeBeforeRemoval = cc.getExpectedProperty("TimeBeforeRemoval");
        next = head;
    }

    /**
     * Front of the shared list, common to every JobProperties; instances differ only in cc, next
     * and the handles.
     */
    private static JobProperties head = null;
    public CxClass cc;
    private JobProperties next;
    /**
     * Each handle field is filled once, in the constructor, from the property of the same name,
     * and is not reassigned in this class.
     */
    public CxProperty caption;
    public CxProperty description;
    public CxProperty elementName;
    public CxProperty installDate;
    public CxProperty name;
    public CxProperty operationalStatus;
    public CxProperty statusDescriptions;
    public CxProperty status;
    public CxProperty healthState;
    public CxProperty jobStatus;
    public CxProperty timeSubmitted;
    public CxProperty scheduledStartTime;
    public CxProperty startTime;
    public CxProperty elapsedTime;
    public CxProperty jobRunTimes;
    public CxProperty runMonth;
    public CxProperty runDay;
    public CxProperty runDayOfWeek;
    public CxProperty runStartInterval;
    public CxProperty localOrUtcTime;
    public CxProperty untilTime;
    public CxProperty notify;
    public CxProperty owner;
    public CxProperty priority;
    public CxProperty percentComplete;
    public CxProperty deleteOnCompletion;
    public CxProperty errorCode;
    public CxProperty errorDescription;
    public CxProperty recoveryAction;
    public CxProperty otherRecoveryAction;
    public CxProperty instanceID;
    public CxProperty jobState;
    public CxProperty timeOfLastStateChange;
    public CxProperty timeBeforeRemoval;

}
