/*
 * Lazily created singleton that holds no data of its own. Every method goes through the
 * ContentResolver at QR_DATA_URI, so rows live wherever the provider for that authority keeps
 * them. Saving maps a History to ContentValues and returns the new id. Listing reads every row
 * newest first. Delete removes one row by its _id, and clear removes them all.
 */
package com.velnetia.qrcodereader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velnetia.qrcodereader.model.History;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter implements DBConstant {

    private static DBAdapter dbAdapter = null;

    private DBAdapter() {
    }

    public static DBAdapter getInstance() {
        if (dbAdapter == null) {
            dbAdapter = new DBAdapter();
        }
        return dbAdapter;
    }

    public long saveScannedResult(Context context, History history) {
        // A null History skips the insert and returns -1.
        long id = -1;
        if (history != null) {
            ContentValues cv = populateData(history);
            Uri uri = context.getContentResolver().insert(QR_DATA_URI, cv);
            // The new id is the last segment of the returned Uri, for example a Uri ending in
            // /qr_data/7 gives 7.
            id = Long.valueOf(uri.getLastPathSegment());
        }
        return id;
    }

    public List<History> getHistoryList(Context context){
        List<History> list = new ArrayList<>();
        // Rows are ordered by the created column, declared VARCHAR, so the order follows text
        // comparison of the stored date strings.
        Cursor cursor = context.getContentResolver().query(QR_DATA_URI, null, null, null, QR_CREATED + " DESC");
        // An empty result fails moveToFirst, and an empty list is returned.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                History history = new History();
                history.setId(cursor.getString(cursor.getColumnIndex(PRIMARY_KEY)));
                history.setTitle(cursor.getString(cursor.getColumnIndex(QR_TITLE)));
                history.setDateCreated(cursor.getString(cursor.getColumnIndex(QR_CREATED)));
                list.add(history);
                cursor.moveToNext();
            }

        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    private ContentValues populateData(History history) {
        ContentValues cv = new ContentValues();
        cv.put(PRIMARY_KEY, history.getId());
        cv.put(QR_CREATED, history.getDateCreated());
        cv.put(QR_TITLE, history.getTitle());

        return cv;
    }

    public void deleteHistory(Context context, String id) {
        // A null id deletes nothing. Otherwise the id is bound as a selection argument against
        // _id.
        if (id != null) {
            context.getContentResolver().delete(QR_DATA_URI, PRIMARY_KEY + "=?", new String[]{id});
        }
    }

    public void clearDb(Context context) {
        // A null selection matches, and deletes, every row.
        context.getContentResolver().delete(QR_DATA_URI, null, null);
    }
}
