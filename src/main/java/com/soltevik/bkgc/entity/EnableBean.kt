/*
 * Carries a single nullable enable flag that defaults to false when omitted.
 */
package com.soltevik.bkgc.entity

data class EnableBean(
    val enable: Boolean? = false,
)
