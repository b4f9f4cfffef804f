/*
 * Mutable holder for one voice message, made up of a type, a voice type, text, a path, an event id
 * and an enabled flag. All of these are public fields with getters and a few setters.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

public class VoiceMessage {

    public int type;
    public int voiceType;
    public String text;
    public String path;
    public String eventId;
    public boolean enabled;

    /**
     * Leaves type and voiceType at 0, path and eventId null, and enabled false.
     */
    public VoiceMessage(String text) {
        this.text = text;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves voiceType at 0 and enabled false; the five-argument constructor also sets voiceType.
     */
    public VoiceMessage(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceMessage(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    @NonNull
    @Override
    public String toString() {
        // enabled is left out of the output, and null fields print as "null".
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

}
