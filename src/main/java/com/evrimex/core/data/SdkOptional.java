/*
 * Process-wide singleton that stores the optional config and the privacy callback. Both stay null
 * until their setters are called. Nothing shown here invokes the callback; the class only keeps it
 * for other code to fetch.
 */
package com.evrimex.core.data;

import com.evrimex.core.interf.IOptionalConfig;
import com.evrimex.core.interf.IPrivacyCallback;

public final class SdkOptional {

    private IPrivacyCallback iPrivacyCallback;

    private IOptionalConfig config;

    public static SdkOptional get(){
        return SdkOptionalHolder.instance;
    }

    public IOptionalConfig getConfig() {
        return config;
    }

    public IPrivacyCallback getPrivacyCallback() {
        return iPrivacyCallback;
    }

    public void setConfig(IOptionalConfig config) {
        this.config = config;
    }

    public void setPrivacyCallback(IPrivacyCallback iPrivacyCallback) {
        this.iPrivacyCallback = iPrivacyCallback;
    }

    public static final class SdkOptionalHolder {
        public static final SdkOptional instance = new SdkOptional();
    }

}
