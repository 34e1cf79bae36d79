package org.mechdancer.dependency;

/**
 * 可注册到作用域的组件
 */

public interface Component {
}
