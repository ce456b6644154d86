/*
 * Creates a counting type or renames an existing one with the entered text. startActivity passes
 * an existing type as the data extra only when one is given; initData reads it back, and its
 * presence switches the title and prefills the text. Save sends the name with the type's id, or 0
 * when creating, and on success posts the returned type under USER_JISHU_TYPE_LIST and closes the
 * screen.
 */
package com.weltario.muyu.act.jishu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.bean.jishu.JiShuType;
import com.weltario.muyu.http.MYEnpcryptionRetrofitWrapper;
import com.weltario.muyu.http.MYRetrofitUtil;
import com.weltario.muyu.http.req.InsertUpdateJiShuTypeRequest;
import com.weltario.muyu.utils.FStatusBarUtil;
import com.weltario.muyu.view.view.CustomerToast;

import io.reactivex.functions.Consumer;

/*
新建，修改计数类型
 */
public class NewUpdateJiShuTypeActivity extends BaseActivity {
    @BindView(R.id.act_new_update_jishu_type_et_content)
    EditText etContent;
    @BindView(R.id.act_new_update_jishu_type_iv_clear)
    ImageView ivClear;
    @BindView(R.id.act_new_update_jishu_type_tvTitle)
    TextView tvTitle;

    /**
     * Type being edited; null means a new type is being created.
     */
    private JiShuType jiShuType;

    public static void startActivity(Context context, JiShuType bean) {
        Intent intent = new Intent(context, NewUpdateJiShuTypeActivity.class);
        // For a null bean no extra is added, so getSerializableExtra in initData returns null and
        // the screen stays in create mode.
        if (bean != null) {
            intent.putExtra("data", bean);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.act_new_update_jishu_type_iv_back, R.id.act_new_update_jishu_type_iv_clear, R.id.act_new_update_jishu_type_tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_new_update_jishu_type_iv_back:
                finish();
                break;
            case R.id.act_new_update_jishu_type_iv_clear:
                // Clearing the text also fires onTextChanged with length 0, which hides the button
                // as well.
                etContent.setText("");
                ivClear.setVisibility(View.GONE);
                break;
//            新建保存
            case R.id.act_new_update_jishu_type_tvSave:
                newOrUpdateJiShuType();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The extra comes back as Serializable, so it is cast to the JiShuType that startActivity
        // stored.
        this.jiShuType = (JiShuType) getIntent().getSerializableExtra("data");
        if (this.jiShuType != null) {
            tvTitle.setText("修改计数");
            etContent.setText(jiShuType.name);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //新增计数类型，
    private void newOrUpdateJiShuType() {
        showLoadDialog();
        InsertUpdateJiShuTypeRequest jiShuTypeRequest = new InsertUpdateJiShuTypeRequest();
        // Example: editing an existing type with id 7 sends id 7 with the new name, while a new
        // type sends id 0.
        if (this.jiShuType != null) {
            jiShuTypeRequest.id = this.jiShuType.id;
        } else {
            jiShuTypeRequest.id = 0l;
        }
        // The name is sent as typed, even when it is empty, and des is always an empty string.
        jiShuTypeRequest.name = etContent.getText().toString();
        jiShuTypeRequest.des = "";

        mSubscriptions.add(MYEnpcryptionRetrofitWrapper.getInstance().insertOrUpdateUserJishuType(jiShuTypeRequest)
                .subscribe(new Consumer<JiShuType>() {
                    @Override
                    public void accept(JiShuType jiShuType) throws Exception {
                        hideLoadDialog();
                        // Broadcasts the saved type to subscribers of this tag before the screen
                        // closes.
                        RxBus.get().post("USER_JISHU_TYPE_LIST", jiShuType);
                        finish();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Server errors show their own message; any other failure shows the
                        // throwable's message.
                        if (throwable instanceof MYRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((MYRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_new_update_jishu_type;
    }
}
