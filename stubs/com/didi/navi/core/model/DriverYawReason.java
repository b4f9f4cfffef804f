/*
 * Stand-in for the navigation SDK's DriverYawReason (outside code): a value the navigation SDK hands to its listeners; this
 * program reads none of its members.
 */
package com.didi.navi.core.model;

public class DriverYawReason {
}
