/*
 * Stand-in for the WeChat open SDK (not served by any package registry): the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
