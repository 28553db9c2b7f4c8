/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class ProductComment {
}
