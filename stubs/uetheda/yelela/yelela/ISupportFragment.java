// Stand-in for the Fragmentation library's fragment interface (not served by any registry).
package uetheda.yelela.yelela;

public interface ISupportFragment {
    /** Back press: true when this fragment handled it. */
    boolean onBackPressedSupport();
}
