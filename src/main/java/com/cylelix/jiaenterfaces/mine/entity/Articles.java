/*
 * Declares an empty class with no fields or methods.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class Articles {
}
