/*
 * Binds rows for licence codes that have already been used: the code, an IP line, the user's
 * avatar, nickname and phone, and the activation and end times. A long press on the user area
 * copies the phone number through CopyLongClickListener. formatTime turns the record's millisecond
 * timestamps into text using one formatter that is created lazily.
 */
package promotion.licence;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.TextBuilder;
import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;
import app.util.AppUtils;
import media.gallery.ImageUtils;

import com.soltevik.bkgc.entity.response.LicencesListBean;
import com.knkelly.suno.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsedCodeAdapter extends BaseListAdapter {

    public SimpleDateFormat dateFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UsedCodeViewHolder holder = (UsedCodeViewHolder) viewHolder;
        LicencesListBean.RecordsBean record = (LicencesListBean.RecordsBean) this.items.get(position);
        holder.codeView.setText(record.getLicenceCode());
        // A digital-human id of -1 shows a fixed label instead of the record's digital-human
        // title.
        holder.ipView.setText(TextBuilder.of("IP：").append(record.getDigitalHumanId() == -1 ? "全平台主题" : record.getDigitalHumanTitle()).toString());
        if (TextUtils.isEmpty(record.getAvatar())) {
            holder.headImage.setImageResource(R.mipmap.ic_head_default);
        } else {
            // The third argument is 5 dp converted to pixels for this context, and the default
            // head image is passed as the fallback.
            ImageUtils.loadImageWithFallback(holder.headImage, record.getAvatar(), AppUtils.dpToPx(holder.context, 5.0F), R.mipmap.ic_head_default);
        }
        if (TextUtils.isEmpty(record.getNickName())) {
            // With an empty or null nickname, the row shows a fixed prefix followed by the record
            // id.
            holder.nicknameView.setText(TextBuilder.of("用户_").append(record.getId()).toString());
        } else {
            holder.nicknameView.setText(record.getNickName());
        }
        holder.phoneView.setText(TextBuilder.of("手机号：").append(record.getMobile()).toString());
        holder.activeTimeView.setText(TextBuilder.of("激活时间：").append(formatTime(record.getStartTime())).toString());
        holder.endTimeView.setText(TextBuilder.of("有效期至：").append(formatTime(record.getEndTime())).toString());
        holder.userLayout.setOnLongClickListener(new CopyLongClickListener(record, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = ViewInflater.inflate(parent, R.layout.item_promotion_used, parent, false);
        return new UsedCodeViewHolder(convertView);
    }

    public final String formatTime(long time) {
        // The formatter is created on first use and then reused. A SimpleDateFormat built from a
        // pattern uses the default locale and time zone, so a time of 0 prints the epoch start in
        // local time.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
        return dateFormat.format(new Date(time));
    }
}
