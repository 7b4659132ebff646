// Stand-in for Umeng Social's ShareBoardConfig: how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    private boolean cancelButtonVisible = true;

    /** The plain board draws its buttons without background shapes. */
    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    /** The plain board has a single row and no page indicator. */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
