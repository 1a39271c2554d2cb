/*
 * Loads the names of classes to be refreshed from a text file in the config directory into one
 * static set shared by all instances. The first constructor to run reads the file, and later ones
 * skip the read once initDone is set. A missing file falls back to a fixed default list. The
 * lookup and getter methods read the shared set.
 */
package com.hp.util;

import com.appiq.log.AppIQLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class XenaConfig {
    /**
     * Becomes true after a successful read or a missing file, but stays false after other IO
     * errors or exceptions, so the next constructor tries again.
     */
    private static boolean initDone = false;
    /**
     * Static and shared across instances; being a set, it collapses repeated class names.
     */
    static private Set<String> evaCCClassMap = new HashSet<String>(10);

    private static AppIQLogger logger = AppIQLogger.getLogger(XenaConfig.class.getName());
    
    public XenaConfig() {
        if(!initDone) {
            logger.debug("Reading config file xenacfg.txt");
            readConfigFile("xenacfg.txt");
        }
    }
    
    public XenaConfig(String fname) {
        if(!initDone) {
            logger.debug("Reading config file " + fname);
            readConfigFile(fname);
        }
    }
    
    /**
     * Returns the live shared set, so any change a caller makes is seen by every instance.
     */
    public Set getClassesToBeRefreshed() {
        return evaCCClassMap;
    }
    
    /** 
     * This routine reads the file containing the list of classes which will be
     * refreshed. Lines starting with # are comments and are ignored, as are
     * lines of one character or less.
     */
    public void readConfigFile(String fname) {
        // Entries are added without clearing the set first, so calling this again merges the new
        // lines with what is already there.
        try {
            String cfgPath =ProviderConstants.CONFIG_DIR +System.getProperty("file.separator") + fname;
       
            logger.debug("xenacfg.txt path : " + cfgPath);
            BufferedReader inp = new BufferedReader(new InputStreamReader(
                new FileInputStream(cfgPath)));
            String line = new String();
            while((line=inp.readLine()) != null) {
                logger.trace2("Line is " + line);
                // Lines of length 0 or 1 are skipped before trimming. Only a '#' in the very first
                // character marks a comment, so " #x" is stored as "#x". Stored entries are
                // trimmed: "  HPEVA_StorageVolume " becomes "HPEVA_StorageVolume".
                if(line.length() > 1) {
                    if(line.charAt(0) == '#') {
                        logger.trace2("Found comment");
                        continue;
                    }
                    else {
                        evaCCClassMap.add(line.trim()); 
                    }
                }
            }
            inp.close();
            initDone = true;
        }
        catch(FileNotFoundException fnf) {
            // Defaults are loaded and initDone is set, so later constructors do not look for the
            // file again.
            logger.warnMessage(fname + 
                " config file is not found. restoring defaults");
            fillDefaultCCMap();
            initDone = true; //To prevent attempts to read file again
        }
        catch(IOException ioe) {
            // Defaults are added here, but initDone stays false, so a later constructor reads
            // again and merges the file with the defaults.
            logger.warnMessage(fname + 
                " config file is not found. Restoring defaults");
            fillDefaultCCMap();
        }
        catch(Exception e) {
            // Any other exception is only logged; lines read before the failure stay in the set.
            logger.error(e);
        }
        
    }
    
    /**
     * Exact, case-sensitive match; an empty set or a null name gives false.
     */
    public boolean lookup(String name) {
        if(evaCCClassMap.isEmpty()) {
            return false;
        }
        else {
            if(evaCCClassMap.contains(name)) { 
                return true;
            }
            else {
                return false;
            }
        }
    }
    
    /**
     * Returns null rather than an empty set when nothing is loaded, unlike
     * getClassesToBeRefreshed.
     */
    public Set getCCMap() { 
        if(!evaCCClassMap.isEmpty()) {
            return evaCCClassMap;
        }
        return null;
    }
    
    private void fillDefaultCCMap() {
        
            // The seven class names used when the config file cannot be found or read.
            evaCCClassMap.add("HPEVA_ConsistencySet");
    	    evaCCClassMap.add("HPEVA_StorageVolume");
    	    evaCCClassMap.add("HPEVA_StoragePool");
    	    evaCCClassMap.add("HPEVA_ViewProtocolController");
    	    evaCCClassMap.add("HPEVA_StorageSynchronized");
    	    evaCCClassMap.add("HPEVA_StorageSynchronizedForDRGroups");
    	    evaCCClassMap.add("HPEVA_StorageSynchronizedForClone");
        
    }
    
    public String toString() {
        return evaCCClassMap.toString();
    }
}
