/*
 * Holds the three text views of one licence-code row, looked up once by id through the base
 * holder's findView so that each bind can reuse them.
 */
package promotion.licence;

import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseRecyclerViewHolder;

import com.knkelly.suno.R;

public class LicenceViewHolder extends BaseRecyclerViewHolder {

    public TextView codeView;
    public TextView stateView;
    public TextView copyView;
    public LicenceViewHolder(View itemView) {
        super(itemView);
        codeView = (TextView) findView(R.id.tv_code);
        copyView = (TextView) findView(R.id.tv_copy);
        stateView = (TextView) findView(R.id.tv_state);
    }
}
