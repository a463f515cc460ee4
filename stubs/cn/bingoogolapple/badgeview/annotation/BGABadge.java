// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview-api, not served): only the members this app calls.
package cn.bingoogolapple.badgeview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the view types that get a badge-capable variant (BGABadgeRelativeLayout is written out here). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BGABadge {
    Class<?>[] value();
}
