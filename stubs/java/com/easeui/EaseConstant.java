// Stand-in for an outside library that no registry serves: called members only, see README.
package com.easeui;

/** Stand-in for the EaseUI kit (not served by any registry): the base of the app's chat constants. */
public class EaseConstant {
}
