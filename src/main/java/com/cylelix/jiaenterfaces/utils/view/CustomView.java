/*
 * Declares an empty public class with no fields or methods.
 */
package com.cylelix.jiaenterfaces.utils.view;

public class CustomView {
}
