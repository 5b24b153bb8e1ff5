/*
 * Contract for handing a result code and message string back to the caller.
 */
package com.quasalin.unitybase;

public interface AndroidCallback {
    //返回值，信息
    void onResult(int code,String data);
}
