package zenlanor.yelela.yelela.eashipd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon animation: each icon in turn appears in the parent above the anchor view, is animated by
 * the factory, and goes; then the finish listener runs.
 */
public class yelela {

    /** Runs when the last icon is done. */
    public interface dhnsicb_2 {
        void yelela();
    }

    /** Makes the animation of one icon. */
    public interface renlavia_2 {
        Animator yelela(View viewapear, View viewvisible);
    }

    private final pelnorix_2 builder;
    private int next;

    private yelela(pelnorix_2 builder) {
        this.builder = builder;
    }

    /** Starts the animation. */
    public void yelela() {
        if (next >= builder.icons.size()) {
            if (builder.listener != null) {
                builder.listener.yelela();
            }
            return;
        }
        final ImageView icon = new ImageView(builder.context);
        icon.setImageDrawable(builder.icons.get(next++));
        builder.parent.addView(icon, new ViewGroup.LayoutParams(builder.size, builder.size));
        icon.setX(builder.anchor.getX() + (builder.anchor.getWidth() - builder.size) / 2f);
        icon.setY(builder.anchor.getY() - builder.distance);
        Animator animator = builder.factory.yelela(builder.anchor, icon);
        animator.setDuration(builder.duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                builder.parent.removeView(icon);
                yelela();
            }
        });
        animator.start();
    }

    public static class pelnorix_2 {
        private final Context context;
        private View anchor;
        private ViewGroup parent;
        private dhnsicb_2 listener;
        private renlavia_2 factory;
        private int distance;
        private int size;
        private long duration;
        private List<Drawable> icons = new ArrayList<>();

        public pelnorix_2(Context context) {
            this.context = context;
        }

        /** The view the icons appear at. */
        public pelnorix_2 yelela(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** The view the icons are shown in. */
        public pelnorix_2 yelela(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public pelnorix_2 yelela(dhnsicb_2 listener) {
            this.listener = listener;
            return this;
        }

        /** How far above the anchor an icon appears, in pixels. */
        public pelnorix_2 eryoutr(int distance) {
            this.distance = distance;
            return this;
        }

        /** The icon size, in pixels. */
        public pelnorix_2 yelela(int size) {
            this.size = size;
            return this;
        }

        public pelnorix_2 yelela(renlavia_2 factory) {
            this.factory = factory;
            return this;
        }

        /** How long each icon is animated, in milliseconds. */
        public pelnorix_2 yelela(long duration) {
            this.duration = duration;
            return this;
        }

        public pelnorix_2 yelela(List<Drawable> icons) {
            this.icons = icons;
            return this;
        }

        /** Builds the animation. */
        public yelela yelela() {
            return new yelela(this);
        }
    }
}
