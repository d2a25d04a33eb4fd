/*
 * Holds the views of one used-code row, each found once by id through the base holder's findView.
 * These are the code, IP and user text fields, the avatar image, and the user layout that receives
 * the long-press copy listener.
 */
package promotion.licence;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerViewHolder;

import com.knkelly.suno.R;

public class UsedCodeViewHolder extends BaseRecyclerViewHolder {

    public TextView codeView;
    public TextView ipView;
    public ImageView headImage;
    public TextView nicknameView;
    public TextView phoneView;
    public TextView activeTimeView;
    public TextView endTimeView;
    public RelativeLayout userLayout;

    public UsedCodeViewHolder(View itemView) {
        super(itemView);
        this.codeView = (TextView) findView(R.id.tv_code);
        this.ipView = (TextView) findView(R.id.tv_ip);
        this.headImage = (ImageView) findView(R.id.iv_head);
        this.nicknameView = (TextView) findView(R.id.tv_nickname);
        this.phoneView = (TextView) findView(R.id.tv_phone);
        this.activeTimeView = (TextView) findView(R.id.tv_active_time);
        this.endTimeView = (TextView) findView(R.id.tv_end_time);
        // userLayout is cast to RelativeLayout, so the rl_user view in the inflated layout must be
        // of that type, or construction fails with a ClassCastException.
        this.userLayout = (RelativeLayout) findView(R.id.rl_user);
    }
}
