/*
 * Sets up the screen: status-bar padding, a HotDetailBinding over the root and scroll layout, and
 * a back button routed through ClickRouter. It also creates a ConfigRepository that loads the
 * AVATAR_NAME config when it is missing and is cancelled in onDestroy. pickRandomItems hands a
 * callback random, never-repeated indexes, tracked in the caller's picked list.
 */
package com.soltevik.bkgc.ui.hot;

import android.os.Bundle;
import android.view.View;

import com.soltevik.bkgc.widget.SmoothScrollLayout;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.clone.ui.CallbackDispatcher;
import app.ui.base.BaseActivity;
import app.ui.base.ClickRouter;
import app.ui.binding.HotDetailBinding;
import config.ConfigKey;
import config.ConfigRepository;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Shows a strip of up to five avatars with names, picked at random from the AVATAR_NAME config
 * (CallbackDispatcher kind 13 fills it once the config is there).
 */
public class HotDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ConfigRepository configRepository;
    public HotDetailBinding binding;
    /**
     * One generator serves every pickRandomItems call on this screen.
     */
    public final Random random = new Random();

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_detail);
        applyStatusBarPadding();
        View root = findViewById(R.id.rl_root);
        SmoothScrollLayout scrollLayout = findViewById(R.id.scroll_layout);
        binding = new HotDetailBinding(root, scrollLayout);
        findViewById(R.id.iv_back).setOnClickListener(new ClickRouter(this));
        configRepository = new ConfigRepository();
        configRepository.loadIfMissing(ConfigKey.AVATAR_NAME, new CallbackDispatcher(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (configRepository != null) {
            // Skipped when onCreate never created the repository.
            configRepository.cancel();
        }
    }

    /**
     * Draws one index of range that is not in picked yet, records it in picked and hands it to
     * callback. Once every index is taken nothing is drawn.
     */
    public final void pickRandomItems(IntRange range, List<Integer> picked, Function1<? super Integer, ?> callback) {
        List<Integer> free = new ArrayList<>();
        // Both ends of the IntRange are inclusive, so 0..4 offers five indexes.
        for (int i = range.getFirst(); i <= range.getLast(); i++) {
            if (!picked.contains(i)) {
                free.add(i);
            }
        }
        if (free.isEmpty()) {
            return;
        }
        // Example: range 0..4 with picked [1, 3] leaves free [0, 2, 4], and nextInt(3) picks one
        // of these evenly.
        Integer index = free.get(random.nextInt(free.size()));
        // picked is the caller's list and grows with each draw; reusing it across calls is what
        // stops repeats.
        picked.add(index);
        callback.invoke(index);
    }
}
