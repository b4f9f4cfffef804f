package com.sdk.address.address.model.old;

import java.io.Serializable;

/**
 * An address as the address module passes it between pages.
 */
public class Address implements Serializable {
    public String cityName;
}
