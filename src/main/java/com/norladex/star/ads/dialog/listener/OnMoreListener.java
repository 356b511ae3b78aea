/*
 * Single callback with no arguments and no result, raised when the more button is clicked.
 */
package com.norladex.star.ads.dialog.listener;

public interface OnMoreListener {
	/**
	 * 更多按钮点击事件
	 */
	void onMoreClick();
}
