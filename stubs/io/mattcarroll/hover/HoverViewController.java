// Stand-in for Hover (io.mattcarroll.hover:hover, not served): only the members this app calls.
package io.mattcarroll.hover;

public interface HoverViewController {
    void collapse();
}
