/*
 * Screen for choosing a voice: it reads a source id, a selected voice id and a voice code from its
 * intent, requests the voice types and passes the result to a SelectAudioCallback that is also
 * registered with the repository. An event with code 4 closes it. launch builds the intent with
 * the same extra keys that onCreate reads.
 */
package com.soltevik.bkgc.ui.selectaudio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import annotation.PageAnnotation;
import app.api.ApiRepository;
import audio.SelectAudioCallback;
import app.ui.base.BaseActivity;
import event.EventMessage;
import network.SchedulerTransformer;

import com.soltevik.bkgc.entity.TitleBean;
import com.knkelly.suno.R;

@PageAnnotation
public class SelectAudioActivity extends BaseActivity {

  public int sourceId;
  public long selectedId = -1;
  public String voiceCode = "";
  public static final int ZERO_CODE = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_frame);
    // -1 when the extra is absent, though launch never sends a negative id.
    sourceId = getIntent().getIntExtra("p_id", -1);
    selectedId = getIntent().getLongExtra("p_select_id", -1);
    voiceCode = getIntent().getStringExtra("p_voice_code");
    ApiRepository repository = loader;
    SelectAudioCallback callback = new SelectAudioCallback(this);
    // The callback subscribes to the request and is then also added to the repository's observers.
    repository.service.getVoiceTypes().compose(new SchedulerTransformer()).subscribe(callback);
    repository.addObserver(callback);
  }

  @Override
  public void onEvent(EventMessage event) {
    if (event.code == 4) {
      finish();
    }
  }

  @Override
  public TitleBean getTitleBean() {
    return new TitleBean(R.string.title_select_audio);
  }

  public static void launch(Context context, long sourceId, long selectedId, String voiceCode) {
    // Does nothing for a null context or a negative source id, so a negative id never reaches the
    // screen through this method.
    if (context != null && sourceId >= 0L) {
      Intent intent = new Intent(context, SelectAudioActivity.class);
      // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
      // not an Activity.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      // Read back with getIntExtra, so it has to be stored as an int
      intent.putExtra("p_id", (int) sourceId);
      intent.putExtra("p_select_id", selectedId);
      intent.putExtra("p_voice_code", voiceCode);
      context.startActivity(intent);
    }
  }
}
