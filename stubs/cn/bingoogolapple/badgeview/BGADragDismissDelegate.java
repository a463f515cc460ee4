// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview-api, not served): only the members this app calls.
package cn.bingoogolapple.badgeview;

public interface BGADragDismissDelegate {
    void onDismiss(BGABadgeable badgeable);
}
