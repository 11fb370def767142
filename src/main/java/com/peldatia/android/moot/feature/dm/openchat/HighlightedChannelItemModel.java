/*
 * Channel item model for search results that highlights each case-insensitive occurrence of a
 * search keyword in the channel name with a background color span. The description and every other
 * field are returned as ChannelItemModel gives them.
 */
package com.peldatia.android.moot.feature.dm.openchat;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightedChannelItemModel extends ChannelItemModel<Channel> {

    private String keyword;

    public HighlightedChannelItemModel(Channel channel, String keyword) {
        super(channel);
        this.keyword = keyword;
    }

    @Override
    public CharSequence getChannelName() {
        CharSequence channelName = super.getChannelName();

        if (StringUtils.isNotEmpty(keyword)) {
            // the keyword is matched literally, ignoring case
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(keyword));
            // Matching runs over the first fetched name, while the spans go on a builder made from
            // a second fetch, so the offsets assume both calls return the same text. Example: the
            // keyword "ab" on "Abc cab" marks ranges 0 to 2 and 5 to 7.
            Matcher matcher = pattern.matcher(channelName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(super.getChannelName());
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(ResourceUtil.getColor(R.color.common_point_color_enable)),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        }
        // With a null or empty keyword the plain name is returned without spans.
        return channelName;
    }

    @Override
    public CharSequence getChannelDesc() {
        return super.getChannelDesc();
    }

}
