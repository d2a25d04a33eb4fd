/*
 * Wraps a nullable list of photo entries, each with name, image and isAdd flag.
 */
package com.soltevik.bkgc.entity

data class CustomPhotoDeftBean(
    var list: ArrayList<CustomPhotoInfoBean>? = null,
) {
    data class CustomPhotoInfoBean(
        var name: String? = "",
        var image: String? = "",
        var isAdd: Boolean? = false,
    )


}
