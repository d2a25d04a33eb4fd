/*
 * Binds VoiceBean rows into AudioViewHolder and marks two separate states on them: the row whose
 * play icon shows pause, tracked by list position, and the row with the selected background,
 * tracked by voice id. Clicks on the play icon and on the whole row go to listener objects built
 * with this adapter, the bean and its position. setSelectedPosition moves the pause icon by
 * rebinding only the old and new rows.
 */
package com.soltevik.bkgc.ui.selectaudio;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import audio.AudioViewHolder;
import audio.VoiceClickListener;
import app.ui.base.BaseListAdapter;
import app.clone.ui.ViewInflater;
import app.generate.ui.TaggedClickListener;

import com.soltevik.bkgc.entity.response.VoiceBean;
import com.knkelly.suno.R;

public class AudioAdapter extends BaseListAdapter {

  /**
   * Position of the row showing the pause icon, or -1 for none; it follows the row, so it no
   * longer matches the same voice if the list changes.
   */
  public int selectedPosition = -1;
  /**
   * Compared with VoiceBean.getId() in onBindViewHolder, so the selected background follows the
   * voice whatever row it lands in.
   */
  public long selectedId = -1;

  public OnItemClickListener itemClickListener;

  public interface OnItemClickListener {}

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ViewInflater.inflate(parent, R.layout.item_recy_audio, parent, false);
    return new AudioViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AudioViewHolder viewHolder = (AudioViewHolder) holder;
    VoiceBean bean = (VoiceBean) items.get(position);
    viewHolder.nameView.setText(bean.getName());
    viewHolder.playIcon.setImageResource(selectedPosition == position ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
    viewHolder.playIcon.setOnClickListener(new VoiceClickListener(this, position, bean, viewHolder));
    viewHolder.itemView.setOnClickListener(new TaggedClickListener(this, bean, position));
    int background = bean.getId() == selectedId ? R.drawable.bg_audio_selected : R.drawable.shape_10_ff_corner_15;
    viewHolder.rootLayout.setBackgroundResource(background);
  }

  /**
   * Rebinds the old and the new row so each recomputes its icon: moving from 2 to 5 turns row 2
   * back to play and row 5 to pause.
   */
  public void setSelectedPosition(int position) {
    int previous = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(previous);
    notifyItemChanged(position);
  }
}
