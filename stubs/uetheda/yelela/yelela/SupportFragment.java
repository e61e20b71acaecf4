// Stand-in for the Fragmentation library's support fragment (not served by any registry):
// a fragment stack on androidx's FragmentManager.
package uetheda.yelela.yelela;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {

    /** The fragment of that class among the given manager's, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends SupportFragment> T find(FragmentManager fm, Class<T> cls) {
        return (T) fm.findFragmentByTag(cls.getName());
    }

    /** Asks the shown fragments of the manager, the top one first, to handle a back press. */
    public static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    /** Adds the fragment over the one shown in the container, on the back stack. */
    public static void start(FragmentManager fm, int containerId, SupportFragment fragment) {
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        Fragment top = null;
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId && !f.isHidden()) {
                top = f;
            }
        }
        if (top != null) {
            t.hide(top);
        }
        t.add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName()).commit();
    }

    /** Finds a child fragment by class. */
    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return find(getChildFragmentManager(), cls);
    }

    /** Loads several root fragments into a container of this fragment and shows one. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        androidx.fragment.app.FragmentTransaction t = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                t.hide(f);
            }
        }
        t.commitNow();
    }

    /** Starts a fragment over this one. */
    public void start(SupportFragment fragment) {
        start(getParentFragmentManager(), getId(), fragment);
    }

    /** Starts a fragment in place of this one. */
    public void startWithPop(SupportFragment fragment) {
        FragmentManager fm = getParentFragmentManager();
        int containerId = getId();
        fm.popBackStackImmediate();
        start(fm, containerId, fragment);
    }

    /** Pops this fragment. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Back press: the shown child fragments are asked first; false lets the activity pop. */
    @Override
    public boolean onBackPressedSupport() {
        return dispatchBack(getChildFragmentManager());
    }
}
