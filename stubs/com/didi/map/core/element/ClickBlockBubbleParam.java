/*
 * Stand-in for the map engine's ClickBlockBubbleParam (outside code): a value the navigation SDK hands to its listeners; this
 * program reads none of its members.
 */
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
