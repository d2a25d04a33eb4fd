/*
 * Request holder carrying a single customIpId, which stays null until it is set.
 */
package com.soltevik.bkgc.entity.request;

public class DeleteCustomPhotoParams {
    private Long customIpId;

    public Long getCustomIpId() {
        return customIpId;
    }

    public void setCustomIpId(Long customIpId) {
        this.customIpId = customIpId;
    }
}
