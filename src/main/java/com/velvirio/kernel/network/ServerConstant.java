/*
 * Groups string constants for network requests: host name prefixes for non-production environments
 * and the names of request parameters that describe the client, device, locale and channel.
 * Nothing here builds a request; other code reads these values.
 */
package com.velvirio.kernel.network;

public interface ServerConstant {

    /**
     * About servers.
     */
    interface HOST_PREFIX {
        String DEBUG    = "beta-";
        String TEST     = "sit-";
        String PRE      = "pre-";
    }


    /**
     * Defines some Api keys.
     */
    interface ApiKey {
        String CLIENT_VERSION_CODE  = "clientVersionCode";
        String CLIENT_VERSION_NAME  = "clientVersionName";
        String ANDROID_VERSION      = "androidVersion";
        String DEVICE_ID            = "deviceId";
        String NETWORK_TYPE         = "networkType";
        String SYSTEM_LANGUAGE      = "systemLanguage";
        String SYSTEM_COUNTRY       = "systemCountry";
        String LOCATION             = "location";
        String DEVICE_INFO          = "deviceInfo";
        String PACKAGE_NAME         = "packageName";
        String APP_LANGUAGE         = "language";
        String APP_COUNTRY          = "country";
        String TIMEZONE             = "timeZone";
        /**
         * Unlike most keys here, the wire name "apkch" does not match the constant's name, so look
         * for the literal value when matching request parameters.
         */
        String CHANNEL              = "apkch";
    }
}
