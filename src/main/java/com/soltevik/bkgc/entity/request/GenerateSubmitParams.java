/*
 * Request holder for a generation submission. It carries a generate id, an IP chosen by ipId with
 * a customIp flag, text given as textId and as a text string with a customText flag, and a voice
 * id.
 */
package com.soltevik.bkgc.entity.request;

public class GenerateSubmitParams {
    private Long generateId;
    private Long ipId;

    /**
     * customIp and customText are Boolean wrappers, so an unset flag is null. Unboxing a null flag
     * into a boolean condition throws NullPointerException.
     */
    private Boolean customIp;

    private Long textId;

    private String text;

    private Boolean customText;

    private Long voiceId;

    public Boolean getCustomIp() {
        return customIp;
    }

    public Boolean getCustomText() {
        return customText;
    }

    public Long getGenerateId() {
        return generateId;
    }

    public Long getIpId() {
        return ipId;
    }

    public String getText() {
        return text;
    }

    public Long getTextId() {
        return textId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public void setCustomIp(Boolean customIp) {
        this.customIp = customIp;
    }

    public void setCustomText(Boolean customText) {
        this.customText = customText;
    }

    public void setGenerateId(Long generateId) {
        this.generateId = generateId;
    }

    public void setIpId(Long ipId) {
        this.ipId = ipId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextId(Long textId) {
        this.textId = textId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }
}
