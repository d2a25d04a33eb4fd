/*
 * Shows the given records in a non-looping gallery banner, opened at index. Page changes go to
 * FigurePageListener, which uses loadedAll and pageListener to decide whether to load more items.
 * A tap on the unlock text goes to FigureDialogListener, and a tap on the background goes to
 * ClickRouter.
 */
package com.soltevik.bkgc.ui.selectmusicfigure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.knkelly.suno.R;
import com.youth.banner.Banner;

import app.ui.base.BaseDialog;
import app.ui.base.ClickRouter;
import app.ui.base.ResultCallback;
import app.figure.FigureBannerAdapter;
import app.figure.FigureDialogListener;

import java.util.List;

public class SelectFigureDialog extends BaseDialog {

    public static final int INITIAL_INDEX = 0;

    /**
     * Has no methods. FigurePageListener casts whatever is stored here to FigureClickListener to
     * reach its feed fragment.
     */
    public interface LoadMoreListener {

    }

    public Banner banner;

    public ResultCallback<Integer> selectListener;
    /**
     * Copied from the feed fragment by FigurePageListener. Once true, approaching the end of the
     * banner no longer triggers loads.
     */
    public boolean loadedAll = false;

    public TextView unlockText;

    public View backgroundView;

    public LoadMoreListener pageListener;

    public SelectFigureDialog(Context context, List<DigitalHumanImageListBean.PageDataBean.RecordsBean> data, int index) {
        super(context);
        banner = findViewById(R.id.banner);
        unlockText = findViewById(R.id.tv_unlock);
        backgroundView = findViewById(R.id.view_bg);

        banner.setBannerGalleryEffect(25, 37, 0.76F);
        final FigureBannerAdapter adapter = new FigureBannerAdapter(data);
        banner.setAdapter(adapter);
        // index is a position in data. Passing false opens on that item without a scroll
        // animation.
        banner.setCurrentItem(index, false);
        banner.isAutoLoop(false);
        banner.addOnPageChangeListener(new FigurePageListener(this));

        unlockText.setOnClickListener(new FigureDialogListener(this));
        backgroundView.setOnClickListener(new ClickRouter(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_figure;
    }

}
