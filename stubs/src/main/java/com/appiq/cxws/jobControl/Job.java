// Stands in for AppIQ CXWS's com.appiq.cxws.jobControl.Job: the work of an extrinsic method that
// goes on after the method returns. A subclass gives execute(); CxJobControl.addJob runs it in the
// background. Its state follows CIM_ConcreteJob.JobState: 2 New, 4 Running, 7 Completed,
// 10 Exception; getCimInstance() is the job as a CIM_ConcreteJob instance of the method's namespace.
package com.appiq.cxws.jobControl;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxDatetime;
import com.appiq.cxws.CxInstance;

import java.util.concurrent.atomic.AtomicInteger;

import javax.wbem.cim.UnsignedInt16;

public abstract class Job {
    private static final int NEW = 2;
    private static final int RUNNING = 4;
    private static final int COMPLETED = 7;
    private static final int EXCEPTION = 10;

    private static final AtomicInteger count = new AtomicInteger();

    private final CxInstance parent;
    private final String method;
    private final Object[] parameters;
    private final String instanceID = "CXWS:JOB." + count.incrementAndGet();
    private final String timeSubmitted = CxDatetime.now();
    private volatile int state = NEW;
    private volatile String errorDescription;

    protected Job(CxInstance parent, String method, Object[] parameters) {
        this.parent = parent;
        this.method = method;
        this.parameters = parameters;
    }

    /** The job's work; an exception ends the job in state Exception. */
    protected abstract void execute() throws Exception;

    public Object[] getParameters() {
        return parameters;
    }

    public int getState() {
        return state;
    }

    public boolean isJobFinished() {
        return state == COMPLETED || state == EXCEPTION;
    }

    void run() {
        state = RUNNING;
        try {
            execute();
            state = COMPLETED;
        } catch (Throwable t) {
            errorDescription = t.getMessage() == null ? t.toString() : t.getMessage();
            state = EXCEPTION;
        }
    }

    CxInstance getParent() {
        return parent;
    }

    /** The job as it stands now, an instance of CIM_ConcreteJob in the namespace of its method's class. */
    public CxInstance getCimInstance() {
        CxClass cc = CxJobControl.jobClass(parent.getCimClass().getNamespace());
        Object[] values = cc.getDefaultValues();
        int s = state;
        cc.getProperty("InstanceID").set(values, instanceID);
        cc.getProperty("Name").set(values, method);
        cc.getProperty("ElementName").set(values, method + " on " + parent.getObjectPathString());
        cc.getProperty("JobState").set(values, new UnsignedInt16(s));
        cc.getProperty("JobStatus").set(values,
            s == NEW ? "New" : s == RUNNING ? "Running" : s == COMPLETED ? "Completed" : "Exception");
        cc.getProperty("PercentComplete").set(values, new UnsignedInt16(isJobFinished() ? 100 : 0));
        cc.getProperty("TimeSubmitted").set(values, timeSubmitted);
        cc.getProperty("ErrorDescription").set(values, errorDescription);
        return new CxInstance(cc, values);
    }
}
