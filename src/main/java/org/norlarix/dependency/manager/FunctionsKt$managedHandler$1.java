package org.norlarix.dependency.manager;

import org.norlarix.dependency.DynamicScope;
import org.norlarix.dependency.ScopeEvent;
import org.norlarix.dependency.ScopeEventHandler;

/**
 * 内置了一个 {@link DynamicScope}，
 * <p>
 * 收到的作用域事件全部转交给它处理
 */

public final class FunctionsKt$managedHandler$1 implements ScopeEventHandler {
    public final DynamicScope manager = new DynamicScope(9);

    @Override
    public final void handle(ScopeEvent event) {
        // Every event is forwarded unchanged to manager; this class adds no handling of its own.
        manager.handle(event);
    }
}
