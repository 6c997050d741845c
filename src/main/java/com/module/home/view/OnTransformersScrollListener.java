package com.module.home.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Carries the same two callbacks as RecyclerView.OnScrollListener, but as an interface, so an
 * implementer does not have to extend that abstract class and can implement other types as well.
 */
public interface OnTransformersScrollListener {
    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p>
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
