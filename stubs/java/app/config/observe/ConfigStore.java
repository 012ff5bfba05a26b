package app.config.observe;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone maker's device-identifier store (the system service behind the
 * "VMS_IDLG_SDK"), which this machine doesn't have: the store reports itself unsupported. When a
 * ConfigObserver reports that an identifier changed, its value is read from the device's secure
 * settings under its key, kept, and read back.
 */
public class ConfigStore {
    private static ConfigStore instance;
    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    private ConfigStore(Context context) {
        this.context = context;
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    public String lookup(String key) {
        return getString(key);
    }

    public String getIdentity() {
        return getString("OAID");
    }

    public String getVersion() {
        return getString("version");
    }

    /** A change of one identifier (slot) was observed: its current value is read and kept. */
    public synchronized void notifyChanged(int slot, String key) {
        String value = Settings.Secure.getString(context.getContentResolver(), key);
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
