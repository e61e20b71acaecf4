/*
 * Shows a list of drawables one after another as temporary ImageViews placed above an anchor view,
 * each moved by an Animator that a caller-supplied factory makes. The Builder collects every
 * setting, and the animation keeps a reference to that builder and reads its fields on each step,
 * so later builder changes still take effect. start() is called again from each animator's end
 * callback, with the next index as the only progress state, until the list runs out and the finish
 * listener fires.
 */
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
public class IconAnimation {

    /** Runs when the last icon is done. */
    public interface FinishListener {
        void onFinish();
    }

    /** Makes the animation of one icon. */
    public interface AnimatorFactory {
        Animator create(View viewapear, View viewvisible);
    }

    private final Builder builder;
    /**
     * Index of the next icon to show; it is never reset, so calling start() again after the end
     * goes straight to onFinish.
     */
    private int next;

    private IconAnimation(Builder builder) {
        this.builder = builder;
    }

    /** Starts the animation. */
    public void start() {
        // An empty icon list ends at once, and the listener, if set, is called synchronously from
        // inside start().
        if (next >= builder.icons.size()) {
            if (builder.listener != null) {
                builder.listener.onFinish();
            }
            return;
        }
        final ImageView icon = new ImageView(builder.context);
        // The post-increment uses up the index before the animation runs, so the start() in the
        // end callback picks the following icon.
        icon.setImageDrawable(builder.icons.get(next++));
        // The icon is a square, size pixels on each side, added to the end of the parent's
        // children.
        builder.parent.addView(icon, new ViewGroup.LayoutParams(builder.size, builder.size));
        // Centres the icon on the anchor: an anchor at x=100, 80 wide, with size 40, gives 100 +
        // (80 - 40) / 2f = 120; the float division keeps the half pixel when the difference is
        // odd.
        icon.setX(builder.anchor.getX() + (builder.anchor.getWidth() - builder.size) / 2f);
        // The icon's top sits distance pixels above the anchor's top: an anchor at y=300 with
        // distance 50 gives y=250.
        icon.setY(builder.anchor.getY() - builder.distance);
        // The factory gets the anchor as viewapear and the new icon as viewvisible, and the
        // Animator it returns is the one that runs.
        Animator animator = builder.factory.create(builder.anchor, icon);
        // The builder's duration overrides whatever the factory set; the default of 0 makes each
        // icon end almost at once.
        animator.setDuration(builder.duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is removed before the recursion, so the parent holds at most one of
                // these icons at a time.
                builder.parent.removeView(icon);
                start();
            }
        });
        animator.start();
    }

    /**
     * Only context is required by the constructor, but start() dereferences parent, anchor and
     * factory whenever at least one icon remains, so those must be set for a non-empty list.
     */
    public static class Builder {
        private final Context context;
        private View anchor;
        private ViewGroup parent;
        private FinishListener listener;
        private AnimatorFactory factory;
        private int distance;
        private int size;
        private long duration;
        /**
         * Starts empty, so an animation built without icons() finishes at once on start(); icons()
         * swaps in the caller's list reference.
         */
        private List<Drawable> icons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the icons appear at. */
        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /** The view the icons are shown in. */
        public Builder parent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder listener(FinishListener listener) {
            this.listener = listener;
            return this;
        }

        /** How far above the anchor an icon appears, in pixels. */
        public Builder distance(int distance) {
            this.distance = distance;
            return this;
        }

        /** The icon size, in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * The Animator it returns gets its duration and an end listener added by start() before it
         * runs.
         */
        public Builder factory(AnimatorFactory factory) {
            this.factory = factory;
            return this;
        }

        /** How long each icon is animated, in milliseconds. */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder icons(List<Drawable> icons) {
            this.icons = icons;
            return this;
        }

        /** Builds the animation. */
        public IconAnimation build() {
            return new IconAnimation(this);
        }
    }
}
