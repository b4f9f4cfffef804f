package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A piece of text with its colours ("#RRGGBB" or "#AARRGGBB"): text, background, border and
 * underline.
 */
public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public String backgroundColor;
    public String borderColor;
    public String underLineColor;
}
