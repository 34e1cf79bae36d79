/*
 * Declares one callback, handle, through which a ScopeEvent is delivered.
 */
package org.mechdancer.dependency;

/**
 * 宣布对一种类型的作用域事件感兴趣
 * <p>
 * 如果作用域触发了相应的事件，构造用户将被提示处理这种事件
 */

public interface ScopeEventHandler {
    void handle(ScopeEvent event);
}
