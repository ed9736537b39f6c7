/*
 * Stores album video rows in one SQLite table, tblDataVideoRcm, and pages through them.
 * getInstance keeps a single AlbumLoader and reopens the shared static database whenever it is
 * closed. The static transaction helpers track nesting so that closeDatabase leaves a database
 * with an open transaction alone. VideoRcmDao writes rows through compiled insert and update
 * statements, marks rows downloaded, counts rows and reads the highest version per album. Its two
 * query methods map each cursor row into a VideoItem, and when ads are shown they also build a
 * second list with ad placeholder items placed by a SlotPicker.
 */
package viet.dev.apps.hotgirloffline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;

import viet.dev.apps.hotgirloffline.activities.MainActivity;
import viet.dev.apps.hotgirloffline.app.MyApplication;

public class AlbumLoader {
    /**
     * Created lazily by getInstance; volatile so the double-checked null test sees a fully built
     * object.
     */
    public volatile static AlbumLoader instance;
    public static SQLiteDatabase database;
    /**
     * Counts open beginTransaction calls; closeDatabase refuses to close while it is above zero,
     * and it is reset to 0 whenever a new connection is opened.
     */
    public static int transactionDepth = 0;

    /**
     * Every call, not just the first, runs openIfClosed, so callers get the loader with the static
     * database open again even after closeDatabase.
     */
    public static AlbumLoader getInstance() {
        if (instance == null) {
            synchronized (AlbumLoader.class) {
                if (instance == null) {
                    instance = new AlbumLoader();
                }
            }
        }
        instance.openIfClosed();
        return instance;
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    public final void openIfClosed() throws SQLException {
        if (!isOpen()) {
            // Version 1 of the database file; the helper creates the table through onCreate on
            // first open.
            OpenHelper dbHelper = new OpenHelper(MyApplication.getAppContext(), "db_sqlite_unicorn_wp", null, 1);
            database = dbHelper.getWritableDatabase();
            // A fresh connection carries no transactions from the old one, so the counter starts
            // over.
            transactionDepth = 0;
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table holds the autoincrement id and 37 other columns, and columnNames lists the
            // same 38 names in the same order. IF NOT EXISTS lets onUpgrade reuse this method
            // without failing on an existing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS tblDataVideoRcm (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,idAlbum INT, idData TEXT, " +
                    "indexData INT, isFav INT, idFav INT, isDLed INT, indexDLed INT, saveByPremium INT, " +
                    "t INT, verData INT, idDb INT, iV INT, tUrl INT, s TEXT, k TEXT, n TEXT, e TEXT, url TEXT, " +
                    "sT TEXT, kT TEXT, nT TEXT, eT TEXT, urlT TEXT, w INT, h INT, l INT, d INT, " +
                    "int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT" +
                    ");");
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Re-runs the create statement; because of IF NOT EXISTS, an existing table and its
            // rows are left as they are.
            onCreate(db);
        }
    }

    public VideoRcmDao getVideoRcmDao() {
        return new VideoRcmDao();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Each beginTransaction must be paired with endTransaction so that transactionDepth returns to
     * zero and closeDatabase can close again.
     */
    public static void beginTransaction() {
        database.beginTransaction();
        transactionDepth++;
    }

    public static void endTransaction() {
        database.endTransaction();
        // The guard keeps the counter from going negative if endTransaction is called more often
        // than beginTransaction.
        if (transactionDepth > 0) {
            transactionDepth--;
        }
    }

    public static void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public static void closeDatabase() {
        try {
            // A close requested in the middle of a transaction is skipped silently; the database
            // stays open until a later call finds the depth at zero.
            if (transactionDepth > 0) {
                return;
            }
            database.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for both null and empty input, so the bound strings never receive null, which
     * bindString would reject.
     */
    public static String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public static String safeString(String data) {
        return nullToEmpty(data);
    }

    public static class VideoRcmDao {
        /**
         * Projection used by both query methods, in table order.
         */
        public static String[] columnNames = {
                "id",
                "idAlbum",
                "idData",
                "indexData",
                "isFav",
                "idFav",
                "isDLed",
                "indexDLed",
                "saveByPremium",
                "t",
                "verData",
                "idDb",
                "iV",
                "tUrl",
                "s",
                "k",
                "n",
                "e",
                "url",
                "sT",
                "kT",
                "nT",
                "eT",
                "urlT",
                "w",
                "h",
                "l",
                "d",
                "int1",
                "int2",
                "int3",
                "int4",
                "int5",
                "txt1",
                "txt2",
                "txt3",
                "txt4",
                "txt5"
        };

        /**
         * Sets isDLed to 1, stores indexDLed and saves premium as 1 or 0 on the row whose primary
         * key is id. Returns true only if at least one row changed; a missing id or any database
         * error gives false.
         */
        public static boolean markDownloaded(int id, int indexDLed, boolean premium) {
            try {
                ContentValues args = new ContentValues();
                args.put("isDLed", 1);
                args.put("indexDLed", indexDLed);
                args.put("saveByPremium", premium ? 1 : 0);

                return getDatabase().update("tblDataVideoRcm", args, "id=" + id, null) > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * With tagCheckByVersion 0 it counts every row of the album; otherwise it counts only rows
         * whose verData equals that value. For example, (3, 7) counts rows with idAlbum 7 and
         * verData 3.
         */
        public static int countByAlbum(int tagCheckByVersion, int albumId) {
            return (int) DatabaseUtils.queryNumEntries(getDatabase(), "tblDataVideoRcm", "idAlbum=?" +
                            (tagCheckByVersion == 0 ? "" : " AND verData=?"),
                    tagCheckByVersion == 0 ? new String[]{String.valueOf(albumId)}
                            : new String[]{String.valueOf(albumId), String.valueOf(tagCheckByVersion)}
            );
        }


        /**
         * bindAndInsert fills the 24 placeholders in this exact column order, so adding a column
         * means changing both places together.
         */
        public static SQLiteStatement compileInsert() {
            return getDatabase().compileStatement("INSERT INTO tblDataVideoRcm (idAlbum,idData,indexData,tUrl,s,k,n,e,url,sT,kT,nT,eT,urlT,t,isDLed,verData,idDb,iV,w,h,l,d,isFav) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        }

        /**
         * Placeholders 1 to 3 are t, verData and idDb, matching bindAndUpdate. The album id is
         * written into the statement text, so a separate statement is compiled for each album.
         */
        public static SQLiteStatement compileVersionUpdate(int albumId) {
            return getDatabase().compileStatement("UPDATE tblDataVideoRcm SET t=?,verData=? WHERE idAlbum=" + albumId + " AND idDb=?;");
        }

        /**
         * Sorting verData descending puts the highest version first, so only the first row is
         * read. An album with no rows, or any error, returns 0.
         */
        public static int getMaxVersion(int albumId) {
            int result = 0;
            try {
                Cursor cursor = getDatabase().query("tblDataVideoRcm", new String[]{"verData"}, "idAlbum=?", new String[]{String.valueOf(albumId)}, null, null, "verData DESC");
                try {
                    if (cursor.moveToFirst()) {
                        int verIndex = cursor.getColumnIndex("verData");
                        result = cursor.getInt(verIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        /**
         * Returns how many rows the update changed, or 0 if binding or executing throws; the
         * statement comes from compileVersionUpdate.
         */
        public static int bindAndUpdate(VideoItem item, SQLiteStatement stm) {
            try {
                stm.bindLong(1, item.colT);
                stm.bindLong(2, item.verData);
                stm.bindLong(3, item.idDb);
                return stm.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }


        /**
         * Positions 16 (isDLed) and 24 (isFav) are bound to 0, so every new row starts as not
         * downloaded and not a favourite, and null strings become "" through safeString. Returns
         * the new row id, or -1 on error.
         */
        public static long bindAndInsert(VideoItem item, SQLiteStatement stm) {
            try {
                stm.bindLong(1, item.idAlbum);
                stm.bindString(2, safeString(item.idData));
                stm.bindLong(3, item.indexData);
                stm.bindLong(4, item.tUrl);
                stm.bindString(5, safeString(item.colS));
                stm.bindString(6, safeString(item.colK));
                stm.bindString(7, safeString(item.colN));
                stm.bindString(8, safeString(item.colE));
                stm.bindString(9, safeString(item.videoUrl));
                stm.bindString(10, safeString(item.sT));
                stm.bindString(11, safeString(item.kT));
                stm.bindString(12, safeString(item.nT));
                stm.bindString(13, safeString(item.eT));
                stm.bindString(14, safeString(item.thumbnailUrl));
                stm.bindLong(15, item.colT);
                stm.bindLong(16, 0);
                stm.bindLong(17, item.verData);
                stm.bindLong(18, item.idDb);
                stm.bindLong(19, item.iV);
                stm.bindLong(20, item.colW);
                stm.bindLong(21, item.colH);
                stm.bindLong(22, item.colL);
                stm.bindLong(23, item.colD);
                stm.bindLong(24, 0);
                return stm.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Reads the first page for an album: rows with t above -1, t at most maxVer when maxVer is
         * positive, and verData at most the album's version, with the highest indexData first. For
         * example, maxVer 5 with album version 3 selects t from 0 to 5 and verData up to 3, while
         * maxVer 0 drops the upper bound on t.
         */
        public static AlbumLoadResult queryFirstPage(MainActivity mainActivity, Album album, int limit, int maxVer) {
            Cursor cursor = getDatabase().query("tblDataVideoRcm", columnNames,
                    "t>-1 AND "
                            + (maxVer > 0 ? "t<=" + maxVer + " AND " : "") + "idAlbum=" + album.id + " AND " + "verData" + "<=" + album.getVersion(),
                    null, null, null, "indexData DESC");
            // Returned even when nothing is read; items and itemsWithAds then stay unset.
            AlbumLoadResult output = new AlbumLoadResult();

            try {
                if (cursor.moveToFirst()) {
                    // Ad placeholders are built only when the activity is not ad free; otherwise
                    // itemsWithAds ends up null.
                    boolean display = !mainActivity.isAdFree();
                    int count = 0;

                    final ArrayList<VideoItem> grids = new ArrayList<>();
                    final ArrayList<VideoItem> adsItems = display ? new ArrayList<>() : null;
                    // The slot picker is asked once per real item whether an ad follows it.
                    SlotPicker slotPicker = display ? mainActivity.getSlotPicker(0) : null;


                    while (true) {
                        VideoItem item = new VideoItem();
                        item.id = cursor.getInt(cursor.getColumnIndex("id"));
                        item.idAlbum = cursor.getInt(cursor.getColumnIndex("idAlbum"));
                        item.idDb = cursor.getInt(cursor.getColumnIndex("idDb"));
                        item.idData = cursor.getString(cursor.getColumnIndex("idData"));
                        item.indexData = cursor.getInt(cursor.getColumnIndex("indexData"));
                        item.tUrl = cursor.getInt(cursor.getColumnIndex("tUrl"));
                        item.iV = cursor.getInt(cursor.getColumnIndex("iV"));
                        item.colS = cursor.getString(cursor.getColumnIndex("s"));
                        item.colK = cursor.getString(cursor.getColumnIndex("k"));
                        item.colE = cursor.getString(cursor.getColumnIndex("e"));
                        // Video URL resolution runs only after s, k, e and n have been applied to
                        // the item, and thumbnail resolution likewise runs after sT, kT, eT and
                        // nT.
                        item.applyColN(cursor.getString(cursor.getColumnIndex("n")));
                        item.resolveVideoUrl();
                        item.sT = cursor.getString(cursor.getColumnIndex("sT"));
                        item.kT = cursor.getString(cursor.getColumnIndex("kT"));
                        item.eT = cursor.getString(cursor.getColumnIndex("eT"));
                        item.applyNT(cursor.getString(cursor.getColumnIndex("nT")));
                        item.resolveThumbnailUrl();
                        item.colW = cursor.getInt(cursor.getColumnIndex("w"));
                        item.colH = cursor.getInt(cursor.getColumnIndex("h"));
                        item.colL = cursor.getInt(cursor.getColumnIndex("l"));
                        item.colD = cursor.getInt(cursor.getColumnIndex("d"));
                        // If these download columns cannot be read, the error is logged and the
                        // item keeps its defaults, so the page is not aborted.
                        try {
                            item.isDLed = cursor.getInt(cursor.getColumnIndex("isDLed"));
                            item.indexDLed = cursor.getInt(cursor.getColumnIndex("indexDLed"));
                            item.saveByPremium = cursor.getInt(cursor.getColumnIndex("saveByPremium"));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        grids.add(item);
                        count += 1;
                        if (adsItems != null) {
                            adsItems.add(item);
                            // A nextSlot result of -1 means no ad follows this item; any other
                            // value becomes the adSlot of a placeholder VideoItem inserted right
                            // after it.
                            final int next = slotPicker.nextSlot();
                            if (next != -1) {
                                VideoItem ads = new VideoItem();
                                ads.isAdSlot = true;
                                ads.adSlot = next;
                                adsItems.add(ads);
                            }
                        }
                        // Stops after limit items or at the last row. With 50 matching rows and
                        // limit 20 the page holds 20 items; a limit of 0 or less still yields one
                        // item, because the count is checked only after an item is added.
                        if (count >= limit || !cursor.moveToNext()) {
                            output.items = grids;
                            output.itemsWithAds = adsItems;
                            break;
                        }
                    }
                }
                // isAfterLast is true only when moveToNext ran past the last row or the result was
                // empty. If the limit ends the page exactly on the last row, moveToNext is not
                // called, so reachedEnd stays false; the next page then comes back empty with
                // reachedEnd true.
                output.reachedEnd = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return output;

        }


        /**
         * Uses the same filter and order as queryFirstPage, but starts at row offset and takes
         * display from the caller. addedItems are the items already shown, used to decide whether
         * the new page opens with an ad placeholder.
         */
        public static AlbumLoadResult queryAlbumVideos(MainActivity mainActivity, Album album, int offset, int limit, int maxVer, boolean display, ArrayList<VideoItem> addedItems) {
            Cursor cursor = getDatabase().query("tblDataVideoRcm", columnNames,
                    "t>-1 AND "
                            + (maxVer > 0 ? "t<=" + maxVer + " AND " : "") + "idAlbum" + "=" + album.id + " AND "
                            + "verData" + "<=" + album.getVersion(),
                    null, null, null, "indexData DESC");
            AlbumLoadResult output = new AlbumLoadResult();

            try {
                // An offset at or past the row count fails here, so items stay unset; the cursor
                // then sits after the last row and reachedEnd is true.
                if (cursor.moveToPosition(offset)) {
                    final ArrayList<VideoItem> items = new ArrayList<>();
                    final ArrayList<VideoItem> addItems = display ? new ArrayList<VideoItem>() : null;

                    SlotPicker slotPicker = display ? mainActivity.getSlotPicker(0) : null;
                    if (display) {
                        if (addedItems != null && !addedItems.isEmpty()) {
                            // walk back over the already shown items until one matches a slot
                            for (int i = addedItems.size() - 1; i >= 0; i--) {
                                final VideoItem previous = addedItems.get(i);
                                if (slotPicker.matchesSlot(previous.isAdSlot, previous.adSlot)) {
                                    break;
                                }
                            }
                            // The slot picker uses the number of items already shown to decide
                            // whether an ad placeholder goes at the head of this page; this only
                            // happens when addedItems is non-empty.
                            final int adsIndex = slotPicker.slotForSize(addedItems.size());
                            if (adsIndex != -1) {
                                final VideoItem adItem = new VideoItem();
                                adItem.isAdSlot = true;
                                adItem.adSlot = adsIndex;
                                addItems.add(adItem);
                            }
                        }
                    }

                    int count = 0;

                    while (true) {
                        VideoItem item = new VideoItem();
                        item.id = cursor.getInt(cursor.getColumnIndex("id"));
                        item.idAlbum = cursor.getInt(cursor.getColumnIndex("idAlbum"));
                        item.idDb = cursor.getInt(cursor.getColumnIndex("idDb"));
                        item.idData = cursor.getString(cursor.getColumnIndex("idData"));
                        item.indexData = cursor.getInt(cursor.getColumnIndex("indexData"));
                        item.tUrl = cursor.getInt(cursor.getColumnIndex("tUrl"));
                        item.iV = cursor.getInt(cursor.getColumnIndex("iV"));
                        item.colS = cursor.getString(cursor.getColumnIndex("s"));
                        item.colK = cursor.getString(cursor.getColumnIndex("k"));
                        item.colE = cursor.getString(cursor.getColumnIndex("e"));
                        item.applyColN(cursor.getString(cursor.getColumnIndex("n")));
                        item.resolveVideoUrl();
                        item.sT = cursor.getString(cursor.getColumnIndex("sT"));
                        item.kT = cursor.getString(cursor.getColumnIndex("kT"));
                        item.eT = cursor.getString(cursor.getColumnIndex("eT"));
                        item.applyNT(cursor.getString(cursor.getColumnIndex("nT")));
                        item.resolveThumbnailUrl();
                        item.colW = cursor.getInt(cursor.getColumnIndex("w"));
                        item.colH = cursor.getInt(cursor.getColumnIndex("h"));
                        item.colL = cursor.getInt(cursor.getColumnIndex("l"));
                        item.colD = cursor.getInt(cursor.getColumnIndex("d"));
                        try {
                            item.isDLed = cursor.getInt(cursor.getColumnIndex("isDLed"));
                            item.indexDLed = cursor.getInt(cursor.getColumnIndex("indexDLed"));
                            item.saveByPremium = cursor.getInt(cursor.getColumnIndex("saveByPremium"));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Same per-row mapping and ad interleaving as queryFirstPage, so a change
                        // to one loop needs the same change in the other.
                        items.add(item);
                        count += 1;
                        if (addItems != null) {
                            addItems.add(item);
                            final int ads = slotPicker.nextSlot();
                            if (ads != -1) {
                                VideoItem adsItem = new VideoItem();
                                adsItem.isAdSlot = true;
                                adsItem.adSlot = ads;
                                addItems.add(adsItem);
                            }
                        }
                        // Same stop rule as the first page: stop once limit items are taken or no
                        // row is left.
                        if (count >= limit || !cursor.moveToNext()) {
                            output.items = items;
                            output.itemsWithAds = addItems;
                            break;
                        }
                    }
                }
                output.reachedEnd = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return output;
        }


    }
}
