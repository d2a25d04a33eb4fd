/*
 * Ties per-fragment resources to onCreate and onDestroy rather than to the view, so they outlive
 * view recreation while the fragment sits in a back stack. The other members are empty hooks for
 * subclasses and helpers that reach a context and the host activity.
 */
package com.soltevik.bkgc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltevik.bkgc.App;

import annotation.PageAnnotation;
import app.api.ApiRepository;
import app.ui.base.BaseActivity;
import event.EventBus;
import event.EventListener;
import event.EventMessage;

/**
 * Base of the app's fragments: inflates getLayoutId, owns an ApiRepository that is cancelled in
 * onDestroy, and joins the EventBus while it exists when the subclass has PageAnnotation, as
 * BaseActivity does.
 */
public abstract class BaseFragment extends Fragment implements EventListener {

    /**
     * Created in onCreate, so it is null before then; onDestroy checks for null before cancelling.
     */
    public ApiRepository apiRepository;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy checks the same annotation, so add and remove stay paired.
        if (getClass().isAnnotationPresent(PageAnnotation.class)) {
            EventBus.getInstance().listeners.add(this);
        }
        apiRepository = new ApiRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(PageAnnotation.class)) {
            EventBus.getInstance().listeners.remove(this);
        }
        if (apiRepository != null) {
            apiRepository.cancel();
        }
    }

    /**
     * Loads the page's data; subclasses with data override it.
     */
    public void loadData() {
    }

    @Override
    public void onEvent(EventMessage message) {
    }

    /**
     * Called by the host when the back key is pressed while this fragment shows.
     */
    public void onBackPressed() {
    }

    /**
     * The host context while attached, else the application context, so a late callback can
     * still show a toast.
     */
    public Context getSafeContext() {
        // getContext is null before attach and after detach, which is when the fallback applies.
        Context context = getContext();
        return context != null ? context : App.context;
    }

    public FragmentActivity getHostActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached, unlike
        // the getActivity call used by showError.
        return requireActivity();
    }

    /**
     * Hands a request error code to the host activity, which opens the purchase screen for codes
     * 22 and 24 and ignores the rest.
     */
    public void showError(int code, String anchor) {
        // instanceof is false for null, so a detached fragment or a host of another type drops the
        // error silently.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openPurchase(code, anchor);
        }
    }
}
