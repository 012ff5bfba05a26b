/*
 * Maps Gift objects to and from rows of the gift_list table, reaching the database only through
 * the GiftDbHelper obtained from FinanceApp, which serializes its calls on a shared lock. saveAll
 * writes rows one at a time, clearAll and exists delete rows, and findByBaseGoodId and findAll
 * read rows back. Both readers turn each row into a Gift through fromCursor. Each public method
 * catches its own exceptions and reports failure only as a false or null result.
 */
package com.eldanex.finance.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.room.bean.Gift;
import com.eldanex.lib_base.log.LogUtils;

import java.util.ArrayList;

public class GiftDao {
    /**
     * Returns false for a null or empty list, otherwise inserts one row per gift outside any
     * transaction. insert signals a rejected row with -1, which goes unchecked, so true means the
     * loop finished, not that every row was stored. An exception partway through keeps the rows
     * already inserted and returns false. giftId is not unique in the table, so saving the same
     * list twice stores each gift twice.
     */
    public static boolean saveAll(ArrayList<Gift> gifts) {
        if (gifts == null || gifts.size() == 0) {
            return false;
        }

        try {
            GiftDbHelper helper = FinanceApp.getInstance().getGiftDbHelper();
            int size = gifts.size();
            ContentValues cv = null;
            Gift gift = null;
            for (int i = 0; i < size; i++) {
                // A fresh ContentValues per gift keeps values from the previous gift from carrying
                // over.
                cv = new ContentValues();
                gift = gifts.get(i);
                cv.put(DbContract.GiftColumns.GIFT_ID, gift.giftId);
                cv.put(DbContract.GiftColumns.BASE_GOOD_ID, gift.baseGoodId);
                cv.put(DbContract.GiftColumns.GIFT_DESC, gift.giftDesc);
                cv.put(DbContract.GiftColumns.GIFT_PRICE, gift.giftPrice);
                cv.put(DbContract.GiftColumns.GIFT_SRC, gift.giftSrc);
                cv.put(DbContract.GiftColumns.GIFT_VERSION, gift.giftVersion);
                cv.put(DbContract.GiftColumns.GREAT_GIFT_ANIMAL_ENABLE, gift.greateGiftAnimalEnable);
                cv.put(DbContract.GiftColumns.GREAT_GIFT_URL, gift.greatGiftUrl);
                cv.put(DbContract.GiftColumns.TYPE_ID, gift.typeId);
                cv.put(DbContract.GiftColumns.TYPE_NAME, gift.typeName);
                cv.put(DbContract.GiftColumns.GIFT_VIEW_SRC, gift.giftViewSrc);
                cv.put(DbContract.GiftColumns.GIFT_NAME, gift.name);
                cv.put(DbContract.GiftColumns.UNIT, gift.unit);
                // The _id hack only matters for an empty ContentValues, which cannot occur here
                // because thirteen values are always put.
                helper.insert(GiftDbHelper.TABLE_NAME, DbContract.GiftColumns.ID, cv);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only if at least one row was removed, so an already empty table gives false,
     * the same as a failure.
     */
    public static boolean clearAll() {
        try {
            int rows = FinanceApp.getInstance().getGiftDbHelper().delete(GiftDbHelper.TABLE_NAME, null, null);
            if (rows > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除与该礼物 giftId 相同的记录，有记录被删除时返回 true
     */
    public static boolean exists(Gift gift) {
        if (gift == null) {
            return false;
        }
        try {
            // giftId is passed as a bound argument, and every row with that id is removed, not
            // only the first.
            int rows = FinanceApp.getInstance().getGiftDbHelper().delete(GiftDbHelper.TABLE_NAME, DbContract.GiftColumns.GIFT_ID + " = ?",
                    new String[]{String.valueOf(gift.giftId)});
            if (rows > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns a Gift built from the first matching row, or null when nothing matches or the query
     * throws. With no orderBy, SQLite decides which of several matches comes first.
     */
    public static Gift findByBaseGoodId(int baseGoodId) {
        Gift gift = null;
        Cursor cursor = null;
        try {
            cursor = FinanceApp.getInstance().getGiftDbHelper().query(GiftDbHelper.TABLE_NAME, null,
                    DbContract.GiftColumns.BASE_GOOD_ID + "=" + baseGoodId,
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                gift = GiftDao.fromCursor(cursor);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        } finally {
            // Closing in finally releases the cursor whether the read matched, found nothing or
            // threw.
            if (cursor != null) {
                cursor.close();
            }
        }

        return gift;
    }

    /**
     * Returns null, not an empty list, when the table is empty or the query fails, so callers must
     * check for null. No orderBy and a null limit mean every row comes back, in the order SQLite
     * chooses.
     */
    public static ArrayList<Gift> findAll() {
        ArrayList<Gift> gifts = null;
        Cursor cursor = null;
        try {
            cursor = FinanceApp.getInstance().getGiftDbHelper().queryWithLimit(GiftDbHelper.TABLE_NAME, null,
                    null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                gifts = new ArrayList<Gift>();
                // A do-while is needed because moveToFirst has already placed the cursor on row
                // one, and a plain while on moveToNext would skip it.
                do {
                    gifts.add(GiftDao.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return gifts;
    }

    /**
     * Reads the row the cursor currently points at, finding each column by name. Both callers pass
     * a null projection, so all columns are present and no index is -1.
     */
    private static Gift fromCursor(Cursor cursor) {
        Gift gift = new Gift();
        // giftId and baseGoodId sit in integer columns, and getString returns their decimal text,
        // so 1024 comes back as "1024".
        gift.giftId = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_ID));
        gift.baseGoodId = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.BASE_GOOD_ID));
        gift.giftDesc = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_DESC));
        // giftPrice lives in a float column, and getInt returns only the integer part of the
        // stored value.
        gift.giftPrice = cursor.getInt(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_PRICE));
        gift.giftSrc = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_SRC));
        gift.giftVersion = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_VERSION));
        gift.greateGiftAnimalEnable = cursor.getInt(cursor.getColumnIndex(DbContract.GiftColumns.GREAT_GIFT_ANIMAL_ENABLE));
        gift.greatGiftUrl = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GREAT_GIFT_URL));
        gift.typeId = cursor.getInt(cursor.getColumnIndex(DbContract.GiftColumns.TYPE_ID));
        gift.typeName = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.TYPE_NAME));
        gift.giftViewSrc = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_VIEW_SRC));
        gift.name = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.GIFT_NAME));
        gift.unit = cursor.getString(cursor.getColumnIndex(DbContract.GiftColumns.UNIT));
        return gift;
    }
}
