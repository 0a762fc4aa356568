/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible display frame,
 * checked again on every global layout pass. The view tree observer holds the listener and,
 * through it, the instance, so assistActivity needs to keep no reference. A null view registers
 * nothing.
 */
package co.cymebex.mian.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

  // Resizes the given view to the bottom of the visible window frame whenever the layout changes.
  public static void assistActivity(View v) {
    new AndroidBug5497Workaround(v);
  }

  private View mChildOfContent;
  private int usableHeightPrevious;
  private ViewGroup.LayoutParams frameLayoutParams;

  private AndroidBug5497Workaround(View v) {
    if (v != null) {
      mChildOfContent = v;
      mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
          new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
              possiblyResizeChildOfContent();
            }
          });
      frameLayoutParams = mChildOfContent.getLayoutParams();
    }
  }

  private void possiblyResizeChildOfContent() {
    int usableHeightNow = computeUsableHeight();
    // usableHeightPrevious starts at 0, so the first pass sets the height. After that, the height
    // changes only when the bottom edge moves, for example from 1920 to 1100. requestLayout
    // triggers another layout pass, and the unchanged value on that pass stops the loop.
    if (usableHeightNow != usableHeightPrevious) {
      frameLayoutParams.height = usableHeightNow;

      mChildOfContent.requestLayout();
      usableHeightPrevious = usableHeightNow;
    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();
    mChildOfContent.getWindowVisibleDisplayFrame(r);
    return (r.bottom);
  }
}
