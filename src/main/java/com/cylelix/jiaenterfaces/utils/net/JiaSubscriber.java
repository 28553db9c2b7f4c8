package com.cylelix.jiaenterfaces.utils.net;

import android.text.TextUtils;

import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Unwraps the server envelope: handleSuccess gets the result on the success code, handleFailed
 * gets the message and code otherwise. Network and parse errors also end in handleFailed, with
 * the HTTP status as code or NETWORK_ERROR. It observes the raw envelope type, so it also
 * subscribes to the API methods declared as Observable<BaseData>.
 */
public abstract class JiaSubscriber<T> implements Observer<BaseData> {

    public static final int NETWORK_ERROR = -1;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(BaseData data) {
        if (data == null) {
            handleFailed("服务器无响应", NETWORK_ERROR);
        } else if (data.isSuccess()) {
            handleSuccess((T) data.getResult());
        } else {
            handleFailed(data.getMessage(), data.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            handleFailed("网络请求失败(" + ((HttpException) e).code() + ")", ((HttpException) e).code());
        } else {
            handleFailed("网络连接失败，请稍后重试", NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void handleSuccess(T t);

    /**
     * Shows the message as a toast.
     */
    public void handleFailed(String msg, int code) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortSafe(msg);
        }
    }
}
