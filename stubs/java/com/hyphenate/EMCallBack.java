// Stand-in for an outside library that no registry serves: called members only, see README.
package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK (not served by any registry): the result of a call to the chat service. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
