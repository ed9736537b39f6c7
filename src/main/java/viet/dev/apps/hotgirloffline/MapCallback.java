/*
 * Callback interface that receives a single raw-typed Map.
 */
package viet.dev.apps.hotgirloffline;

import java.util.Map;

public interface MapCallback {
    void onMapReceived(Map map);
}
