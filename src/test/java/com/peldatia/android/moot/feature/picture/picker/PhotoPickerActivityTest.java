package com.peldatia.android.moot.feature.picture.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.peldatia.android.api.entity.AttachedPhotoItem;
import com.peldatia.android.commons.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Pictures (job 26): the photo picker's selection and the list it hands back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerActivityTest {

    private PhotoPickerActivity picker;

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent()).get();
    }

    @Test
    public void finishingReturnsTheSelectionInOrderWithEditedCopiesInPlaceOfTheirOriginals() {
        picker.selectItem("/photos/a.jpg");
        picker.selectItem("/photos/b.jpg");
        AttachedPhotoItem edited = new AttachedPhotoItem();
        edited.setData("/photos/a.jpg");
        edited.setEditedData("/edits/a_edit.jpg");
        picker.putEditedPhoto("/photos/a.jpg", edited);

        picker.finishPicking(true);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/edits/a_edit.jpg", "/photos/b.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
    }

    @Test
    public void aSingleSelectionPickerReplacesThePreviousPick() {
        picker.maxCount = 1;

        assertTrue(picker.selectItem("/photos/a.jpg"));
        assertTrue(picker.selectItem("/photos/b.jpg"));
        assertFalse(picker.selectItem("/photos/b.jpg"));

        assertEquals(0, picker.getSelectionOrder("/photos/a.jpg"));
        assertEquals(1, picker.getSelectionOrder("/photos/b.jpg"));
        assertFalse(picker.canSelectMore());
    }
}
