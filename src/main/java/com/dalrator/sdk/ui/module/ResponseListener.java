package com.dalrator.sdk.ui.module;

/**
 * Told the answer of a Task_Body_JsonEntity: the body, or null when the request failed.
 */
public interface ResponseListener {
	void responseCallBack(Object obj);
}
