// Stand-in for the com.zh.base library, which no registry here serves: the result of a request.
package com.zh.base.net;

public interface RequestCallback<T> {
    void onSuccess(T data);

    void onError(Throwable e);
}
