/*
 * Declares an empty class with no members.
 */
package com.didi.map.sdk.assistant.business;

public class BusinessPlaceholder {
}
