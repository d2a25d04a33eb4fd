/*
 * Collects RxJava subscriptions in one CompositeDisposable: subclasses register each one with
 * addObserver and end them together with cancel.
 */
package base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the repositories: keeps the subscriptions they start so that cancel() ends them all.
 */
public class DisposableContainer {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The argument is not used; subclasses pass 1.
     */
    public DisposableContainer(int flags) {
    }

    public void addObserver(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far. The container stays usable afterwards.
     */
    public void cancel() {
        // This calls clear rather than dispose, so later addObserver calls still register. After
        // dispose, any newly added subscription would be disposed at once.
        compositeDisposable.clear();
    }
}
