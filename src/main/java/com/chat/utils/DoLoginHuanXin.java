/*
 * Empty class with no members.
 */
package com.chat.utils;

public class DoLoginHuanXin {
}
