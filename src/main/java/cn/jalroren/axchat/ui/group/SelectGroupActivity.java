/*
 * Shows the group selection screen, with a back arrow and a create-group text that opens
 * CreateGroupActivity.
 */
package cn.jalroren.axchat.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;

public class SelectGroupActivity extends BaseActivity {

    ImageView left;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);

        left = findViewById(R.id.left);

        TextView createGroupText = findViewById(R.id.create_group_text);
        left.setOnClickListener(view->{
            finish();
        });

        createGroupText.setOnClickListener(view->{
            Intent intent = new Intent();
            intent.setClass(this, CreateGroupActivity.class);
            startActivity(intent);
            // Because this screen finishes after starting group creation, backing out of
            // CreateGroupActivity skips it.
            finish();
        });
    }
}
