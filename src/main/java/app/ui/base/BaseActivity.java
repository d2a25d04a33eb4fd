/*
 * Base screen for the app's activities: it hides the keyboard on taps outside a focused EditText,
 * styles the window and can place a title bar above the content. onCreate registers annotated
 * pages with EventBus, creates the ApiRepository and applies full-screen mode. onDestroy removes
 * that registration and cancels the repository, so subclasses must keep calling super in both.
 * Both setContentView overloads end in the View overload, which adds a title bar when getTitleBean
 * returns a bean; setTitle writes into that bar.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import annotation.PageAnnotation;
import app.api.ApiRepository;
import app.util.AppUtils;
import app.util2.ActivityTracker;
import app.util2.ViewStyleUtils;
import event.EventBus;
import event.EventListener;
import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.knkelly.suno.R;

import event.EventMessage;

public abstract class BaseActivity extends AppCompatActivity implements EventListener {

    public ApiRepository loader;
    /**
     * The window decor view, assigned at the end of onCreate; it is null until then.
     */
    public ViewGroup rootView; //根布局

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The event is passed to super in every branch, so the tap still reaches its target after
        // the keyboard is hidden.
        View v = getCurrentFocus();
        if (ev != null && v != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    int[] location = {0, 0};
                    // Bounds are read in window coordinates and compared with the event's x and y.
                    // Example: an EditText at left 40, top 300, 200 wide and 50 high spans x
                    // 40–240 and y 300–350, so a touch at (100, 400) is below it and hides the
                    // keyboard.
                    editText.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    int right = left + editText.getWidth();
                    int bottom = top + editText.getHeight();
                    float x = ev.getX();
                    float y = ev.getY();
                    // Edges count as inside, so a touch exactly on the border keeps the keyboard
                    // open.
                    if (!(x < (float) left) && !(x > (float) right) && top <= y && bottom >= y) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        Context context = editText.getContext();
                        if (context != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null && inputMethodManager.isActive()) {
                                inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 23 the light-status-bar flag is unavailable, so older devices get a fixed
        // colour instead of black with dark icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(0xff858585);
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Only classes carrying PageAnnotation join EventBus.listeners. onDestroy removes under
        // the same check, so each registration has a matching removal.
        if (getClass().isAnnotationPresent(PageAnnotation.class)) {
            EventBus.getInstance().listeners.add(this);
        }

        loader = new ApiRepository();

        ViewStyleUtils.setFullScreen(this, isUploadClone(), false);
        rootView = (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(PageAnnotation.class)) {
            EventBus.getInstance().listeners.remove(this);
        }
        if (loader != null) {
            loader.cancel();
        }
    }

    /**
     * Only bonus 22, which opens BuyActivity, and 24, which opens SubscriptionActivity, start
     * anything; any other value returns. anchor travels as categoryId, alongside the tracker's
     * source and isPriching set to false.
     */
    public void openPurchase(int bonus, String anchor) {
        Intent intent;
        if (bonus == 22) {
            intent = new Intent(this, BuyActivity.class);
        } else if (bonus == 24) {
            intent = new Intent(this, SubscriptionActivity.class);
        } else {
            return;
        }
        intent.putExtra("source", ActivityTracker.TrackerHolder.INSTANCE.getSource());
        intent.putExtra("isPriching", false);
        intent.putExtra("categoryId", anchor);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isUploadClone() {
        return this instanceof UploadCloneActivity;
    }

    @Override
    public void onEvent(EventMessage msg) {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against the decor view gives the root its layout params without attaching it.
        // Routing through the View overload gives screens set by layout id the title bar too.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) getWindow().getDecorView(), false));
    }

    @Override
    public void setContentView(View view) {
        // A null bean, which is the default, skips the title bar. The local rootView below shadows
        // the field and serves only as the inflation parent.
        TitleBean titleBean = getTitleBean();
        if (titleBean == null) {
            super.setContentView(view);
            return;
        }

        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();

        RelativeLayout titleRoot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_title, rootView, false);
        ImageView ivBack = titleRoot.findViewById(R.id.iv_back);
        TextView tvTitle = titleRoot.findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new ClickRouter(this));
        // A title id of 0 leaves the layout's own text, which setTitle can fill later.
        if (titleBean.getTitle() != 0) {
            tvTitle.setText(getString(titleBean.getTitle()));
        }

        // The optional right layout is pinned to the bar's end and the left one sits after the
        // back button; both wrap their width and fill the bar's height.
        if (titleBean.getRightLayoutRes() != 0) {
            View rightLayout = LayoutInflater.from(this).inflate(titleBean.getRightLayoutRes(), rootView, false);
            RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            titleRoot.addView(rightLayout, rightLayoutParams);
        }

        if (titleBean.getLeftLayoutRes() != 0) {
            View leftLayout = LayoutInflater.from(this).inflate(titleBean.getLeftLayoutRes(), rootView, false);
            RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            leftLayoutParams.addRule(RelativeLayout.END_OF, R.id.iv_back);
            titleRoot.addView(leftLayout, leftLayoutParams);
        }

        // The title bar goes above the content in a vertical LinearLayout, which becomes the real
        // content view.
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(titleRoot);
        rootLayout.addView(view);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.cx_00));

        super.setContentView(rootLayout);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes only into tv_title, so without a title bar the lookup is null and nothing
        // happens; the int overload resolves the string and lands here.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Hands out the application instead of this activity once the activity is finishing.
     */
    public Context getSafeContext() {
        if (!isFinishing()) {
            return this;
        } else {
            return getApplication();
        }
    }

    /**
     * Returning a TitleBean from a subclass makes setContentView build the title bar.
     */
    public TitleBean getTitleBean() {
        return null;
    }

    /**
     * Sizes tv_bar to the status-bar height and shows it, and does nothing when the layout has no
     * tv_bar. Because it looks the view up, call it after setContentView.
     */
    public void applyStatusBarPadding() {
        View v = findViewById(R.id.tv_bar);
        if(v == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        v.setVisibility(View.VISIBLE);
        v.setLayoutParams(layoutParams);
    }
}
