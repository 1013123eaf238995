/*
 * Callback for when the user agrees to the privacy policy.
 */
package com.evrimex.core.interf;

public interface IPrivacyCallback {

    /**
     * 同意隐私政策回调
     */
    void userAgreedPrivacy();

}
