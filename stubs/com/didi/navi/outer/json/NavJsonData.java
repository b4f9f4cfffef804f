/*
 * Stand-in for the navigation SDK's JSON data message (outside code): a value the navigation SDK hands to its listeners; this
 * program reads none of its members.
 */
package com.didi.navi.outer.json;

public class NavJsonData {
}
