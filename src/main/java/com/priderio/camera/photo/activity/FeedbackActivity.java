/*
 * Sends the trimmed text as the form field content to api/feedback and reports the outcome with a
 * toast. Only a reply parsed with code 200 counts as success and closes the screen; another code
 * or a request error keeps the screen open with its text.
 */
package com.priderio.camera.photo.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;
import com.priderio.camera.photo.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/** 意见反馈: an empty text is refused; a failure keeps the text. */
public class FeedbackActivity extends BaseActivity {

  @Override
  protected void init() {
    EditText content = findViewById(R.id.content);
    findViewById(R.id.submit).setOnClickListener(v -> {
      String text = content.getText().toString().trim();
      if (text.isEmpty()) {
        Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
        return;
      }
      // RxLife.toMain delivers the reply on the main thread, where sent() shows its toast.
      RxHttp.postForm("api/feedback")
          .add("content", text)
          .asClass(AdConfigModel.class)
          .to(RxLife.toMain(this))
          .subscribe(model -> sent(model.getCode() == 200), e -> sent(false));
    });
  }

  private void sent(boolean success) {
    Toast.makeText(this, success ? "感谢您的反馈" : "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
    if (success) {
      finish();
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_feedback;
  }
}
