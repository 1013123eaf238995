package app.dialog;

import android.view.View;

import com.evrimex.core.interf.SingleClickListener;

/**
 * Dismisses the dialog first, then forwards the click to the builder's confirm listener if one is
 * set.
 */
public final class ConfirmClickListener extends SingleClickListener {
    public final MessageDialog.Builder builder;
    public final MessageDialog dialog;

    public ConfirmClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onSingleClick(View v) {
        dialog.dismiss();
        // The listener is read at click time, so one assigned to the builder later still fires.
        if (builder.confirmListener != null) {
            builder.confirmListener.onSingleClick(v);
        }
    }
}
