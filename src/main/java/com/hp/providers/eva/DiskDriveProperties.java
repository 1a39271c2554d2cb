/*
 * Caches, for each CxClass, handles to its disk-drive properties: the managed-element fields such
 * as Caption and Status, the media, cleaning and mount statistics, and Manufacturer, Model,
 * DiskType, Occupancy, DriveType and StorageCell. Entries live in a static singly linked list.
 * getProperties searches the list by class identity and, on a miss, builds an entry that resolves
 * every handle once and becomes the new head. Callers then read the public fields directly instead
 * of looking properties up by name.
 */
package com.hp.providers.eva;

import com.appiq.cxws.CxClass;
import com.appiq.cxws.CxProperty;
import com.hp.cim.eva.DiskDrive;

public class DiskDriveProperties implements DiskDrive {
        /**
         * Returns the existing entry for cc when there is one, so repeated calls for the same
         * class share one object and each property is resolved only once.
         */
        public static DiskDriveProperties getProperties(CxClass cc) {
                if (head != null) {
                        DiskDriveProperties props = head.getPropertiesFor(cc);
                        if (props != null)
                                return props;
                }
                // The constructor stores the old head in next before this assignment runs, so the
                // list grows at the front. If the constructor throws, head keeps its old value and
                // no partial entry is linked.
                return head = new DiskDriveProperties(cc);
        }

        /**
         * Head of the cache list; it is null until the first getProperties call and is assigned
         * nowhere else.
         */
        private static DiskDriveProperties head = null;

        /**
         * The class this entry describes; getPropertiesFor matches on it by reference.
         */
        public CxClass cc;

        /**
         * The next older entry, or null for the first entry ever created.
         */
        private DiskDriveProperties next;

        /**
         * Each public CxProperty field holds the handle of the property whose name is the field
         * name with a capital first letter, e.g. caption for Caption and deviceID for DeviceID.
         * The constructor assigns every one of them.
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

        public CxProperty enabledState;

        public CxProperty otherEnabledState;

        public CxProperty requestedState;

        public CxProperty enabledDefault;

        public CxProperty timeOfLastStateChange;

        public CxProperty systemCreationClassName;

        public CxProperty systemName;

        public CxProperty creationClassName;

        public CxProperty deviceID;

        public CxProperty powerManagementSupported;

        public CxProperty powerManagementCapabilities;

        public CxProperty availability;

        public CxProperty statusInfo;

        public CxProperty lastErrorCode;

        public CxProperty errorDescription;

        public CxProperty errorCleared;

        public CxProperty otherIdentifyingInfo;

        public CxProperty powerOnHours;

        public CxProperty totalPowerOnHours;

        public CxProperty identifyingDescriptions;

        public CxProperty additionalAvailability;

        public CxProperty maxQuiesceTime;

        public CxProperty locationIndicator;

        public CxProperty capabilities;

        public CxProperty capabilityDescriptions;

        public CxProperty errorMethodology;

        public CxProperty compressionMethod;

        public CxProperty numberOfMediaSupported;

        public CxProperty maxMediaSize;

        public CxProperty defaultBlockSize;

        public CxProperty maxBlockSize;

        public CxProperty minBlockSize;

        public CxProperty needsCleaning;

        public CxProperty mediaIsLocked;

        public CxProperty security;

        public CxProperty lastCleaned;

        public CxProperty maxAccessTime;

        public CxProperty uncompressedDataRate;

        public CxProperty loadTime;

        public CxProperty unloadTime;

        public CxProperty mountCount;

        public CxProperty timeOfLastMount;

        public CxProperty totalMountTime;

        public CxProperty unitsDescription;

        public CxProperty maxUnitsBeforeCleaning;

        public CxProperty unitsUsed;

        public CxProperty shortName;

        public CxProperty manufacturer;

        public CxProperty model;

        public CxProperty firmwareRevision;

        public CxProperty formattedCapacity;

        public CxProperty diskType;

        public CxProperty occupancy;

        public CxProperty driveType;

        public CxProperty storageCell;

        /**
         * Resolves every handle from cc by property name, in declaration order, before the entry
         * is linked into the list.
         */
        private DiskDriveProperties(CxClass cc) {
                this.cc = cc;
                caption = cc.getExpectedProperty("Caption");
                description = cc.getExpectedProperty("Description");
                elementName = cc.getExpectedProperty("ElementName");
                installDate = cc.getExpectedProperty("InstallDate");
                name = cc.getExpectedProperty("Name");
                operationalStatus = cc.getExpectedProperty("OperationalStatus");
                statusDescriptions = cc.getExpectedProperty("StatusDescriptions");
                status = cc.getExpectedProperty("Status");
                healthState = cc.getExpectedProperty("HealthState");
                enabledState = cc.getExpectedProperty("EnabledState");
                otherEnabledState = cc.getExpectedProperty("OtherEnabledState");
                requestedState = cc.getExpectedProperty("RequestedState");
                enabledDefault = cc.getExpectedProperty("EnabledDefault");
                timeOfLastStateChange = cc.getExpectedProperty("TimeOfLastStateChange");
                systemCreationClassName = cc.getExpectedProperty("SystemCreationClassName");
                systemName = cc.getExpectedProperty("SystemName");
                creationClassName = cc.getExpectedProperty("CreationClassName");
                deviceID = cc.getExpectedProperty("DeviceID");
                powerManagementSupported = cc.getExpectedProperty("PowerManagementSupported");
                powerManagementCapabilities = cc.getExpectedProperty("PowerManagementCapabilities");
                availability = cc.getExpectedProperty("Availability");
                statusInfo = cc.getExpectedProperty("StatusInfo");
                lastErrorCode = cc.getExpectedProperty("LastErrorCode");
                errorDescription = cc.getExpectedProperty("ErrorDescription");
                errorCleared = cc.getExpectedProperty("ErrorCleared");
                otherIdentifyingInfo = cc.getExpectedProperty("OtherIdentifyingInfo");
                powerOnHours = cc.getExpectedProperty("PowerOnHours");
                totalPowerOnHours = cc.getExpectedProperty("TotalPowerOnHours");
                identifyingDescriptions = cc.getExpectedProperty("IdentifyingDescriptions");
                additionalAvailability = cc.getExpectedProperty("AdditionalAvailability");
                maxQuiesceTime = cc.getExpectedProperty("MaxQuiesceTime");
                locationIndicator = cc.getExpectedProperty("LocationIndicator");
                capabilities = cc.getExpectedProperty("Capabilities");
                capabilityDescriptions = cc.getExpectedProperty("CapabilityDescriptions");
                errorMethodology = cc.getExpectedProperty("ErrorMethodology");
                compressionMethod = cc.getExpectedProperty("CompressionMethod");
                numberOfMediaSupported = cc.getExpectedProperty("NumberOfMediaSupported");
                maxMediaSize = cc.getExpectedProperty("MaxMediaSize");
                defaultBlockSize = cc.getExpectedProperty("DefaultBlockSize");
                maxBlockSize = cc.getExpectedProperty("MaxBlockSize");
                minBlockSize = cc.getExpectedProperty("MinBlockSize");
                needsCleaning = cc.getExpectedProperty("NeedsCleaning");
                mediaIsLocked = cc.getExpectedProperty("MediaIsLocked");
                security = cc.getExpectedProperty("Security");
                lastCleaned = cc.getExpectedProperty("LastCleaned");
                maxAccessTime = cc.getExpectedProperty("MaxAccessTime");
                uncompressedDataRate = cc.getExpectedProperty("UncompressedDataRate");
                loadTime = cc.getExpectedProperty("LoadTime");
                unloadTime = cc.getExpectedProperty("UnloadTime");
                mountCount = cc.getExpectedProperty("MountCount");
                timeOfLastMount = cc.getExpectedProperty("TimeOfLastMount");
                totalMountTime = cc.getExpectedProperty("TotalMountTime");
                unitsDescription = cc.getExpectedProperty("UnitsDescription");
                maxUnitsBeforeCleaning = cc.getExpectedProperty("MaxUnitsBeforeCleaning");
                unitsUsed = cc.getExpectedProperty("UnitsUsed");
                shortName = cc.getExpectedProperty("ShortName");
                manufacturer = cc.getExpectedProperty("Manufacturer");
                model = cc.getExpectedProperty("Model");
                firmwareRevision = cc.getExpectedProperty("FirmwareRevision");
                formattedCapacity = cc.getExpectedProperty("FormattedCapacity");
                diskType = cc.getExpectedProperty("DiskType");
                occupancy = cc.getExpectedProperty("Occupancy");
                driveType = cc.getExpectedProperty("DriveType");
                storageCell = cc.getExpectedProperty("StorageCell");
                // Set last, after every lookup has returned, so next holds the list head as it was
                // when getProperties created this entry.
                next = head;
        }

        /**
         * Recursive walk toward older entries; it returns the first entry whose class is the same
         * object as cc, or null at the end of the list.
         */
        private DiskDriveProperties getPropertiesFor(CxClass cc) {
                return this.cc == cc ? this : next == null ? null : next.getPropertiesFor(cc);
        }
}
