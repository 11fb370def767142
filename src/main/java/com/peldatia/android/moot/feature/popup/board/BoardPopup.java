/*
 * Shows a modal dialog that lists a Property's options in a three-column grid and passes the
 * chosen option to a listener. The static show method sets the Property as view model and the
 * listener as presenter, then shows the dialog. initView inflates the layout, builds the grid
 * adapter, fills it from the Property's option list and binds a header plus the listener. Each row
 * binds a BoardPopupItem wrapping one option, together with this dialog and the same listener. A
 * touch listener sets that item's checked flag while a finger is down on the row.
 */
package com.peldatia.android.moot.feature.popup.board;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.peldatia.android.api.service.bang.entity.board.Property;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.BoardPopupBinding;
import com.peldatia.android.moot.binding.DlgPopupTradeSelectOptionBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;
import com.peldatia.android.moot.feature.dialog.MvpDialog;

public class BoardPopup extends MvpDialog<Property, BoardPopup.BoardPopupOptionListener> {
    DlgPopupTradeSelectOptionBinding binding;

    OptionAdapter itemAdapter;

    public BoardPopup(Context context) {
        super(context);
    }

    /**
     * initView reads both getViewModel and getPresenter, so both are set before show is called.
     */
    public static void show(Activity activity, Property  option, BoardPopupOptionListener optionListener) {
        BoardPopup boardPopup = new BoardPopup(activity);
        boardPopup.setViewModel(option);
        boardPopup.setPresenter(optionListener);
        boardPopup.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dlg_popup_trade_select_option, null, false);
        setContentView(binding.getRoot());

        // The grid and its adapter are built only while itemAdapter is still null. The adapter is
        // given the same GridLayoutManager the RecyclerView uses.
        if (itemAdapter == null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
            itemAdapter = new OptionAdapter((GridLayoutManager)binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(itemAdapter);
            binding.recyclerView.setHasFixedSize(false);
        }
        // The items are refilled from the Property each time initView runs, even when an existing
        // adapter is reused.
        itemAdapter.setItems(getViewModel().getOptionList());

        bindData();
        setListeners();
    }

    protected void bindData() {
        // SelectOption passes the layout only the Property's label and this dialog as a
        // DialogInterface.
        binding.setItem(new SelectOption(getViewModel(), this));
        binding.setListener(getPresenter());
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    protected void setListeners() {

    }

    /**
     * Neither callback is invoked in this class. The listener reaches both layouts through
     * setListener and setOptionListener.
     */
    public interface BoardPopupOptionListener extends DialogDismissListener {
        void onOptionSelected(DialogInterface dialog, Property.Option option);
        void onDialogDismissed(DialogInterface dialog);
    }


    public class SelectOption extends BaseObservable {
        private Property property;
        private DialogInterface dialog;

        public SelectOption(Property property, DialogInterface dialog) {
            this.property = property;
            this.dialog = dialog;
        }

        public DialogInterface getDialog() {
            return dialog;
        }

        public String getLabel() {
            return property.getLabel();
        }
    }


    /**
     * Uses one view type. Every position inflates item_dlg_trade_select_option and binds one
     * Property.Option.
     */
    public class OptionAdapter extends ItemAdapter<DataBindingViewHolder, Property.Option, GridLayoutManager> {

        public OptionAdapter(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BoardPopupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dlg_trade_select_option, parent, false);
            return new OptionViewHolder(binding);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(DataBindingViewHolder viewHolder, int position) {
            viewHolder.bind(getItem(position));
        }

        public class OptionViewHolder extends DataBindingViewHolder<BoardPopupBinding, Property.Option> {
            public OptionViewHolder(final BoardPopupBinding binding) {
                super(binding);
                // The press is mirrored into the bound item: ACTION_DOWN sets checked, and UP,
                // CANCEL or OUTSIDE clear it. Returning false leaves the event to the row's own
                // touch handling.
                binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The row is skipped while its binding has no item, for example before
                        // bind has run.
                        if (getBinding().getItem() == null) {
                            return false;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            getBinding().getItem().setChecked(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL
                                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            getBinding().getItem().setChecked(false);
                        }
                        return false;
                    }
                });
            }

            @Override
            public void bind(Property.Option item) {
                // A new BoardPopupItem is created on every bind, so a rebound row starts with
                // checked false.
                getBinding().setItem(new BoardPopupItem(item));
                getBinding().setDialog(BoardPopup.this);
                getBinding().setOptionListener(getPresenter());
                getBinding().executePendingBindings();
            }
        }
    }

    public class BoardPopupItem extends BaseObservable {
        private Property.Option option;
        private boolean checked;

        public BoardPopupItem(Property.Option option) {
            this.option = option;
        }

        public Property.Option getOption() {
            return option;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            // Notifies data binding through this numeric property id so bound views re-read the
            // item.
            notifyPropertyChanged(160);
        }
    }
}
