/*
 * Lists the directions a layout can refresh in, each tied to an int value.
 */
package com.bellatro.frameworkxutil.refresh;

/**
 * 可刷新的方向
 */
public enum RefreshLayoutDirection {

    TOP(0), BOTTOM(1),BOTH(2);

    RefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    private int mValue;

    /**
     * 根据数值获取刷新方向，无匹配时返回BOTH
     */
    public static RefreshLayoutDirection getFromInt(int value) {
        for (RefreshLayoutDirection layoutDirection : RefreshLayoutDirection.values()) {
            if (layoutDirection.mValue == value) {
                return layoutDirection;
            }
        }
        // Any value other than 0, 1 or 2 falls back here; for example, getFromInt(7) gives BOTH.
        return BOTH;
    }

}
