/*
 * Static helpers that resolve the ConfigStore for a Context and forward each query to it, so
 * callers read settings without holding a store reference.
 */
package app.config.observe;

import android.content.Context;

public class ConfigFacade {
    public static String getString(Context ctx, String key) {
        return ConfigStore.getInstance(ctx).getString(key);
    }
    public static boolean isEnabled(Context ctx) {
        return ConfigStore.getInstance(ctx).isEnabled();
    }
    public static String getIdentity(Context ctx) {
        return ConfigStore.getInstance(ctx).getIdentity();
    }
    /**
     * Forwards to the store's lookup, which is a separate method from getString above.
     */
    public static String lookup(Context ctx, String key) {
        return ConfigStore.getInstance(ctx).lookup(key);
    }
    public static String getVersion(Context ctx) {
        return ConfigStore.getInstance(ctx).getVersion();
    }
}
