package app.dialog;

import android.view.View;

import com.evrimex.core.interf.SingleClickListener;

public final class CancelClickListener extends SingleClickListener {
    public final MessageDialog.Builder builder;
    public final MessageDialog dialog;

    public CancelClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View v) {
        // As with confirm, the dialog is dismissed before the listener runs, and even when none is
        // set.
        dialog.dismiss();
        if (builder.cancelListener != null) {
            builder.cancelListener.onSingleClick(v);
        }
    }
}
