/*
 * Shows the privacy policy or the user agreement in one layout, choosing the title and text
 * strings by the rule extra that showRule passes.
 */
package com.priderio.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;

/** 隐私政策 (rule 0) 与 用户协议 (rule 1) */
public class PrivacyActivity extends BaseActivity {

  public static void showRule(Context context, int rule) {
    context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("rule", rule));
  }

  @Override
  protected void init() {
    // Any rule other than 0 shows the agreement; without the extra the default 0 shows the privacy
    // text.
    boolean privacy = getIntent().getIntExtra("rule", 0) == 0;
    ((TextView) findViewById(R.id.title)).setText(privacy ? R.string.privacy_title : R.string.agreement_title);
    ((TextView) findViewById(R.id.content)).setText(privacy ? R.string.privacy_text : R.string.agreement_text);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_privacy;
  }
}
