package com.peldatia.android.moot.customview.spinner.dropdown;

/**
 * 드롭다운 row 에 바인딩되는 아이템.
 */
public interface DropDownItem {
}
