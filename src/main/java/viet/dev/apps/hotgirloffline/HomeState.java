package viet.dev.apps.hotgirloffline;

import java.io.Serializable;

/**
 * Where the album grid was scrolled to: the first visible item and its top offset.
 */
public class HomeState implements Serializable {
    /**
     * Both fields stay 0, the top of the grid, when nothing was set.
     */
    public int position;
    public int offset;
}
