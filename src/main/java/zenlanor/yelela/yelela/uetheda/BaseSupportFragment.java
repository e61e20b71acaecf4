package zenlanor.yelela.yelela.uetheda;

import uetheda.yelela.yelela.SupportFragment;

/**
 * Fragment base on the fragment stack.
 */
public class BaseSupportFragment extends SupportFragment {
    /** The native ad loader this fragment keeps. */
    protected zenlanor.yelela.yelela.theyes.NativeAdLoader nativeAdLoader;
}
