/*
 * Holds the views of the home screen layout, all assigned once in the constructor and never
 * changed. Callers pass the twelve views, and the constructor fills in the five alias fields from
 * them.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.soltevik.bkgc.widget.ZmotionTextView;

/**
 * View binding for fragment_home (the song form). The handlers read the three inputs and the
 * AI-lyrics button under two names each: lyricsInput, styleInput, titleInput / etTitle and
 * clearLayout are the same views as etLyrics, etStyle, etTittle and frameBg.
 */
public final class HomeFragmentBinding {
    public final RelativeLayout root;
    public final EditText etLyrics;
    public final EditText etStyle;
    public final EditText etTittle;
    public final FrameLayout frameBg;
    public final ImageView icMine;
    public final ImageView icVipPro;
    public final ImageView ivLoading;
    public final NestedScrollView nsvLayout;
    public final RelativeLayout rlTitleLayout;
    public final ZmotionTextView tvCreate;
    public final ZmotionTextView tvListen;

    /**
     * The aliases are not constructor parameters but copies of them, so passing a different view
     * for a parameter also changes its aliases.
     */
    public final EditText lyricsInput;
    public final EditText styleInput;
    public final EditText titleInput;
    public final EditText etTitle;
    public final FrameLayout clearLayout;

    public HomeFragmentBinding(
            RelativeLayout root,
            EditText etLyrics,
            EditText etStyle,
            EditText etTittle,
            FrameLayout frameBg,
            ImageView icMine,
            ImageView icVipPro,
            ImageView ivLoading,
            NestedScrollView nsvLayout,
            RelativeLayout rlTitleLayout,
            ZmotionTextView tvCreate,
            ZmotionTextView tvListen) {
        // Nothing is null-checked: every field keeps exactly the view it was given.
        this.root = root;
        this.etLyrics = etLyrics;
        this.etStyle = etStyle;
        this.etTittle = etTittle;
        this.frameBg = frameBg;
        this.icMine = icMine;
        this.icVipPro = icVipPro;
        this.ivLoading = ivLoading;
        this.nsvLayout = nsvLayout;
        this.rlTitleLayout = rlTitleLayout;
        this.tvCreate = tvCreate;
        this.tvListen = tvListen;
        // etTittle feeds two aliases, titleInput and etTitle, so all three names point at one
        // EditText and text set through any of them is seen by the others.
        this.lyricsInput = etLyrics;
        this.styleInput = etStyle;
        this.titleInput = etTittle;
        this.etTitle = etTittle;
        this.clearLayout = frameBg;
    }
}
