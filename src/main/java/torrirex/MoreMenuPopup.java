/*
 * Builds a drop-down menu with create-group and QR-code entries from an inflated layout. Each
 * entry's click passes the clicked view to the optional OnMenuClickListener, then dismisses the
 * popup whether or not a listener is set. The handlers read the listener field when clicked, so it
 * can be assigned after construction.
 */
package torrirex;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.constants.ImConstants;

public class MoreMenuPopup extends PopupWindow {

    public interface OnMenuClickListener {

        void onClickQRCode(View view);

        void onClickCreateGroup(View view);
    }

    private OnMenuClickListener onClickListener;
    private final View contentView;
    private final Context context;

    public MoreMenuPopup(Context context) {
        super(context);
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.fragment_message_more, null, false);
        setContentView(this.contentView);
        // 180 dp is converted to pixels for the screen density, so the menu keeps the same
        // physical width on every screen.
        setWidth(SizeUtils.dipToPx(context, 180.0F));
        // Gives the popup a transparent background, which outside-touch dismissal relies on.
        setBackgroundDrawable(new ColorDrawable());

        TextView createGroupButton = this.contentView.findViewById(R.id.create_group_button);
        TextView qrcodeButton =  this.contentView.findViewById(R.id.qrcode_button);

        // In secret mode the QR-code entry is removed from the layout, leaving only create group.
        if (ImConstants.INSTANCE.isEnableSecret()) {
            qrcodeButton.setVisibility(View.GONE);
        }


        createGroupButton.setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickCreateGroup(view);
            }
            dismiss();
        });

        qrcodeButton.setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClickQRCode(view);
            }
            dismiss();
        });

        setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public OnMenuClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnMenuClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
