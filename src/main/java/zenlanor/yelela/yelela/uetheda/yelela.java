package zenlanor.yelela.yelela.uetheda;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;

import uetheda.yelela.yelela.zenlanor_2;

/**
 * Activity base on the fragment stack: subclasses set up in erreons(), load their root fragment
 * and let the top fragment see a back press first.
 */
public class yelela extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        erreons();
    }

    protected void erreons() {
    }

    /** EventBus refuses a subscriber without a @Subscribe method, so every activity has this one. */
    @Subscribe public void onEvent(yelela activity) {
    }

    public <T extends zenlanor_2> T yelela(Class<T> cls) {
        return zenlanor_2.find(getSupportFragmentManager(), cls);
    }

    public void yelela(int containerId, zenlanor_2 fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName()).commit();
    }

    /** Back press: the top fragment first, then the back stack, then the activity itself. */
    public void yelela() {
        if (zenlanor_2.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override public void onBackPressed() {
        yelela();
    }
}
