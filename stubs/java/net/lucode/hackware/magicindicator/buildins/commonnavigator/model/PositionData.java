/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers:
 * where a title lies in the strip (its bounds and its text's bounds), for the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
