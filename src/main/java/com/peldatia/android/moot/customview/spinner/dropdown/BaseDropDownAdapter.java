/*
 * Base adapter for the drop-down spinners. ArrayAdapter builds the collapsed view from the
 * constructor's resource and title TextView id. Each drop-down row is a data-binding layout
 * inflated from dropDownResource. The owning spinner passes in an open-state holder and a
 * selected-item holder. A row binds the selected-item holder and the shared drop-down item once,
 * when it is inflated, and binds the list item again on every call; the binding is cached in the
 * row's tag so recycled rows skip inflation.
 */
package com.peldatia.android.moot.customview.spinner.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.util.ScreenUtil;

public abstract class BaseDropDownAdapter<T, B extends ViewDataBinding, P extends DropDownItem> extends ArrayAdapter<T> {

    protected BaseDropDownListSpinner.OpenStateHolder openState;
    protected BaseDropDownListSpinner.SelectedItemHolder selectedItem;
    private int dropDownResource;
    Logger log = Logger.forTag("BaseDropDownAdapter");
    private P dropDownItem;

    protected int titleViewId;

    public BaseDropDownAdapter(Context context, int resource, int titleViewId) {
        super(context, resource, titleViewId);
        this.titleViewId = titleViewId;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        // getDropDownView inflates from this copy rather than from ArrayAdapter's own setting, so
        // it must be set before the first row is built.
        dropDownResource = resource;
    }

    /**
     * Bound only when a row is inflated, so it must be set before the first drop-down row exists;
     * rows already built keep the object they got.
     */
    public void setDropDownItem(P item) {
        this.dropDownItem = item;
    }

    /* package */ void setOpenState(BaseDropDownListSpinner.OpenStateHolder openState) {
        this.openState = openState;
    }

    public void setSelectedItem(BaseDropDownListSpinner.SelectedItemHolder selectedItem) {
        this.selectedItem = selectedItem;
    }


    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView != null && convertView.getTag() != null) {
            binding = (ViewDataBinding) convertView.getTag();
        } else {
            // 드롭다운 리스트에 한 row를 구성하느 데 필요한 것들을 생성한다.
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), dropDownResource, parent, false);
            // Both holders are bound once per inflated row. Later changes to the selected item
            // still reach the row, because the holder is observable.
            binding.setVariable(410, dropDownItem);
            // 선택된 아이템 홀더를 바인딩한다.
            binding.setVariable(233, selectedItem);
            // parent 와 dropDownResource 를 가지고 완성된 전체 뷰를 얻는다.
            convertView = binding.getRoot();
            // 드롭다운 아답터에 한번 등록이 된 뷰는 ViewHolder 패턴을 위해 tag자리에 binding을 저장해놓는다.
            convertView.setTag(binding);
        }

        //
        // data 를 이용해 필요한 콤포넌트를 바인딩한다.
        //
        convertView.getLayoutParams().width = ScreenUtil.getInstance().getScreenShortSide();
        // Width is reset to the screen's short side on every call, recycled rows included. The
        // item at this position is then bound, so a reused row shows the new item.
        binding.setVariable(306, getItem(position));

        return convertView;
    }
}
