/*
 * Forwards content-change notifications to a ConfigStore with the slot and key given at
 * construction, identifying which watched entry changed.
 */
package app.config.observe;

import android.database.ContentObserver;

public class ConfigObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private ConfigStore store;
    private int slot;
    private String key;
    public ConfigObserver(ConfigStore store, int slot, String key) {
        // With a null handler, onChange runs on the binder thread that delivers it.
        super(null);
        this.store = store;
        this.slot = slot;
        this.key = key;
    }
    @Override
    public void onChange(boolean selfChange) {
        if (store != null) {
            store.notifyChanged(slot, key);
        }
    }
}
