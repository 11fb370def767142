/*
 * Holds the fields of an open chat being written and derives from them what the create screen
 * shows: length counters, over-limit flags, the lounge and visibility labels, and whether creating
 * is allowed. Each setter stores its value and then notifies binding property ids, so bound views
 * read the derived getters again. The limits are read from integer resources when the model is
 * built. The nested Listener is the set of click callbacks the screen's binding calls with this
 * model.
 */
package com.peldatia.android.moot.feature.lounge.openchat.create;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

/**
 * The open chat being written on the create screen: name, description, image, lounge and
 * visibility, with the counters and limits its binding shows.
 */
public class OpenChatCreateViewModel extends BaseObservable {

    /**
     * Each visibility carries two string resources, which are resolved on every call to getLabel
     * or getText.
     */
    public enum Visibility {
        PUBLIC(R.string.openchat_visibility_public, R.string.openchat_visibility_public_text),
        PRIVATE(R.string.openchat_visibility_private, R.string.openchat_visibility_private_text);

        private final int labelRes;
        private final int textRes;

        Visibility(int labelRes, int textRes) {
            this.labelRes = labelRes;
            this.textRes = textRes;
        }

        public String getLabel() {
            return ResourceUtil.getString(labelRes);
        }

        public String getText() {
            return ResourceUtil.getString(textRes);
        }
    }

    public interface Listener {
        void onImageButtonClick(View view, OpenChatCreateViewModel model);

        void onBackClick(View view, OpenChatCreateViewModel model);

        void onLoungeClick(View view, OpenChatCreateViewModel model);

        void onSecretClick(View view, OpenChatCreateViewModel model);

        void onDescClick(View view, OpenChatCreateViewModel model);

        void onImagePlaceholderClick(View view, OpenChatCreateViewModel model);

        void onTitleClick(View view, OpenChatCreateViewModel model);

        void onClearClick(View view, OpenChatCreateViewModel model);

        void onCreateClick(View view, OpenChatCreateViewModel model);

        void onCancelClick(View view, OpenChatCreateViewModel model);
    }

    /**
     * These bounds are used by both the over-limit checks and the count texts.
     */
    private final int maxNameLength = ResourceUtil.getInteger(R.integer.openchat_max_channel_name_length);
    private final int maxDescLength = ResourceUtil.getInteger(R.integer.openchat_max_channel_desc_length);
    /**
     * Both fields start empty rather than null, and their setters map null to empty, so the length
     * and trim calls below never meet null.
     */
    private String name = "";
    private String description = "";
    private String imageUrl;
    private Lounge lounge;
    /**
     * New chats start public, so isSecret is false until setVisibility changes it.
     */
    private Visibility visibility = Visibility.PUBLIC;

    public OpenChatCreateViewModel(Lounge lounge) {
        this.lounge = lounge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
        // Raises four binding ids; id 360 is also raised by setDescription and setLounge.
        notifyPropertyChanged(279);
        notifyPropertyChanged(385);
        notifyPropertyChanged(367);
        notifyPropertyChanged(360);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        notifyPropertyChanged(278);
        notifyPropertyChanged(352);
        notifyPropertyChanged(428);
        notifyPropertyChanged(360);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(431);
    }

    public Lounge getLounge() {
        return lounge;
    }

    public void setLounge(Lounge lounge) {
        this.lounge = lounge;
        notifyPropertyChanged(63);
        notifyPropertyChanged(360);
    }

    public String getLoungeLabel() {
        // With no lounge, the not-selected string is shown instead of a name.
        return lounge == null ? ResourceUtil.getString(R.string.lfg_option_not_selected) : lounge.getLoungeName();
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(361);
    }

    public boolean isSecret() {
        return visibility == Visibility.PRIVATE;
    }

    public String getSecretLabel() {
        return visibility.getLabel();
    }

    public boolean isNameOverLimit() {
        // The test is strictly greater, so a name exactly at the limit is allowed. The length
        // counts UTF-16 units, spaces included, on the untrimmed text.
        return name.length() > maxNameLength;
    }

    public boolean isDescOverLimit() {
        return description.length() > maxDescLength;
    }

    public String getNameCountText() {
        // For example, a 5-character name with a limit of 30 would give "5/30".
        return name.length() + "/" + maxNameLength;
    }

    public String getDescCountText() {
        return description.length() + "/" + maxDescLength;
    }

    /** A name is required and neither text may pass its limit. */
    public boolean isCreateEnabled() {
        // The presence test trims, but the limit tests do not: "  ab  " counts as present (2
        // characters after the trim), while all 6 characters count toward the limit. The lounge
        // plays no part in this check.
        return name.trim().length() > 0 && !isNameOverLimit() && !isDescOverLimit();
    }
}
