package org.norlarix.dependency;

/**
 * 可注册到作用域的组件
 */

public interface Component {
}
