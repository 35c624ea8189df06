/*
 * An empty public class with no fields or methods.
 */
package com.norlavan.advertise;

public class Advertise {
}
