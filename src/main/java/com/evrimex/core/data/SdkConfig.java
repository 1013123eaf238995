/*
 * Process-wide singleton that holds the IBasicConfig and a string of soft information. getConfig
 * returns null until createConfig has been called. UMengSDK dereferences it directly, so
 * createConfig must run before UMengSDK is used.
 */
package com.evrimex.core.data;

import com.evrimex.core.interf.IBasicConfig;

public final class SdkConfig {

    private IBasicConfig config;

    private String softInformation;

    public static SdkConfig get(){
        return SdkConfigHolder.instance;
    }

    public void createConfig(IBasicConfig iBasicConfig){
        this.config = iBasicConfig;
    }

    public IBasicConfig getConfig() {
        return config;
    }

    public String getSoftInformation() {
        return softInformation;
    }

    public void setSoftInformation(String softInformation) {
        this.softInformation = softInformation;
    }

    /**
     * The holder class is initialized on the first call to get(). JVM class initialization then
     * creates exactly one instance, even when threads call at the same time.
     */
    public static final class SdkConfigHolder {
        public static final SdkConfig instance = new SdkConfig();
    }

}
