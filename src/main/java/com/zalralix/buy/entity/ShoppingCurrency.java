/*
 * Declares an empty class with no fields or methods.
 */
package com.zalralix.buy.entity;

public class ShoppingCurrency {
}
