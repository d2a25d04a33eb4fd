/*
 * Holds a type, an image string and an isTop flag, all nullable.
 */
package com.soltevik.bkgc.entity

data class HomeActivityBean(
    var type: String? = "",
    var image: String? = "",
    val isTop: Boolean? = false,
)
