package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK (not served by any registry): the result of a call to the chat service. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
