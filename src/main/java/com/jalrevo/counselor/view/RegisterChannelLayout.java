/*
 * Builds one platform's channel picker: it inflates view_register_channel, adds a RadioButton for
 * each channel of the bean and turns a check into a callback. The callback carries the platform id
 * and the chosen channel's ResellerId. The listener may be set after construction, because it is
 * looked up only when a check happens; until then checks are ignored.
 */
package com.jalrevo.counselor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;

import java.util.List;

/**
 * One platform block of the register page: its title and one option per channel (reseller).
 * Picking a channel reports the platform id ("1" 镜象, "2" 语米) and the channel's ResellerId.
 */
public class RegisterChannelLayout extends LinearLayout {

    private OnChooseChannel onChooseChannel;

    public void setOnChooseChannel(OnChooseChannel onChooseChannel) {
        this.onChooseChannel = onChooseChannel;
    }

    public RegisterChannelLayout(Context context, final RegisteredBeforeBean.TerraceListBean bean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_register_channel, this, true);
        TextView tvTitle = findViewById(R.id.tv_title);
        RadioGroup rgChannel = findViewById(R.id.rg_channel);
        tvTitle.setText(bean.getTitle());

        // Final so the check listener can read it. A null list adds no buttons, so the listener
        // never indexes into it.
        final List<RegisteredBeforeBean.TerraceListBean.RegisteredChannelBean> channels = bean.getRegisteredChannel();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(channels.get(i).getReseller());
                // The tag holds the index into channels, which is how the check listener finds the
                // matching channel again; the generated view id says nothing about position.
                radioButton.setTag(i);
                // The group needs an id per button to keep one checked.
                radioButton.setId(generateViewId());
                rgChannel.addView(radioButton);
            }
        }
        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // Stops when there is nothing to report. findViewById finds no button for the -1
                // id sent when the group is cleared, and an unchecked button or an unset listener
                // also returns here.
                if (radioButton == null || !radioButton.isChecked() || onChooseChannel == null) {
                    return;
                }
                int position = (int) radioButton.getTag();
                // bean.getId() is passed as the type argument, so each block reports its own
                // platform even when several blocks share one listener.
                onChooseChannel.onChannel(bean.getId(), channels.get(position).getResellerId());
            }
        });
    }

    public interface OnChooseChannel {
        void onChannel(String type, String ResellerId);
    }
}
