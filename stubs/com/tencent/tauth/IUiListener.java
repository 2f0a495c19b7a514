/*
 * Stand-in for the QQ open SDK (not served by any package registry): the members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
