package com.easeui;

/** Stand-in for the EaseUI kit (not served by any registry): the base of the app's chat constants. */
public class EaseConstant {
}
