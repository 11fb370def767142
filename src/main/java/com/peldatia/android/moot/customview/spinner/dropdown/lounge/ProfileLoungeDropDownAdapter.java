/*
 * Drop-down adapter variant for rows holding an AllLounge that carries a user profile. For those
 * rows it binds the profile and replaces the name with formatted HTML built from the user's name
 * and sort order; every other row has its profile cleared.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.lounge;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBinding;
import com.peldatia.android.moot.entity.AllLounge;

public class ProfileLoungeDropDownAdapter extends LoungeDropDownAdapter {

    public ProfileLoungeDropDownAdapter(Context context, int resource, int titleViewId) {
        super(context, resource, titleViewId);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        Lounge lounge = getItem(position);

        // The tag is the binding stored by the base getDropDownView. The cast holds only while the
        // drop-down resource is item_spinner_lounge_dropdown, as ProfileLoungeListSpinner sets it.
        ItemSpinnerLoungeDropdownBinding binding = (ItemSpinnerLoungeDropdownBinding) view.getTag();
        if (lounge instanceof AllLounge) {
            AllLounge allLounge = (AllLounge) lounge;
            if (allLounge.getUserProfile() != null) {
                binding.setProfile(allLounge.getUserProfile());
                binding.nameTextView.setText(Html.fromHtml(parent.getContext().getResources()
                        .getString(R.string.lounge_profile_acting_lounge_format, allLounge.getUserProfile().getUserName(), String.valueOf(allLounge.getSortOrder()))));
                return view;
            }
        }
        // Cleared explicitly because rows are recycled; a row that last showed a profile would
        // otherwise keep it.
        binding.setProfile((UserProfile) null);
        return view;
    }
}
