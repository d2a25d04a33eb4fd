package app.ui.order;

import com.soltevik.bkgc.ui.order.CodeOrderFragment;

import app.api.ApiRepository;

import g9.i_2;

import k9.c_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Paging callbacks for CodeOrderFragment: e moves to the next page, and f resets to the first.
 */
public class CodeOrderLoadListener implements c_2 {

    public final CodeOrderFragment fragment;

    public CodeOrderLoadListener(CodeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(i_2 refreshLayout) {
        // page counts from 1, so the first e after f moves it to 2.
        ++fragment.page;
        ApiRepository repository = fragment.repository;
        new AtomicReference<>();
        // Throws NullPointerException if the fragment has no repository yet.
        Objects.requireNonNull(repository);
    }

    @Override
    public void f(i_2 refreshLayout) {
        fragment.page = 1;
        ApiRepository repository = fragment.repository;
        new AtomicReference<>();
        Objects.requireNonNull(repository);
    }
}
