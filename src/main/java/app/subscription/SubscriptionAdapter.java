/*
 * Binds subscription plans into list rows. Each row shows the price and a per-unit tag, the first
 * three description lines, a discount line and an optional tag image. The selected state changes
 * the background and the description icons. When a base subscription is set, a row whose
 * startAnimation flag is TRUE animates its price once, counting down from the price plus the base
 * price. Row clicks go to itemClickListener together with the row position.
 */
package app.subscription;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.knkelly.suno.R;

import java.text.DecimalFormat;
import java.util.Arrays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util2.ClickUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import media.gallery.ImageUtils;

public final class SubscriptionAdapter extends BaseQuickAdapter<SubscriptionBean, BaseViewHolder> {
    /**
     * When this is set, every row shows the discount line and may animate. When it is null, the
     * discount line is hidden.
     */
    public SubscriptionBean baseSubscription;

    /**
     * The row whose id equals this value shows the extra tv_price_enjoy view. The empty default
     * matches no plan unless a plan's id is empty.
     */
    public String selectedId = "";
    /**
     * Called with the clicked plan and its layout position. If it is null, clicks are ignored.
     */
    public Function2<? super SubscriptionBean, ? super Integer, Unit> itemClickListener;

    public SubscriptionAdapter() {
        super(R.layout.item_subscription_good);
    }

    @Override
    public void convert(BaseViewHolder holder, SubscriptionBean bean) {
        Intrinsics.checkNotNullParameter(bean, "item");
        // Rows are recycled, so each visibility is set again on every bind rather than left from
        // an earlier item.
        holder.itemView.setVisibility(View.VISIBLE);
        ConstraintLayout constraintLayout = holder.getView(R.id.ll_layout);
        constraintLayout.setBackgroundResource(bean.isSelect() ? R.drawable.shape_vip_good : R.drawable.shape_4f4f4f_conver_20_7);
        String symbol = bean.getSumbol();
        String price = bean.getSumbolPrice();
        holder.setText(R.id.tv_price_symbol, symbol);
        TextView priceTextView = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_price, price);
        holder.setText(R.id.tv_price_type, "/" + bean.getType());
        try {
            String tag;
            // Per-unit tag: the price is divided by the plan's total. For example, "59.99" with a
            // total of 12 gives 4.999, which #.## formats as "5", so the symbol plus 5 goes into
            // every_price.
            if (price != null && price.length() != 0) {
                float parsedPrice = Float.parseFloat(price);
                Integer total = bean.getTotal();
                // A null total throws here, and the catch below shows the plan's tag instead. An
                // unparsable price does the same.
                Intrinsics.checkNotNull(total);
                float unitPrice = parsedPrice / total.intValue();
                String unitPriceText;
                // A negative result, from a negative price, is shown as "0".
                if (unitPrice < 0.0f) {
                    unitPriceText = "0";
                } else {
                    unitPriceText = new DecimalFormat("#.##").format(Float.valueOf(unitPrice));
                    Intrinsics.checkNotNullExpressionValue(unitPriceText, "decimalFormat.format(this)");
                    System.out.println(unitPriceText);
                }
                tag = holder.itemView.getContext().getString(R.string.every_price, symbol + unitPriceText);
            } else {
                // With no price text, the plan's own tag is shown. A null tag becomes the text
                // "null" through String.valueOf.
                tag = String.valueOf(bean.getTag());
            }
            holder.setText(R.id.tv_price_tag, tag);
        } catch (Exception e) {
            holder.setText(R.id.tv_price_tag, String.valueOf(bean.getTag()));
        }

        TextView enjoyTextView = holder.getView(R.id.tv_price_enjoy);
        if (Intrinsics.areEqual(bean.getId(), selectedId)) {
            enjoyTextView.setVisibility(View.VISIBLE);
        } else {
            enjoyTextView.setVisibility(View.GONE);
        }

        View layout1 = holder.getView(R.id.ll_vip_desc1);
        View layout2 = holder.getView(R.id.ll_vip_desc2);
        View layout3 = holder.getView(R.id.ll_vip_desc3);
        View iv1 = holder.getView(R.id.iv_vip_desc1);
        View iv2 = holder.getView(R.id.iv_vip_desc2);
        View iv3 = holder.getView(R.id.iv_vip_desc3);
        View tv1 = holder.getView(R.id.tv_vip_desc1);
        View tv2 = holder.getView(R.id.tv_vip_desc2);
        View tv3 = holder.getView(R.id.tv_vip_desc3);
        // All three description rows are hidden first, so a plan with fewer than three lines shows
        // only those it has.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);

        Iterable descIterable = bean.getDesc();
        if (descIterable != null) {
            int index = 0;
            for (Object descObj : descIterable) {
                int currentIndex = index + 1;
                // Guards the int counter against wrapping to negative; with at most three shown
                // slots it only matters for huge iterables.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String descText = (String) descObj;
                // Only indexes 0 to 2 have views. A fourth and later description lines are read
                // but not shown.
                if (index == 0) {
                    layout1.setVisibility(View.VISIBLE);
                    ((TextView) tv1).setText(descText);
                    ((ImageView) iv1).setSelected(bean.isSelect());
                } else if (index == 1) {
                    layout2.setVisibility(View.VISIBLE);
                    ((TextView) tv2).setText(descText);
                    ((ImageView) iv2).setSelected(bean.isSelect());
                } else if (index == 2) {
                    layout3.setVisibility(View.VISIBLE);
                    ((TextView) tv3).setText(descText);
                    ((ImageView) iv3).setSelected(bean.isSelect());
                }
                index = currentIndex;
            }
        }

        View root = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(root, "holder.itemView");
        // The closure captures this bean and holder. The position is read at click time, so it
        // follows later moves of the row.
        ClickUtils.setOnClick(root, view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            Function2<? super SubscriptionBean, ? super Integer, Unit> listener = itemClickListener;
            if (listener != null) {
                listener.invoke(bean, holder.getLayoutPosition());
            }
            return Unit.INSTANCE;
        });

        // The discount line has its own view, so the per-unit tag above stays; it shows only with
        // a base subscription.
        TextView discountTag = holder.getView(R.id.tv_price_discount);
        // The discount text joins the base plan's symbol and price. A null part shows as "null" in
        // the string.
        if (baseSubscription != null) {
            String content = holder.itemView.getContext().getString(
                    R.string.subscription_discount,
                    (baseSubscription != null ? baseSubscription.getSumbol() : null) +
                            (baseSubscription != null ? baseSubscription.getSumbolPrice() : null));
            discountTag.setText(content);
            discountTag.setVisibility(View.VISIBLE);

            if (Intrinsics.areEqual(bean.getStartAnimation(), Boolean.TRUE)) {
                // The flag is cleared before animating, so the animation runs only once even when
                // the row is bound again.
                bean.setStartAnimation(Boolean.FALSE);
                try {
                    float startPrice = price != null ? Float.parseFloat(price) : 0.0f;
                    float basePrice = baseSubscription != null ? (baseSubscription.getSumbolPrice() != null
                            ? Float.parseFloat(baseSubscription.getSumbolPrice()) : 0.0f) : 0.0f;
                    // Example: price "9.99" and base "3.00" animate from 12.99 down to 9.99 over
                    // 600 ms, and the accelerating interpolator makes the drop speed up toward the
                    // end.
                    float fromValue = startPrice + basePrice;
                    float toValue = price != null ? Float.parseFloat(price) : 0.0f;
                    String currentPrice = bean.getSumbolPrice() != null ? bean.getSumbolPrice() : "";
                    Intrinsics.checkNotNullParameter(priceTextView, "textView");
                    ValueAnimator animator = ValueAnimator.ofFloat(fromValue, toValue).setDuration(600L);
                    // Show decimals only when the price itself has them.
                    String format = currentPrice.indexOf(".") >= 0 ? "%1$01.2f" : "%1$01.0f";
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.addUpdateListener(animation -> {
                        Intrinsics.checkNotNullParameter(priceTextView, "$textView");
                        Intrinsics.checkNotNullParameter(format, "$format");
                        Intrinsics.checkNotNullParameter(animation, "it");
                        String animatedText;
                        Object animatedValue = animation.getAnimatedValue();
                        Object[] formatArgs = new Object[]{animatedValue};
                        // The text is formatted for the default locale, so the decimal separator
                        // may differ from the dot in the source price.
                        animatedText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                        Intrinsics.checkNotNullExpressionValue(animatedText, "format(format, *args)");
                        priceTextView.setText(animatedText);
                    });
                    animator.start();
                } catch (NumberFormatException e) {
                    // A price that does not parse keeps its plain text, without the animation.
                }
            }
        } else {
            discountTag.setText("");
            discountTag.setVisibility(View.GONE);
        }

        ImageView tagImageView = holder.getView(R.id.iv_discount_tag);
        // An empty or null tag image hides the view. Otherwise the image is loaded with both
        // fallback resources set to 0.
        if (TextUtils.isEmpty(bean.getTagImage())) {
            tagImageView.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImageWithFallback(tagImageView, bean.getTagImage(), 0, 0);
            tagImageView.setVisibility(View.VISIBLE);
        }
    }
}
