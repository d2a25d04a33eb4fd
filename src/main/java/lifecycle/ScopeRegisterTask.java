/*
 * Function2 body that runs once in a coroutine: invoke ignores both arguments, calls register on
 * the held scope and returns Unit, so it never suspends.
 */
package lifecycle;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body AppUtils.getLifecycleScope launches once for a new scope: it registers the
 * scope with its lifecycle, so the scope is cancelled when the lifecycle is destroyed.
 */
public final class ScopeRegisterTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final LifecycleCoroutineScopeImpl scope;

    /**
     * completion is the continuation of a resumed copy; a new task passes null.
     */
    public ScopeRegisterTask(LifecycleCoroutineScopeImpl scope, Continuation<?> completion) {
        // completion is not kept; only the scope is stored.
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Continuation<? super Unit> continuation) {
        scope.register();
        return Unit.INSTANCE;
    }
}
