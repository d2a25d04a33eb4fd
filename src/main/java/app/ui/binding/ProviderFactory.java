package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltevik.bkgc.widget.ZmotionTextView;

import e5.j_2;

import java.util.concurrent.Executor;

/**
 * Has two roles that share the same fields. The first constructor makes it a view binding, and the
 * second makes it a provider of e5.h_2 built from fa.a_2 providers. The fields are typed Object so
 * both roles can use them.
 */
public final class ProviderFactory implements j1.a_2, fa.a_2 {
    public final Object root;
    public final Object headerLayout;
    public final Object listLayout;
    public final Object avatarView;
    public final Object nameView;
    public final Object descView;
    public final Object priceView;
    public final Object timeView;
    public final Object footerView;

    /**
     * Works only after the view constructor. After the provider constructor, root is not a
     * LinearLayout and this cast throws ClassCastException.
     */
    @Override
    public View a() {
        return (LinearLayout) root;
    }

    public ProviderFactory(
            LinearLayout root,
            RelativeLayout headerLayout,
            LinearLayout listLayout,
            ImageView avatarView,
            ZmotionTextView nameView,
            ZmotionTextView descView,
            ZmotionTextView priceView,
            ZmotionTextView timeView,
            View footerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.footerView = footerView;
    }

    // When built from providers, each field holds an fa.a_2 that is resolved here.
    @Override
    public Object get() {
        // listLayout is passed second and headerLayout third, which matches the provider
        // constructor's parameter order rather than the field order. A new e5.h_2 is built on
        // every call.
        return new e5.h_2(
                (Context) ((fa.a_2) root).get(),
                (y4.d_2) ((fa.a_2) listLayout).get(),
                (f5.d_2) ((fa.a_2) headerLayout).get(),
                (j_2) ((fa.a_2) avatarView).get(),
                (Executor) ((fa.a_2) nameView).get(),
                (g5.b_2) ((fa.a_2) descView).get(),
                (h5.a_2) ((fa.a_2) priceView).get(),
                (h5.a_2) ((fa.a_2) timeView).get(),
                (f5.c_2) ((fa.a_2) footerView).get());
    }

    /**
     * Parameters map to fields by name, not by position: root, listLayout, headerLayout and so on.
     * Swapping any of them changes which dependency reaches which e5.h_2 argument.
     */
    public ProviderFactory(
            fa.a_2 root,
            fa.a_2 listLayout,
            fa.a_2 headerLayout,
            fa.a_2 avatarView,
            fa.a_2 nameView,
            fa.a_2 descView,
            fa.a_2 priceView,
            fa.a_2 timeView,
            fa.a_2 footerView) {
        this.root = root;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descView = descView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.footerView = footerView;
    }
}
