/*
 * Callbacks reporting whether the user confirmed or cancelled exiting the game.
 */
package com.evrimex.core.interf.normal;

public interface IExitListener {

    /**
     * 退出游戏回调
     */
    void onExitSuccess();

    /**
     * 退出取消回调
     */
    void onExitCancel();

}
