package com.mireren.photoview;

/**
 * Package-private, so only types in com.mireren.photoview can implement it.
 */
interface OnRotateListener {
void onRotate(float angle,float pricen,float sx);
}
