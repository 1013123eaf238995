/*
 * Resolves resource names to integer IDs through the Context held in contextRef, which the
 * singleton holder shares with callers such as RewardDialog; getIdentifier returns 0 when no
 * resource of that type and name exists.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public final class ResourceLookup {
    public WeakReference<Context> contextRef;

    /**
     * contextRef must already hold a live Context; findDrawable follows the same steps for the
     * drawable type.
     */
    public final int findId(String name) {
        String pkg = this.contextRef.get().getPackageName();
        Resources res = this.contextRef.get().getResources();
        return res.getIdentifier(name, "id", pkg);
    }

    public final int findDrawable(String name) {
        String pkg = this.contextRef.get().getPackageName();
        Resources res = this.contextRef.get().getResources();
        return res.getIdentifier(name, "drawable", pkg);
    }

    public static final class ResourceLookupHolder {
        public static final ResourceLookup instance = new ResourceLookup();
    }
}
