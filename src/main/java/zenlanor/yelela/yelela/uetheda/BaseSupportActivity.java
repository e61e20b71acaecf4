/*
 * FragmentActivity base that calls setUp() right after super.onCreate and finds or adds
 * SupportFragment instances, tagging each by class name. It routes the system back key through
 * onBackPressedSupport, so a fragment can take the press before the back stack is popped or the
 * activity finishes.
 */
package zenlanor.yelela.yelela.uetheda;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;

import uetheda.yelela.yelela.SupportFragment;

/**
 * Activity base on the fragment stack: subclasses set up in setUp(), load their root fragment
 * and let the top fragment see a back press first.
 */
public class BaseSupportActivity extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUp runs after super.onCreate, so any fragments restored from saved state already
        // exist when a subclass sets itself up.
        setUp();
    }

    protected void setUp() {
    }

    /** EventBus refuses a subscriber without a @Subscribe method, so every activity has this one. */
    @Subscribe public void onEvent(BaseSupportActivity activity) {
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportFragment.find(getSupportFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        // The tag is the fragment's class name, which lets class-based lookups find it; commit()
        // throws if called after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName()).commit();
    }

    /** Back press: the top fragment first, then the back stack, then the activity itself. */
    public void onBackPressedSupport() {
        // true means a fragment on the stack took the press, and nothing more happens.
        if (SupportFragment.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Overridden so the system back key and direct calls follow the same three steps.
     */
    @Override public void onBackPressed() {
        onBackPressedSupport();
    }
}
