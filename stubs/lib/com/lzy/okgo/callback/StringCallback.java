/*
 * Stand-in for OkGo's StringCallback (OkGo is not served here). Every method is called on the
 * main thread; onFinish follows the answer, whether it succeeded or not.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
