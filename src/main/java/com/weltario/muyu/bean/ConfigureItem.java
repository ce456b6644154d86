package com.weltario.muyu.bean;

import java.io.Serializable;

/**
 * One item of the app's start-up configuration, kept as JSON under KEY_INIT_CONFIG. No caller
 * reads its fields yet.
 */
public class ConfigureItem implements Serializable {
}
