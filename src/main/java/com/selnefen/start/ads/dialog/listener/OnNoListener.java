package com.selnefen.start.ads.dialog.listener;

/**
 * Single-method callback that ads dialogs call to report a cancel event.
 */
public interface OnNoListener {
	/**
	 * 取消事件
	 */
	void onCancelEvent();
}
