/*
 * Edits a delivery address through three server calls. initView decides from the "flag" extra
 * whether the address is new and leaves addressId null in that case. initData then fetches an
 * existing record into the three fields. The save and delete buttons send the fields or the id.
 * addressId is the shared switch: null means create; otherwise it is the record to update or
 * delete. Both write calls close the screen only when the server answers code "1". Otherwise the
 * user stays on the screen and sees the server's message.
 */
package com.module.my.controller.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.my.model.api.DeladdressApi;
import com.module.my.model.api.GetaddressApi;
import com.module.my.model.api.SaveaddressApi;
import com.module.my.model.bean.GetaddressData;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

/**
 * 收货地址：flag 为 "1" 时新增，否则编辑或删除 address_id 这条地址
 */
public class NewAddressActivity extends YMBaseActivity {

    private EditText nameEt;
    private EditText phoneEt;
    private EditText addressEt;
    /**
     * Null when creating. In edit mode it is the "address_id" extra, and if that extra is missing,
     * loading and saving behave as for a new address.
     */
    private String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.address_name_et);
        phoneEt = findViewById(R.id.address_phone_et);
        addressEt = findViewById(R.id.address_detail_et);
        // Only the exact string "1" means new; a missing flag or any other value opens edit mode.
        boolean isNew = "1".equals(getIntent().getStringExtra("flag"));
        addressId = isNew ? null : getIntent().getStringExtra("address_id");
        ((TextView) findViewById(R.id.address_title)).setText(isNew ? "新增收货地址" : "编辑收货地址");
        View deleteBt = findViewById(R.id.address_delete_bt);
        // There is no record to delete yet when creating, so the button is hidden.
        deleteBt.setVisibility(isNew ? View.GONE : View.VISIBLE);
        // All three views share this activity's onClick, which dispatches by view id.
        setMultiOnClickListener(findViewById(R.id.address_back), findViewById(R.id.address_save_bt), deleteBt);
    }

    @Override
    protected void initData() {
        // Nothing to load when creating, so the fields stay empty.
        if (addressId == null) {
            return;
        }
        GetaddressApi getaddressApi = new GetaddressApi();
        getaddressApi.addData("id", addressId);
        // Only success is handled; setText overwrites the fields with the server's values,
        // replacing anything the user typed before the reply came.
        getaddressApi.getCallBack(mContext, getaddressApi.getGetaddressHashMap(), new BaseCallBackListener<GetaddressData>() {
            @Override
            public void onSuccess(GetaddressData data) {
                nameEt.setText(data.getName());
                phoneEt.setText(data.getPhone());
                addressEt.setText(data.getAddress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_back:
                finish();
                break;
            case R.id.address_save_bt:
                save();
                break;
            case R.id.address_delete_bt:
                delete();
                break;
            default:
                break;
        }
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        // Name and address must be non-blank after trimming. The phone is checked next, so the
        // user sees one message at a time.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            mFunctionManager.showShort("请填写完整的收货信息");
            return;
        }
        // Utils.isMobile decides which phone formats are accepted.
        if (!Utils.isMobile(phone)) {
            mFunctionManager.showShort("请输入正确的手机号");
            return;
        }
        SaveaddressApi saveaddressApi = new SaveaddressApi();
        saveaddressApi.addData("uid", Utils.getUid());
        saveaddressApi.addData("name", name);
        saveaddressApi.addData("phone", phone);
        saveaddressApi.addData("address", address);
        // The id is added only in edit mode; without it the request carries just uid and the three
        // fields.
        if (addressId != null) {
            saveaddressApi.addData("id", addressId);
        }
        saveaddressApi.getCallBack(mContext, saveaddressApi.getSaveaddressHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // The server message is shown on every reply, whether or not it succeeded.
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }

    private void delete() {
        DeladdressApi deladdressApi = new DeladdressApi();
        // Reached only in edit mode, since the delete button is hidden when creating.
        deladdressApi.addData("id", addressId);
        deladdressApi.getCallBack(mContext, deladdressApi.getDeladdressHashMap(), new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                mFunctionManager.showShort(serverData.message);
                if ("1".equals(serverData.code)) {
                    finish();
                }
            }
        });
    }
}
