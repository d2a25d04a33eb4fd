/*
 * Binds wallet history entries to item_credits rows. Each row is made visible, a title and amount
 * text are chosen from the entry's reason code, and the creation time is formatted as a
 * date-and-time string.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.entity.response.WalletDetailBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.knkelly.suno.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class WalletDetailAdapter extends BaseQuickAdapter {
  /**
   * A single row layout serves every entry; all per-item work happens in convert.
   */
  public WalletDetailAdapter() {
    super(R.layout.item_credits);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    // Items are cast directly, so the adapter's data must hold only WalletDetailBean instances.
    WalletDetailBean walletDetailBean = (WalletDetailBean) item;
      View view = helper.itemView;
    // Visibility is set on every bind, so a reused view shows regardless of its earlier state.
    view.setVisibility(View.VISIBLE);
    // The reason is a boxed Integer; each branch checks for null before the comparison unboxes it.
    Integer reason = walletDetailBean.getReason();
    // Reasons 1000 to 1006 show the amount with a "+" prefix, so 50 shows "+50". Reasons 2000 to
    // 2002 show it as is, so 30 shows "30". A null or unlisted reason clears both, so a reused row
    // keeps nothing of its previous entry.
    if (reason != null && reason == 1000) {
        String vipDesc = walletDetailBean.getVipDesc();
        // For reason 1000 the entry's own VIP description takes priority; only a null or empty
        // description falls back to the reason_1000 string.
        helper.setText(R.id.tv_wallet_title, (vipDesc == null || vipDesc.length() == 0)
                ? helper.itemView.getContext().getString(R.string.reason_1000) : vipDesc);
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1001) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1001));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1002) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1002));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1003) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1003));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1004) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1004));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1005) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1005));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 1006) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_1006));
        helper.setText(R.id.tv_wallet_num, "+" + walletDetailBean.getAmount());
    } else if (reason != null && reason == 2000) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_2000));
        // No sign is added for the 2000 group, so the amount text is exactly what String.valueOf
        // produces.
        helper.setText(R.id.tv_wallet_num, String.valueOf(walletDetailBean.getAmount()));
    } else if (reason != null && reason == 2001) {
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_2001));
        helper.setText(R.id.tv_wallet_num, String.valueOf(walletDetailBean.getAmount()));
    } else if (reason != null && reason == 2002) {
        // 2002 reuses the 2000 label
        helper.setText(R.id.tv_wallet_title, helper.itemView.getContext().getString(R.string.reason_2000));
        helper.setText(R.id.tv_wallet_num, String.valueOf(walletDetailBean.getAmount()));
    } else {
        helper.setText(R.id.tv_wallet_title, "");
        helper.setText(R.id.tv_wallet_num, "");
    }
      Long createTime = walletDetailBean.getCreateTime();
    // The value is taken as milliseconds since the epoch and formatted in the device's default
    // time zone and locale, as two-digit month, day, four-digit year and 24-hour time. A null
    // create time formats as the epoch instant, 0 ms.
    String format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(createTime != null ? createTime.longValue() : 0L));
      helper.setText(R.id.tv_wallet_time, format);
  }
}
