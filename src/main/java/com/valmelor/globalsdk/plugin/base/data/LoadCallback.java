/*
 * Receives loaded data. The local data source calls it from a runOnUiThread post.
 */
package com.valmelor.globalsdk.plugin.base.data;

/**
 *
 * 数据加载回调
 *
 */

public interface LoadCallback<T> {

    void onSucceed(T data);

}
