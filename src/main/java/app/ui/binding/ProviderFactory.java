package app.ui.binding;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltevik.bkgc.widget.ZmotionTextView;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Has two roles that share the same fields. The first constructor makes it a view binding, and the
 * second makes it a provider of Uploader built from Providers. The fields are typed Object so
 * both roles can use them.
 */
public final class ProviderFactory implements ViewBinding, Provider<Uploader> {
    public final Object root;
    public final Object headerLayout;
    public final Object listLayout;
    public final Object avatarView;
    public final Object nameView;
    public final Object descView;
    public final Object priceView;
    public final Object timeView;
    public final Object footerView;

    /**
     * Works only after the view constructor. After the provider constructor, root is not a
     * LinearLayout and this cast throws ClassCastException.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }

    public ProviderFactory(
            LinearLayout root,
            RelativeLayout headerLayout,
            LinearLayout listLayout,
            ImageView avatarView,
            ZmotionTextView nameView,
            ZmotionTextView descView,
            ZmotionTextView priceView,
            ZmotionTextView timeView,
            View footerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.footerView = footerView;
    }

    // When built from providers, each field holds a Provider that is resolved here.
    @Override
    public Uploader get() {
        // listLayout is passed second and headerLayout third, which matches the provider
        // constructor's parameter order rather than the field order. A new Uploader is built on
        // every call.
        return new Uploader(
                (Context) ((Provider) root).get(),
                (BackendRegistry) ((Provider) listLayout).get(),
                (EventStore) ((Provider) headerLayout).get(),
                (WorkScheduler) ((Provider) avatarView).get(),
                (Executor) ((Provider) nameView).get(),
                (SynchronizationGuard) ((Provider) descView).get(),
                (Clock) ((Provider) priceView).get(),
                (Clock) ((Provider) timeView).get(),
                (ClientHealthMetricsStore) ((Provider) footerView).get());
    }

    /**
     * Parameters map to fields by name, not by position: root, listLayout, headerLayout and so on.
     * Swapping any of them changes which dependency reaches which Uploader argument.
     */
    public ProviderFactory(
            Provider root,
            Provider listLayout,
            Provider headerLayout,
            Provider avatarView,
            Provider nameView,
            Provider descView,
            Provider priceView,
            Provider timeView,
            Provider footerView) {
        this.root = root;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.footerView = footerView;
    }
}
