// Stand-in for the com.zh.base library, which no registry here serves: runs a request off the main
// thread and hands its result to the callback on the main thread.
package com.zh.base.net;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class BaseRepository {
    protected <T> void execute(Observable<T> request, RequestCallback<T> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }
}
