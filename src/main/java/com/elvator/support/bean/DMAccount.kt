/*
 * Holds one account's profile and login fields as a mutable data class; every property has a
 * default, so an instance can be built empty and filled in later.
 */
package com.elvator.support.bean

/**
 * The generated equals, hashCode and copy cover all twenty-three properties, password and
 * lastToken included.
 */
data class DMAccount(
    var id: Int = 0,
    var loginname: String? = null,
    var nickNameChangeTime: Long = 0,
    var password: String? = null,
    var vs: Boolean = false,
    var cdate: Long = 0,
    var openid: String? = null,
    var lastToken: String? = null,
    var identifyId: String? = null,
    var identifyName: String? = null,
    var idAge: Int = 0,
    var emergencyContact: String? = null,
    var icon: String? = null,
    var lastUpdateIconDate: Long = 0,
    var nickName: String? = null,
    var tel: String? = null,
    var email: String? = null,
    var level: Int = 0,
    var growthValue: Int = 0,
    var area: String? = null,
    var birthday: String? = null,
    var hasPw: Boolean = false,
    var useCloudSpace: Long = 0
)
