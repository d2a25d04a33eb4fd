/*
 * Full-screen picture pager. onCreate reads the list and start index from the intent, fills the
 * pager through PicturePagerAdapter, keeps the counter text in step with the page on screen, and
 * wires the back and save buttons. The activity and the adapter share the same beans list, so the
 * counter and the pages always count the same pictures.
 */
package preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.PicturePreviewBean;

import java.util.ArrayList;
import java.util.List;

import app.clone.ui.CallbackDispatcher;
import app.ui.base.BaseActivity;
import media.gallery.ImageUtils;
import permission.PermissionHelper;

/**
 * Pages through the pictures a web page hands over (extras "list" of PicturePreviewBean and
 * "index" to start on) and saves the one on screen to the gallery.
 */
public class PicturePreviewActivity extends BaseActivity {

    public ViewPager pager;
    public TextView indexView;
    /**
     * Starts empty so that the list is never null before onCreate replaces it.
     */
    public List<PicturePreviewBean> beans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);

        Intent intent = getIntent();
        ArrayList<PicturePreviewBean> list = intent.getParcelableArrayListExtra("list");
        // With nothing to show, the activity closes at once, before any view is looked up.
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        beans = list;
        // An index outside the list starts on the first picture.
        int index = intent.getIntExtra("index", 0);
        // For example, index 5 with 3 pictures starts on page 0, and so does a negative index.
        if (index < 0 || index >= beans.size()) {
            index = 0;
        }

        pager = findViewById(R.id.view_pager);
        indexView = findViewById(R.id.tv_index);
        pager.setAdapter(new PicturePagerAdapter(beans));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false skips the scroll animation. showIndex is also called directly because moving to
        // page 0, which is already current, reports no page selection.
        pager.setCurrentItem(index, false);
        showIndex(index);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Saving may need the storage permission first; CallbackDispatcher saves the current page.
        findViewById(R.id.iv_save).setOnClickListener(v -> PermissionHelper.requestStorageAccess(this, new CallbackDispatcher(this)));
    }

    public void showIndex(int position) {
        // The 1-based position over the total, so position 0 of 4 reads 1/4.
        indexView.setText((position + 1) + "/" + beans.size());
    }

    /**
     * One ImageView per picture: a bitmap the page already holds is shown as is, otherwise the
     * thumb url is loaded.
     */
    public static class PicturePagerAdapter extends PagerAdapter {
        public final List<PicturePreviewBean> beans;

        public PicturePagerAdapter(List<PicturePreviewBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page's key, so the view is
            // compared with it directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PicturePreviewBean bean = beans.get(position);
            // A bitmap already held by the bean is shown without a load; otherwise the thumb URL
            // goes to ImageUtils.loadImageWithFallback.
            if (bean.getBitmap() != null) {
                imageView.setImageBitmap(bean.getBitmap());
            } else {
                ImageUtils.loadImageWithFallback(imageView, bean.getThumb(), 0, 0);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem added once the page leaves the pager's
            // kept range.
            container.removeView((View) object);
        }
    }
}
