/*
 * A dialog that shows IP figures in a gallery-style banner, opening at initialIndex without
 * animation and with auto looping off. Page changes go to FigurePageListener, which reads
 * loadedAll and loadMoreListener to ask SelectFigureActivity for more figures, while the activity
 * pushes new data into banner when a load finishes with the dialog showing. The unlock button and
 * the backdrop each get their own click handler.
 */
package com.soltevik.bkgc.ui.selectfigure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ClickRouter;
import app.ui.base.ResultCallback;
import app.ui.figure.DismissClickListener;
import app.ui.figure.IpBannerAdapter;

import com.soltevik.bkgc.entity.response.IPBean;
import com.knkelly.suno.R;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.List;

public class SelectFigureDialog extends BaseDialog {
  public Banner banner;
  public TextView unlockButton;
  public View backgroundView;
  public ResultCallback<Integer> indexHolder;
  /**
   * Set by FigurePageListener once the activity reports no more data; after that this dialog asks
   * for no further pages.
   */
  public boolean loadedAll = false;
  /**
   * While this is null FigurePageListener requests nothing; when set it must be a
   * SelectFigureCallbacks.
   */
  public OnLoadMoreListener loadMoreListener;
  public static final int ZERO_CODE = 0;

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_select_figure;
  }

  public SelectFigureDialog(Context context, List<IPBean> items, int initialIndex) {
    super(context);
    // The layout from getLayoutRes must already be in place after super(context), otherwise these
    // lookups return null.
    this.banner = this.findViewById(R.id.banner);
    this.unlockButton = this.findViewById(R.id.tv_unlock);
    this.backgroundView = this.findViewById(R.id.view_bg);

    this.banner.setBannerGalleryEffect(35, 30, 0.76F);
    AlphaPageTransformer transformer = new AlphaPageTransformer(0.2F);
    this.banner.addPageTransformer(transformer);
    this.banner.setAdapter(new IpBannerAdapter(items));
    this.banner.setCurrentItem(initialIndex, false);
    this.banner.isAutoLoop(false);

    FigurePageListener changeListener = new FigurePageListener(this);
    this.banner.addOnPageChangeListener(changeListener);
    this.unlockButton.setOnClickListener(new DismissClickListener(this));
    this.backgroundView.setOnClickListener(new ClickRouter(this));
  }

  public interface OnLoadMoreListener {}
}
