package com.elvodex.a.yelela;

import android.graphics.drawable.Drawable;
import android.view.View;

import renlavia.renlavia.yelela.NativeAd;

/**
 * Wraps a NativeAd interaction: the label is its title, there is no icon or tag, and clicks do
 * nothing here.
 */
public class InteractionItem implements ContentItem {

    private NativeAd interaction;

    public InteractionItem(NativeAd interaction) {
        this.interaction = interaction;
    }

    private View view;

    private boolean registered = false;

    private boolean pendingRegistration;

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public String getLabel() {
        return interaction.getTitle();
    }

    @Override
    public void onClick(View v) {
        // do nothing.
    }

    @Override
    public boolean isAddItem() {
        return false;
    }

    public NativeAd getInteraction() {
        return interaction;
    }

    /**
     * May run before or after setView; either order ends with registerViewForInteraction called on
     * the view.
     */
    public void registerView() {
        // no view yet: register once setView is called
        if (null == view) {
            pendingRegistration = true;
            return;
        }
        interaction.registerViewForInteraction(view);
        this.registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setView(View view) {
        this.view = view;
        // Without a pending request, a new view is only stored and not registered.
        if(pendingRegistration) {
            interaction.registerViewForInteraction(view);
            registered = true;
            pendingRegistration = false;
        }
    }
}
