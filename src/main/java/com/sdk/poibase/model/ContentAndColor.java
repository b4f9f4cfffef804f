/*
 * Plain serializable data with public fields and no validation; each colour stays a string for the
 * view to parse, and contentattribute lists the styled parts of content.
 */
package com.sdk.poibase.model;

import com.sdk.poibase.model.poi.AddressAttribute;

import java.io.Serializable;
import java.util.List;

/**
 * A text with its colours ("#RRGGBB" strings), as tags and bubbles show it.
 */
public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public String backgroundColor;
    public String borderColor;
    public String underLineColor;
    public List<AddressAttribute> contentattribute;
}
