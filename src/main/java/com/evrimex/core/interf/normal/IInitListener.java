package com.evrimex.core.interf.normal;

/**
 * Initialization result: success, or failure with a code and error text.
 */
public interface IInitListener {

    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败
     *
     * @param code 失败code
     * @param error 失败原因
     */
    void onInitFailed(int code, String error);

}
