/*
 * Validates 16-character hexadecimal WWN strings and reads settings from evaProvider.properties in
 * the config directory. The file is loaded on the first lookup and cached in static fields for
 * later calls. The int overload delegates to the String overload and parses its result.
 */
package com.hp.util;

import com.appiq.log.AppIQLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

public class ProviderUtil {

    private static AppIQLogger logger = AppIQLogger.getLogger(
		ProviderUtil.class.getName());
  	  	  	  	
	/**
	 * Shared static cache of the loaded properties; it is not synchronized.
	 */
	private static Properties providerProps;
	/**
	 * Set only after a load succeeds, so a failed load is tried again on the next lookup.
	 */
	private static boolean initProvderProps = false;
	private final static String PROVIDER_PROPERTIES = 
	    "evaProvider.properties";
	
    /**
     * Returns true only for exactly 16 characters, each 0-9, A-F or a-f; null and any other length
     * give false. For example, "50001FE15000ABCD" passes, while "50001FE15000ABCG" fails at G and
     * is traced.
     */
    static public boolean isValidWWN(String input) {
		if(input == null || input.length() != 16){
			return false;
		}
		char c;
		for(int i=0;i<input.length();i++){
			c = input.charAt(i);
			int k = (int)c;
			
			// The code ranges 48-57, 65-70 and 97-102 are '0'-'9', 'A'-'F' and 'a'-'f'.
			if(!((k >= 48 && k <= 57) || (k >= 65 && k <= 70) || 
			    (k >= 97 && k <= 102))){
			    logger.trace2("input string " + input + 
			        " is not a valid WWN because the character " + c + 
			        " is not valid");
				return false;
			}
		}
		return true;
	}
	
    public static String getProviderProperty(String keyValue,
        String defaultValue) 
    {
        if (!initProvderProps) 
        {
            String cfgPath = ProviderConstants.CONFIG_DIR + 
                System.getProperty("file.separator") +  
                PROVIDER_PROPERTIES;
            try 
            {
                
                // A fresh empty Properties is assigned before the file is opened, so if opening or
                // loading fails, lookups still work and return defaultValue.
                providerProps = new Properties();
                FileInputStream in = new FileInputStream(cfgPath);
                providerProps.load(in);
                in.close();
                initProvderProps = true;
            } catch (FileNotFoundException fnfe) 
            {
                logger.debug("Property file " + cfgPath + 
                    " not found.  The exception is : " + fnfe.toString());
            } catch (Exception exp) 
            {
                logger.debug("Exception while reading the property file " +
                    exp.toString());
            }
        }
 
        // When nothing was loaded, this returns defaultValue for every key.
        return providerProps.getProperty(keyValue, defaultValue);
    }
 
    /**
     * The default is passed down as a string, so a missing key parses back to it: default 5
     * becomes "5" and then 5. A stored value of "abc" throws NumberFormatException and also yields
     * 5.
     */
    public static int getProviderProperty(String keyValue, int defaultValue) 
    {
        try 
        {
            String propString = getProviderProperty(keyValue,
                Integer.toString(defaultValue));
            return Integer.parseInt(propString);
        } catch (NumberFormatException exp)
        {
            logger.debug("Exception while getting the property " + keyValue +
                ". The exception is " + exp);
            return defaultValue;
        }
    }

}
