/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers:
 * what a MagicIndicator asks of its navigator.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
