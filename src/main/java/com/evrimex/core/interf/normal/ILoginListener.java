package com.evrimex.core.interf.normal;

/**
 * Login result: success, or failure with a code and error text.
 */
public interface ILoginListener {

    /**
     * 登入成功
     */
    void onLoginSuccess();

    /**
     * 登入失败回调
     *
     * @param code 失败code
     * @param error 失败原因
     */
    void onLoginFailed(int code, String error);

}
