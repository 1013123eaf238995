package com.evrimex.dev.config;

import com.evrimex.core.interf.IBasicConfig;

/**
 * Meta global configuration
 */
public interface MetaConfig extends IBasicConfig {
    /**
     * config information: Meta application app key
     *
     * @return app key
     */
    String getAppKey();

}
