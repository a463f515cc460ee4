/*
 * Builds the hover menu's sections once, in the constructor, from a tab-to-content map: each
 * section gets a round coloured tab view and an id made from the tab's enum name. Lookups by index
 * or by id read that fixed list, and getSections hands out a read-only view of it.
 */
package com.melsatra.mynetvue4.ui.hover;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.mattcarroll.hover.Content;
import io.mattcarroll.hover.HoverMenu;

/** The debug hover menu: one section per tab, in the order of the map it is given. */
public class DemoHoverMenu extends HoverMenu {
    private final String id;
    private final List<Section> sections = new ArrayList<>();

    public DemoHoverMenu(@NonNull Context context, @NonNull String id, int accentColor, int baseColor,
                         @NonNull Map<HOVER_TAB, Content> contents) {
        this.id = id;
        // A map without a fixed iteration order, such as a HashMap, gives no fixed tab order.
        for (Map.Entry<HOVER_TAB, Content> entry : contents.entrySet()) {
            sections.add(new Section(new SectionId(entry.getKey().name()),
                    createTabView(context, entry.getKey(), accentColor, baseColor), entry.getValue()));
        }
    }

    private static View createTabView(Context context, HOVER_TAB tab, int accentColor, int baseColor) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Only NV_APP_LOGO gets the accent colour; every other tab uses the base colour.
        circle.setColor(tab == HOVER_TAB.NV_APP_LOGO ? accentColor : baseColor);
        TextView view = new TextView(context);
        view.setBackground(circle);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        // The tab shows the first letter of its enum name, e.g. NV_APP_LOGO shows N.
        view.setText(tab.name().substring(0, 1));
        return view;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public Section getSection(int index) {
        return sections.get(index);
    }

    @Override
    public Section getSection(SectionId sectionId) {
        // Linear search by id; returns null when no section matches.
        for (Section section : sections) {
            if (section.getId().equals(sectionId)) return section;
        }
        return null;
    }

    @Override
    public List<Section> getSections() {
        // A read-only wrapper over the live list, not a copy.
        return Collections.unmodifiableList(sections);
    }
}
