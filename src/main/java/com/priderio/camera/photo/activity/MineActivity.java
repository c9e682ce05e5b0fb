/*
 * Settings-style screen in which the back icon closes the page. Two rows open PrivacyActivity in
 * mode 0 or mode 1, and a third opens FeedbackActivity.
 */
package com.priderio.camera.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priderio.camera.photo.R;
import com.priderio.camera.photo.base.BaseActivity;

/**
 *  我的
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void init() {
        // The back handler is set in code here; the three rows are routed through the @OnClick
        // binding instead.
        back.setOnClickListener(v -> finish());
    }

    @OnClick({R.id.feedback,R.id.layoutPrivacy,R.id.policy})
    public void viewClick(View view) {
        // Ids not in the switch fall through without action.
        switch (view.getId()) {
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(this,0);
                break;
            case R.id.policy:
                PrivacyActivity.showRule(this,1);
                break;
            case R.id.feedback:
                startActivity(new Intent(this,FeedbackActivity.class));
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine;
    }

}
