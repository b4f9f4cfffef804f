/*
 * Serializable holder of one colour string, used in ContentAndColor's attribute list.
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * A styled part of an address text.
 */
public class AddressAttribute implements Serializable {
    public String color;
}
