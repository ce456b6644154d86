/*
 * Edits a stored list of TanMu entries and an on/off setting, both kept through
 * UserDataCacheManager. initData loads the switch state and the list. Adding from the text field
 * or tapping a row changes tanMus in place, saves the whole list, and passes it to the adapter
 * again. The list is saved in full after every change, not item by item.
 */
package com.weltario.muyu.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.lib.act.BaseActivity;
import com.weltario.muyu.R;
import com.weltario.muyu.adpt.TanMuRvAdapter;
import com.weltario.muyu.bean.TanMu;
import com.weltario.muyu.common.UserDataCacheManager;
import com.weltario.muyu.view.view.CustomerToast;

import java.util.List;

/**
 * 自定义弹幕：开关、添加和删除弹幕
 */
public class CustomerTanMuActivity extends BaseActivity {

    @BindView(R.id.act_customer_tanmu_switch)
    Switch switchTanMu;
    @BindView(R.id.act_customer_tanmu_etContent)
    EditText etContent;
    @BindView(R.id.act_customer_tanmu_rvList)
    RecyclerView recyclerView;

    private TanMuRvAdapter tanMuRvAdapter;
    /**
     * Loaded in initData; both the add and remove paths change it in place, so they rely on it
     * having been loaded first.
     */
    private List<TanMu> tanMus;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CustomerTanMuActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_customer_tanmu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        tanMuRvAdapter = new TanMuRvAdapter(mContext);
        tanMuRvAdapter.setOnItemClickListener(new TanMuRvAdapter.OnItemClickListener<TanMu>() {
            @Override
            public void onClickItem(TanMu tanMu, int position) {
                // A tap removes the tapped row with no confirmation. position is used as an index
                // into tanMus, so the adapter's rows must follow the same order.
                tanMus.remove(position);
                UserDataCacheManager.getInstance().saveTanMus(tanMus);
                tanMuRvAdapter.setChangedData(tanMus);
            }
        });
        recyclerView.setAdapter(tanMuRvAdapter);
    }

    @Override
    protected void initData() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // write the setting back.
        switchTanMu.setChecked(UserDataCacheManager.getInstance().getTanMuSwitch());
        switchTanMu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setTanMuSwitch(isChecked);
            }
        });
        tanMus = UserDataCacheManager.getInstance().getTanMus();
        tanMuRvAdapter.setChangedData(tanMus);
    }

    @OnClick({R.id.act_customer_tanmu_ivBack, R.id.act_customer_tanmu_tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_customer_tanmu_ivBack:
                finish();
                break;
            case R.id.act_customer_tanmu_tvAdd:
                // Whitespace is trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast.
                String title = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    CustomerToast.showToast(mContext, "弹幕不能为空", false);
                    return;
                }
                // Duplicate text is not checked, so the same entry can be added more than once.
                tanMus.add(new TanMu(title));
                UserDataCacheManager.getInstance().saveTanMus(tanMus);
                tanMuRvAdapter.setChangedData(tanMus);
                // The input is cleared only after an entry has been added and saved.
                etContent.setText("");
                break;
        }
    }
}
