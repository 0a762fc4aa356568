/*
 * Displays the activity_comment layout under the title "评价" and adds no behaviour of its own.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;

/**
 * ## 评论页面
 */

public class CommentActivity extends ActivitySupport {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment);


    setCtenterTitle("评价");
  }
}
