/*
 * Binder registry built with a null inflater that adds no registrations of its own, created
 * through a protected constructor.
 */
package com.peldatia.android.moot.feature.lounge.sidebar;

import com.peldatia.android.feature.board.holder.BinderRegistry;

/**
 * 사이드바 조각들 팩토리
 */

public class SideBarHolderFactory extends BinderRegistry {
    protected SideBarHolderFactory() {
        super(null);
    }
}
