/*
 * Confirmation dialog for leaving a group. On first show it inflates its layout, looks up the
 * confirm and cancel views, allows dismissal by touching outside, then wires the buttons. Confirm
 * sends a quit request for the stored group id. On success it closes itself and, when the host
 * context is an Activity, sets result code 1001 on that activity and finishes it. Cancel only
 * dismisses.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONObject;

import torrirex.GroupApi;
import torrirex.ResponseCallback;

public class IsQuiteGroupDialog extends Dialog {

    private String groupId;
    private TextView confirm;
    private TextView cancel;
    /**
     * Host context, kept apart from the Dialog's own context so the success callback can reach the
     * caller. Only the two-argument constructor sets it, together with groupId.
     */
    private Context context;


    public IsQuiteGroupDialog(@NonNull Context context, String groupId) {
        super(context);
        this.context = context;
        this.groupId = groupId;
    }

    public IsQuiteGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IsQuiteGroupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Static accessor that the anonymous callback uses to read the stored host context.
     */
    public static Context getHostContext(IsQuiteGroupDialog dialog) {
        return dialog.context;
    }

    private void bindEvent() {
        // 退出群聊的确认按钮
        confirm.setOnClickListener(v -> {
            GroupApi.INSTANCE.quit(groupId, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    dismiss();
                    // Only an Activity host can take a result and be finished. For any other
                    // context the dialog just closes.
                    if(getHostContext(IsQuiteGroupDialog.this) instanceof Activity){
                        ((Activity)getHostContext(IsQuiteGroupDialog.this)).setResult(1001);
                        ((Activity)getHostContext(IsQuiteGroupDialog.this)).finish();
                    }


                }

                @Override
                public void onFail(DDOkHttpException exception) {

                }
            });
        });

        cancel.setOnClickListener(v -> {
            // 取消按钮关闭对话框
            dismiss();
        });
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
    }

    private void mountView() {
        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_quite_group_chat);

        // Order matters: views are found only after setContentView, and bindEvent dereferences the
        // fields that mountView fills.
        mountView();
        initView();
        bindEvent();
    }
}
