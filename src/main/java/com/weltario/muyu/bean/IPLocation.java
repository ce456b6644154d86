package com.weltario.muyu.bean;

import java.io.Serializable;

/**
 * The cached location, kept as JSON under KEY_LOCATION_IP. No caller reads its fields yet.
 */
public class IPLocation implements Serializable {
}
