/*
 * Single callback with no arguments and no result, raised for an exit event.
 */
package com.norladex.star.ads.dialog.listener;

public interface OnExitListener {
	/**
	 * 退出事件
	 */
	void onExitEvent();
}
