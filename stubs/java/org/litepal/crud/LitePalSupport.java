/*
 * Stand-in for LitePal's LitePalSupport (org.litepal.crud), written from the app's callers: the base
 * of a stored model. save inserts a new row, or updates the row that the model was read from or
 * saved to before; delete removes that row.
 */
package org.litepal.crud;

import android.util.Log;

public class LitePalSupport {

    /** The model's row id; 0 until it is saved or read. */
    transient long baseObjId;

    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public void saveThrows() {
        Tables.save(this);
    }

    public int delete() {
        return Tables.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
    }
}
