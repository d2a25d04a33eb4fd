/*
 * Binds one subscription plan to a recycled card: the price symbol and amount, up to three
 * description rows, an optional discount tag image and a background chosen by the plan's selected
 * state. Each bind first resets what a previous plan may have changed and then shows only what
 * this plan has. Finally it makes the card clickable through SubscriptionItemClickHandler.
 */
package app.subscription;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.knkelly.suno.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util2.ClickUtils;
import app.util2.DisplayUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import media.gallery.ImageUtils;
import kotlin.Unit;

public final class BuyGoodAdapter extends BaseQuickAdapter {
    public Function2<? super SubscriptionBean, ? super Integer, Unit> onItemClick;

    public BuyGoodAdapter() {
        super(R.layout.item_buy_good);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        final SubscriptionBean subscriptionBean = (SubscriptionBean) obj;
        Intrinsics.checkNotNullParameter(subscriptionBean, "item");
        // Holders are recycled, so visibility is set back to VISIBLE on every bind.
        baseViewHolder.itemView.setVisibility(View.VISIBLE);
        // The first card gets 6dp on both sides and later cards get it only on the right, so the
        // leading edge and each gap between cards are all 6dp wide.
        if (baseViewHolder.getLayoutPosition() == 0) {
            baseViewHolder.itemView.setPadding(DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(0));
        } else {
            baseViewHolder.itemView.setPadding(DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(0));
        }
        ((ConstraintLayout) baseViewHolder.getView(R.id.ll_layout)).setBackgroundResource(subscriptionBean.isSelect() ? R.drawable.shape_vip_good : R.drawable.shape_4f4f4f_conver_20_7);
        final String sumbol = subscriptionBean.getSumbol();
        final String sumbolPrice = subscriptionBean.getSumbolPrice();
        baseViewHolder.setText(R.id.tv_price_symbol, sumbol);
        baseViewHolder.setText(R.id.tv_price, sumbolPrice);
        View view = baseViewHolder.getView(R.id.ll_vip_desc1);
        View view2 = baseViewHolder.getView(R.id.ll_vip_desc2);
        View view3 = baseViewHolder.getView(R.id.ll_vip_desc3);
        View view4 = baseViewHolder.getView(R.id.iv_vip_desc1);
        View view5 = baseViewHolder.getView(R.id.iv_vip_desc2);
        View view6 = baseViewHolder.getView(R.id.iv_vip_desc3);
        View view7 = baseViewHolder.getView(R.id.tv_vip_desc1);
        View view8 = baseViewHolder.getView(R.id.tv_vip_desc2);
        View view9 = baseViewHolder.getView(R.id.tv_vip_desc3);
        // Rows are hidden before the description list is read, so a recycled holder never keeps
        // rows from a previous plan that had more entries.
        view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        // Entries 0, 1 and 2 fill rows 1, 2 and 3, and any entry past the third is ignored. With a
        // null list, all three rows stay GONE from the step above. Each shown row's icon takes the
        // plan's selected state.
        Iterable desc = subscriptionBean.getDesc();
        if (desc != null) {
            int i11 = 0;
            for (Object obj2 : desc) {
                int i12 = i11 + 1;
                // The index only goes negative after int overflow, which makes CollectionsKt
                // throw; the throw null after it is never reached.
                if (i11 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj2;
                if (i11 == 0) {
                    view.setVisibility(View.VISIBLE);
                    ((TextView) view7).setText(str);
                    ((ImageView) view4).setSelected(subscriptionBean.isSelect());
                } else if (i11 == 1) {
                    view2.setVisibility(View.VISIBLE);
                    ((TextView) view8).setText(str);
                    ((ImageView) view5).setSelected(subscriptionBean.isSelect());
                } else if (i11 == 2) {
                    view3.setVisibility(View.VISIBLE);
                    ((TextView) view9).setText(str);
                    ((ImageView) view6).setSelected(subscriptionBean.isSelect());
                }
                i11 = i12;
            }
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_discount_tag);
        // A null or empty tag URL hides the tag. Otherwise the image is loaded through ImageUtils,
        // with 0 and 0 as the last two arguments, and then shown.
        if (TextUtils.isEmpty(subscriptionBean.getTagImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImageWithFallback(imageView, subscriptionBean.getTagImage(), 0, 0);
            imageView.setVisibility(View.VISIBLE);
        }
        View view10 = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view10, "holder.itemView");
        // The whole card is the click target, and the handler receives this adapter, the plan and
        // the holder.
        ClickUtils.setOnClick(view10, new SubscriptionItemClickHandler(this, subscriptionBean, baseViewHolder));
    }
}
