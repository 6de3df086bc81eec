/*
 * Shared names for the content provider authority, the qr_data table and its columns, and the SQL
 * that creates the table. DBAdapter implements this interface so it can use these names without
 * qualifying them.
 */
package com.velnetia.qrcodereader.db;

import android.net.Uri;

public interface DBConstant {

    String AUTHORITY                = "com.velnetia.qrcodereader.provider";

    String BASE_URI                 = "content://" + AUTHORITY +"/";
    String DB_NAME                  = "qrcodereader_db.sqlite";
    int DB_VERSION                  = 1;

    int CODE_QR_DATA                = 100;
    /**
     * The base provider URI followed by the table name; DBAdapter sends every query, insert and
     * delete here.
     */
    Uri QR_DATA_URI                 = Uri.parse(BASE_URI + DBConstant.TABLE_QR_DATA);

    String PRIMARY_KEY              = "_id";
    String TABLE_QR_DATA            = "qr_data";
    String QR_TITLE                 = "title";
    String QR_CREATED               = "created";

    /**
     * The _id column is an autoincrementing integer key. Title and creation time are both stored
     * as text.
     */
    String CREATE_TABLE_QR_DATA = "create table " + TABLE_QR_DATA + " ( "
            + PRIMARY_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL  ,"
            + QR_TITLE + " VARCHAR,"
            + QR_CREATED + " VARCHAR)";
}
