// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served): only the members this app calls.
package me.yokeyword.fragmentation.anim;

/** Animation resources for fragment transitions; 0 means no animation. */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;
}
