/*
 * Reports one association for each registered subprofile instance, all sharing the single
 * registered profile instance as antecedent. enumerateDirectInstances does not read the incoming
 * condition. It collects every dependent-class instance, fetches the unique antecedent-class
 * instance and emits one pairing per collected instance.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxCondition;
import com.appiq.cxws.CxInstance;
import com.appiq.cxws.InstanceReceiver;
import com.appiq.cxws.Provider;
import com.appiq.log.AppIQLogger;
import com.hp.cim.eva.SubProfileRequiresProfile;

import java.util.ArrayList;

public class SubProfileRequiresProfileProvider implements Provider, SubProfileRequiresProfile
{
    private SubProfileRequiresProfileProperties props;
    
    private static AppIQLogger logger =
        AppIQLogger.getLogger(SubProfileRequiresProfileProvider.class.getName());
    
    private RegisteredProfileProperties antecedentProps;
    private RegisteredSubProfileProperties dependentProps;
    
    /**
     * The association's properties are resolved first because the two referenced classes are read
     * from the Antecedent and Dependent property types.
     */
    public SubProfileRequiresProfileProvider(CxClass cc)
    {
        this.props = SubProfileRequiresProfileProperties.getProperties(cc);   
        this.antecedentProps =
            RegisteredProfileProperties.getProperties(props.antecedent.getType().getReferenceClass());
        this.dependentProps =
            RegisteredSubProfileProperties.getProperties(props.dependent.getType().getReferenceClass());
    }
    
    public static SubProfileRequiresProfileProvider forClass(CxClass cc)
    {
        return ((SubProfileRequiresProfileProvider)cc.getProvider());
    }


    public void enumerateDirectInstances(CxCondition cond, InstanceReceiver receiver) throws Exception
    {
        logger.trace2("Entered into SubProfileRequiresProfileProvider.enumerateDirectInstances function.");
        ArrayList regSubProfileInsts = new ArrayList();
        // ALWAYS is used for both lookups below, so neither is filtered by the caller's condition.
        CxCondition condition = CxCondition.ALWAYS;
        // The collector places matching instances into the list, which is then read back by index.
        dependentProps.cc.getAllInstances(condition,
                InstanceReceiver.collector(condition, regSubProfileInsts));
        
        int noOfregSubProfileInsts = regSubProfileInsts.size();
        if (regSubProfileInsts == null)
        {
            logger.errorMessage("No instances found for RegisteredSubProfileProvider");
            logger.trace2("Exiting SubProfileRequiresProfileProvider.enumerateDirectInstances function.");
            return;
        }
        
        // If no unique profile instance is returned, the method exits before emitting anything,
        // even when subprofiles were collected.
        CxInstance regProfileInst =
            props.antecedent.getType().getReferenceClass().getUniqueInstance(condition);
        if (regProfileInst == null)
        {
            logger.errorMessage("No instances found for RegisteredProfileProvider");
            logger.trace2("Exiting SubProfileRequiresProfileProvider.enumerateDirectInstances function.");
            return;
        }
        
        // Each pass pairs the same profile with one subprofile; three subprofiles give three
        // associations.
        for (int ii =0; ii < noOfregSubProfileInsts; ii++)
        {
            Object[] values = props.cc.getDefaultValues();
            props.antecedent.set(values, regProfileInst);
            props.dependent.set(values, (CxInstance)regSubProfileInsts.get(ii));                
            receiver.test(new CxInstance(props.cc, values));
        }
        
        logger.trace2("Exiting SubProfileRequiresProfileProvider.enumerateDirectInstances function.");
    }
}
