package zenlanor.yelela.yelela.uetheda;

import uetheda.yelela.yelela.zenlanor_2;

/**
 * Fragment base on the fragment stack.
 */
public class BaseSupportFragment extends zenlanor_2 {
    /** The native ad loader this fragment keeps. */
    protected zenlanor.yelela.yelela.theyes.tilusrh_2 nativeAdLoader;
}
