/*
 * Carries the BGABadge annotation so that the badge library generates badge-capable ImageView and
 * RelativeLayout variants.
 */
package com.melsatra.mynetvue4.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

@BGABadge({ImageView.class, RelativeLayout.class})
public class BGABadgeInit {

}
