/*
 * A mutable holder for the parameters of a face-verification step: whether it is required, a
 * token, a scene string and an integer mode; the fields are public and start as false, null, null
 * and 0.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public boolean required;
    public String token;
    public String scene;
    public int mode;

    /**
     * Returns this so calls can be chained, for example new
     * FaceParam().setScene(s).setToken(t).setRequired(true).
     */
    public FaceParam setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Returns void, unlike the other setters, so it must be called on its own and cannot sit
     * inside a chain.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getToken() {
        return token;
    }

    public int getMode() {
        return mode;
    }

    public FaceParam setToken(String token) {
        this.token = token;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public FaceParam setRequired(boolean required) {
        this.required = required;
        return this;
    }
}
