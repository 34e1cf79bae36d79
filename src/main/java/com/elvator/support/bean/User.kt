/*
 * Account record holding login, token, cloud-service, nickname and balance data; every field is
 * mutable and defaults to null, zero or false.
 */
package com.elvator.support.bean

/**
 * As a data class, its generated equals, hashCode and toString cover every constructor property,
 * including passWord and the tokens.
 */
data class User(
    /**
     * ID
     */
    var id: Int = 0,
    /**
     * 登录账号名
     */
    var loginname: String? = null,
    /**
     * 账号密码
     */
    var passWord: String? = null,
    /**
     * 上次登录令牌
     */
    var lastToken: String? = null,
    /**
     * 最后登录时间
     */
    var lastLoginTime: Long? = null,
    /**
     * 云服务令牌
     */
    var cloudToken: String? = null,
    var vs: Boolean = false,
    var cdate: Long? = null,
    /**
     * 云服务账号ID
     */
    var cloudId: Int = 0,
    /**
     * 昵称
     */
    var nickname: String? = null,
    /**
     * 余额
     */
    var balance: Int = 0
)
