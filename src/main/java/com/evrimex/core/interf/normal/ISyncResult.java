/*
 * Callback invoked once a verification has passed.
 */
package com.evrimex.core.interf.normal;

public interface ISyncResult {

    /**
     * 验证是否通过
     */
    void pass();

}
