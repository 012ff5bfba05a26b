package app.config.observe;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone maker's device-identifier store (the system service behind the
 * "VMS_IDLG_SDK"), which this machine doesn't have: the store reports itself unsupported and holds
 * no identifiers. Values handed to notifyChanged by a ConfigObserver are kept and read back.
 */
public class ConfigStore {
    private static ConfigStore instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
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

    /** A change of one identifier (slot) was observed; the stand-in has no newer value to read. */
    public synchronized void notifyChanged(int slot, String key) {
        values.remove(key);
    }
}
