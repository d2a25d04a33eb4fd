/*
 * Kotlin lambda object of arity one that turns each drawn index into the matching element of list
 * and appends it to the ArrayList held in result.
 */
package hotdetail;

import com.soltevik.bkgc.ui.hot.HotDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Receives one index drawn by HotDetailActivity.pickRandomItems and adds that item of list to the
 * result list held in result.
 */
public final class RandomPickCallback extends Lambda implements Function1 {
    public final List list;
    public final HotDetailActivity activity;
    public final Ref.ObjectRef result;

    public RandomPickCallback(List list, HotDetailActivity activity, Ref.ObjectRef result) {
        // super(1) declares the arity that Kotlin reports for this lambda.
        super(1);
        this.list = list;
        this.activity = activity;
        this.result = result;
    }

    /**
     * index must be a boxed Integer within list's bounds, or the call throws ClassCastException or
     * IndexOutOfBoundsException. result.element must already hold an ArrayList, and a repeated
     * index adds the same item twice.
     */
    @Override
    public Object invoke(Object index) {
        ((ArrayList) result.element).add(list.get((Integer) index));
        return Unit.INSTANCE;
    }
}
