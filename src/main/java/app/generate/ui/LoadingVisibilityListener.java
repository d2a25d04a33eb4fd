/*
 * Restores a text row's loading indicator each time its view is attached to a window. The
 * indicator is shown and animated only while the adapter's animatingPosition equals the position
 * this listener was created for.
 */
package app.generate.ui;

import android.view.View;

import app.task.ActionRunnable;
import com.soltevik.bkgc.ui.generate.GenerateTextAdapter;

public class LoadingVisibilityListener implements View.OnAttachStateChangeListener {
    public final GenerateTextAdapter adapter;
    public final int position;
    public final TextViewHolder holder;

    public LoadingVisibilityListener(GenerateTextAdapter adapter, int index, TextViewHolder holder) {
        this.adapter = adapter;
        this.position = index;
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (adapter.animatingPosition == position) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.loadingView.post(new ActionRunnable(holder));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, and
            // clearAnimation stops any animation left on the reused view.
            holder.loadingView.clearAnimation();
            holder.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

}
