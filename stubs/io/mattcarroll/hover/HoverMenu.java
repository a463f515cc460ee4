// Stand-in for Hover (io.mattcarroll.hover:hover, not served): only the members this app calls.
package io.mattcarroll.hover;

import android.view.View;

import java.util.List;

/** The sections of a hover menu: each has a tab view and the content shown when its tab is selected. */
public abstract class HoverMenu {
    public abstract String getId();

    public abstract int getSectionCount();

    public abstract Section getSection(int index);

    public abstract Section getSection(SectionId sectionId);

    public abstract List<Section> getSections();

    public static class SectionId {
        private final String mId;

        public SectionId(String id) {
            mId = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SectionId && mId.equals(((SectionId) o).mId);
        }

        @Override
        public int hashCode() {
            return mId.hashCode();
        }

        @Override
        public String toString() {
            return mId;
        }
    }

    public static class Section {
        private final SectionId mId;
        private final View mTabView;
        private final Content mContent;

        public Section(SectionId id, View tabView, Content content) {
            mId = id;
            mTabView = tabView;
            mContent = content;
        }

        public SectionId getId() {
            return mId;
        }

        public View getTabView() {
            return mTabView;
        }

        public Content getContent() {
            return mContent;
        }
    }
}
