package viet.dev.apps.hotgirloffline;

/**
 * Helper methods for queries to {@code room_master_table}.
 */
public class RoomMasterTableQueries {
    /**
     * Always writes row 42. INSERT OR REPLACE overwrites that row rather than adding another.
     */
    public static String buildIdentityInsert(String md5) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                + " VALUES(42"
                + ", '" + md5 + "')";
    }
}
