/*
 * Declares an empty type with no fields, constructors or methods of its own.
 */
package com.cylelix.jiaenterfaces.chat.entity;

public class TopContact {
}
