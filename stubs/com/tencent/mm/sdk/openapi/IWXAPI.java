/*
 * Stand-in for the WeChat open SDK (not served by any package registry): the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean sendReq(SendMessageToWX.Req req);
}
