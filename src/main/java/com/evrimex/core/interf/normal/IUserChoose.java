/*
 * Callbacks for the user's agree or refuse choice.
 */
package com.evrimex.core.interf.normal;

public interface IUserChoose {

    /**
     * 用户同意事件
     */
    void agree();

    /**
     * 用户拒绝事件
     */
    void refuse();

}
