/*
 * Reads a figure id from the "p_id" string extra and cuts off any part after a dot. It then puts a
 * MusicChannelFragment carrying that id into the frame layout. A missing, unparseable or negative
 * id shows a toast and closes the screen before any fragment is added.
 */
package com.soltevik.bkgc.ui.selectmusicfigure;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.knkelly.suno.R;

import app.ui.base.BaseActivity;
import app.util2.ToastUtils;

public class SelectMusicFigureActivity extends BaseActivity {

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        final String id_str = getIntent().getStringExtra("p_id");
        int figureId;
        try {
            // "12.0" becomes "12", which parses to 12. A null extra throws in contains(), and
            // "abc" throws in parseInt; both are caught as -1. Zero passes the check below.
            figureId = Integer.parseInt(id_str.contains(".") ? id_str.substring(0, id_str.indexOf(".")) : id_str);
        } catch (Exception ignored) {
            figureId = -1;
        }
        if (figureId < 0) {
            ToastUtils.show(this, "参数异常");
            finish();
            return;
        }
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        final Fragment fragment = new MusicChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("p_id", figureId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

}
