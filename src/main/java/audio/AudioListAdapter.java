/*
 * Binds a list of VoiceBean items to rows that show the voice name, a play/pause icon and a
 * background. Two separate markers drive each row: selectedPosition decides which row shows the
 * pause icon, and selectedId decides which row gets the highlighted background. Play-icon taps go
 * to VoiceClickListener, and taps on the whole row go to TaggedClickListener.
 */
package audio;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.ViewInflater;
import app.generate.ui.TaggedClickListener;
import app.ui.base.BaseListAdapter;

import com.soltevik.bkgc.entity.response.VoiceBean;
import com.knkelly.suno.R;

public class AudioListAdapter extends BaseListAdapter {
    /** Position whose audio is playing, -1 for none. */
    public int selectedPosition = -1;
    /** Id of the chosen voice, -1 for none. */
    public long selectedId = -1L;
    public OnAudioSelectListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_recy_audio, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder holder1 = (AudioViewHolder) holder;
        VoiceBean bean = (VoiceBean) items.get(position);
        holder1.nameView.setText(bean.getName());
        // Only the row at selectedPosition gets the pause icon and every other row shows play, so
        // rebinding after a selection change swaps both rows' icons.
        holder1.playIcon.setImageResource(selectedPosition == position ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
        holder1.playIcon.setOnClickListener(new VoiceClickListener(this, position, bean, holder1));
        holder1.itemView.setOnClickListener(new TaggedClickListener(this, bean, position));
        // The highlight compares the bean's id, not its position, so the chosen voice stays
        // highlighted wherever it moves in the list.
        holder1.rootLayout.setBackgroundResource( bean.getId() == selectedId  ?R.drawable.bg_audio_selected : R.drawable.shape_10_ff_corner_15);

    }

    /**
     * Both the old and new rows are redrawn so the old pause icon reverts and the new one appears;
     * for example, moving from 2 to 5 rebinds rows 2 and 5.
     */
    public void setSelected(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    public interface OnAudioSelectListener {

    }
}
