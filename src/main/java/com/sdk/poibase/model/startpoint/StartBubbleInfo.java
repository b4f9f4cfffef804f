/*
 * Serializable pair of styled texts, each line with its own colours; either line may be null.
 */
package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.ContentAndColor;

import java.io.Serializable;

/**
 * The two lines of the bubble shown over a pick-up or drop-off point.
 */
public class StartBubbleInfo implements Serializable {
    public ContentAndColor bubbleTop;
    public ContentAndColor bubbleBottom;
}
