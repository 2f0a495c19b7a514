package com.dalrator.sdk.tools.ayshare.Items;

/**
 * Base of the share targets: afterShareInterface, when set, is told when a share ends.
 */
public class DalratorShare {
	public interface AfterShareInterface {
		void onSuccess();
	}

	public AfterShareInterface afterShareInterface;
}
