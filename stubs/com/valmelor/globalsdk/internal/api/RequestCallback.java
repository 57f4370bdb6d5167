package com.valmelor.globalsdk.internal.api;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the host SDK's request callback: {@link #onSucceed} with the data when the answer's
 * code is 0, else {@link #onFailed} with the answer's message, or with the host's failure text for
 * a bad answer, a timeout or no connection.
 */
public abstract class RequestCallback<T> implements Callback<ApiResponse<T>> {

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> body = response.body();
        if (body == null) {
            onFailed("服务器不稳定");
        } else if (body.getCode() == 0) {
            onSucceed(body.getData());
        } else {
            onFailed(body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        onFailed(t instanceof SocketTimeoutException ? "网络连接超时" : "网络连接失败");
    }

    protected abstract void onSucceed(T data);

    protected abstract void onFailed(String message);
}
