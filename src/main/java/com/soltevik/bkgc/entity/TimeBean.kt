/*
 * Immutable holder of separate day, hour, minute, second and ms values, each defaulting to zero.
 */
package com.soltevik.bkgc.entity

data class TimeBean(
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0,
    val ms: Int = 0,
    val day: Int = 0
)
