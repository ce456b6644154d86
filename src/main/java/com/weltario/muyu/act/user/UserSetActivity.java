/*
 * Shows the signed-in user's avatar and nickname from UserDataCacheManager and offers back and
 * logout. An empty avatar URL or nickname leaves the layout's own content in place. While the
 * avatar loads, and if it fails to load, the default head image shows. Logout is handed over
 * entirely to UserDataCacheManager.logout with this screen's context.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.lib.view.CircleImageView;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.UserInfo;
import com.weltario.muyu.common.UserDataCacheManager;

/*
用户设置
 */
public class UserSetActivity extends BaseActivity {

    @BindView(R.id.act_user_set_ivHead)
    CircleImageView ivHead;
    @BindView(R.id.act_user_set_tvName)
    TextView tvName;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Opened only after the login check, so the stored user is there.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(ivHead);
        }
        // With an empty nickname, tvName keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            tvName.setText(userInfo.nickname);
        }
    }

    @OnClick({R.id.act_user_set_ivBack, R.id.act_user_set_tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_user_set_ivBack:
                finish();
                break;
            case R.id.act_user_set_tvLogout:
                // This screen does not finish itself here; what happens next is left to logout.
                UserDataCacheManager.getInstance().logout(mContext);
                break;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
    }
}
