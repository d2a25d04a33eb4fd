/*
 * Retries the request of MyDigitalActivity from its error view.
 */
package digital;

import android.view.View;

import com.soltevik.bkgc.ui.mydigital.MyDigitalActivity;

import app.widget.DebouncedClickListener;

/**
 * A tap on the error view requests the current page again.
 */
public class MyDigitalActivity_RetryClickListener extends DebouncedClickListener {
    public final MyDigitalActivity activity;

    public MyDigitalActivity_RetryClickListener(MyDigitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // page is not changed here, so loadData requests the same page that failed.
        activity.loadData();
    }
}
