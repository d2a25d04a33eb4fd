/*
 * Shows the lyrics clear button while the watched text is non-empty and hides it when the text is
 * emptied, acting only after each change; the other two TextWatcher callbacks do nothing.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.HomeFragmentBinding;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LyricsTextWatcher implements TextWatcher {
    public final HomeFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        // Null text counts as empty.
        int visibility = View.VISIBLE;
        FrameLayout clearLayout;
        // For example, deleting the last character gives length 0, so the clear layout becomes
        // GONE; typing one character makes it VISIBLE again.
        boolean empty = editable == null || editable.length() == 0;
        if (empty) {
            // Both branches read the fragment's binding, and each read throws if it was never set.
            HomeFragmentBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            clearLayout = binding.clearLayout;
            visibility = View.GONE;
        } else {
            HomeFragmentBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            clearLayout = binding.clearLayout;
        }
        clearLayout.setVisibility(visibility);
    }

    public LyricsTextWatcher(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
