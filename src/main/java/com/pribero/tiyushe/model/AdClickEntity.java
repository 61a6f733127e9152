package com.pribero.tiyushe.model;

import java.io.Serializable;

/**
 * A click / impression report address of a third-party ad.
 */
public class AdClickEntity implements Serializable {
}
