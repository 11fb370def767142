/*
 * Shows the device's images, or its videos when the video flag is set, in a full-screen pager,
 * optionally limited to one MediaStore bucket. The user checks pages into an ordered selection,
 * rotates photos in quarter turns or crops them, and all edits are kept in editedPhotos keyed by
 * the original file path. State comes from intent extras on first start or from the saved Bundle
 * afterwards, and it must be read before setupViews and initPager run, because the query needs
 * bucketId and findVideo and the pager needs its view. On finish, EditedPhotoTask writes any
 * pending rotations to new files on a background thread, and then a callback on the main thread
 * puts the selection and edits into the result Intent and closes the screen.
 */
package com.peldatia.android.moot.feature.picture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.peldatia.android.api.entity.AttachedPhotoItem;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActPhotoSelectViewBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CropImageHelper;
import com.peldatia.android.moot.helper.VideoIntentHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

public class PhotoSelectViewActivity extends BaseToolbarActivity<TextToolbar> {

    private static final Logger LOG = Logger.forTag("PhotoSelectViewActivity");

    public static int defaultIndex = 0;
    public static int defaultFlag = 1;
    private static String VIDEO_SCHEME = "video://";

    protected ActPhotoSelectViewBinding binding;

    protected TextMenuOption toolbarMenu;
    PhotoPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private int selectedIndex;
    private String bucketId;

    Cursor cursor;

    View bottomBg;
    View rotateButton;
    View cutButton;
    Button checkButton;

    protected int rightTextResId;

    /**
     * True from EditedPhotoTask.onPreExecute until onPostExecute; while it is set, crop and rotate
     * taps are ignored so a new edit cannot start while rotated files are still being written.
     */
    boolean pending = false;

    /**
     * Also decides the mode: isMultiSelect is true only when this is above 1, which switches the
     * check button to numbered style and the toolbar to a count.
     */
    protected int maxCount = 100;

    // Maximum gif count selectable.
    protected int maxGifCount = -1;

    // Maximum gif file size in bytes.
    protected long maxGifSize = 25 * 1024 * 1024;

    // The number of photo selected.
    protected int selectedImgCount = 0;

    // The number of gif selected.
    protected int selectedGifCount = 0;

    // Whether gif attachment is enabled.
    protected boolean enableGifAttach = true;

    // 원본유무 체크
    boolean originalOptionSelected = false;

    /**
     * Original path of the photo that is being cropped, set by startCrop and read in
     * onActivityResult to find the editedPhotos key; it is saved with the instance state so it
     * survives recreation while the cropper is open.
     */
    String originalPath;

    /**
     * Ordered selection of original file paths; the 1-based index of a path is the number shown on
     * its check button.
     */
    ArrayList<String> attachedPaths = new ArrayList<>();
    /**
     * Keyed by original path; each value holds the file to show or send (edited data), the
     * original path and a pending rotation in degrees.
     */
    protected HashMap<String,AttachedPhotoItem> editedPhotos = new HashMap<>();

    /**
     * When true, the query reads MediaStore videos instead of images, and loaded pages show a play
     * button.
     */
    private boolean findVideo = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.act_photo_select_view);

        // Lets the layout draw behind the status bar on API levels above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // A null Bundle means a fresh start, so the caller's extras apply; otherwise the saved
        // fields take over, including the edits and selection made so far.
        if (savedInstanceState == null)
        {
            readIntentExtras();
        }
        else
        {
            restoreState (savedInstanceState);
        }

        setupViews();
        initPager();

        // The close button takes the same path as back: finishWithResult(false) sends the current
        // selection with RESULT_OK. finishWithResult always returns true, so the activity is
        // closed by that method's callback.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_close2,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!finishWithResult(false))
                        {
                            finish();
                        }
                    }
                }));

        binding.toolbar.setViewModel(new ToolbarTitle(""));

        // The toolbar's text action sends the selection with the custom result code 1062 (finish =
        // true). If nothing is selected yet, the photo on screen is selected first; if it fails
        // the limit check, that path is removed again and nothing is sent.
        toolbarMenu = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int menuResId) {
                // The check button's tag always holds the path of the current page, set in
                // updateCurrentPage.
                String path = (String) checkButton.getTag();
                if(getSelectedCount() == 0)
                {
                    if (!addToSelection(path, true))
                    {
                        attachedPaths.remove(path);
                        return;
                    }
                }
                if(!confirmFinish(true))
                {
                    finish();
                }
            }
        }, rightTextResId, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenu.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void restoreState(Bundle savedInstanceState) {
        // Each key must match the one written in onSaveInstanceState, including the spelling
        // "attatchedPath"; a key that is absent reads back as 0, false or null.
        maxCount = savedInstanceState.getInt("maxCount");
        maxGifCount = savedInstanceState.getInt("maxGifCount");
        maxGifSize = savedInstanceState.getLong("maxGifSize");
        selectedImgCount = savedInstanceState.getInt("selectedImgCount");
        selectedGifCount = savedInstanceState.getInt("selectedGifCount");
        enableGifAttach = savedInstanceState.getBoolean("enableGifAttach");
        findVideo = savedInstanceState.getBoolean("findVideo");

        selectedIndex = savedInstanceState.getInt("paramSelectedIndex");

        bucketId = savedInstanceState.getString("paramBucketId");

        attachedPaths = savedInstanceState.getStringArrayList("attatchedPath");
        // Read back as the same HashMap that onSaveInstanceState stored with putSerializable.
        editedPhotos = (HashMap<String, AttachedPhotoItem>) savedInstanceState.getSerializable("editedPhoto");
        originalPath = savedInstanceState.getString("originalPathValue");
        originalOptionSelected = savedInstanceState.getBoolean("originalOptionSelected");

        rightTextResId = savedInstanceState.getInt("picker_right_text_res_id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("maxCount", maxCount);
        outState.putInt("maxGifCount", maxGifCount);
        outState.putLong("maxGifSize", maxGifSize);
        outState.putInt("selectedImgCount", selectedImgCount);
        outState.putInt("selectedGifCount", selectedGifCount);
        outState.putBoolean("enableGifAttach", enableGifAttach);
        outState.putBoolean("findVideo", findVideo);

        outState.putInt("paramSelectedIndex", selectedIndex);
        outState.putString("paramBucketId", bucketId);
        outState.putStringArrayList("attatchedPath", attachedPaths);
        outState.putSerializable("editedPhoto", editedPhotos);
        outState.putString("originalPathValue", originalPath);
        outState.putBoolean("originalOptionSelected", originalOptionSelected);
        outState.putInt("picker_right_text_res_id", rightTextResId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewPager != null)
        {
            // With getItemPosition returning POSITION_NONE, this makes the pager rebuild every
            // page for the new screen size.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private void initPager()
    {
        // The adapter and its cursor are built only once per activity instance; onDestroy closes
        // the cursor.
        if(pagerAdapter == null)
        {
            cursor = queryPhotos(bucketId, findVideo);

            // initPager runs after setupViews, because setupViews sets viewPager, which is needed
            // here.
            pagerAdapter = new PhotoPagerAdapter(this.getBaseContext(), cursor);

            if (viewPager != null && pagerAdapter != null)
            {
                viewPager.setAdapter(pagerAdapter);
                // Jumps straight to the start index from the intent or saved state, with no scroll
                // animation.
                viewPager.setCurrentItem(selectedIndex, false);
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void setupViews() {
        bottomBg = findViewById(R.id.bottom_bg);
        cutButton = findViewById(R.id.ico_cut);
        cutButton.setOnClickListener(itemClickListener);
        rotateButton = findViewById(R.id.ico_rotation);
        rotateButton.setOnClickListener(itemClickListener);
        checkButton = findViewById(R.id.btn_check);
        checkButton.setOnClickListener(itemClickListener);
        // The numbered background is used when more than one item may be picked; otherwise a plain
        // check mark is used.
        if(isMultiSelect()) {
            checkButton.setBackgroundResource(R.drawable.selector_btn_numbered_on_off_trans);
        } else {
            checkButton.setBackgroundResource(R.drawable.selector_btn_check_on_off_trans);

        }
        viewPager = findViewById(R.id.photo_view_pager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes the toolbar counter, the visibility of crop and rotate and the check
                // state each time the user lands on a page.
                updateCurrentPage(itemClickListener, position, pagerAdapter.getCount(), false, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Shared handler for check, crop and rotate. Crop and rotate read the page position from their
     * tag, which updateCurrentPage sets on every page change.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_check)
            {
                Button check = (Button) v;
                // The new state is the inverse of what the button shows now; toggleCheck may set
                // it back if the limit check fails.
                boolean bWillCheck = !check.isSelected();
                toggleCheck(check, bWillCheck);
            }
            else if (v.getId() == R.id.ico_cut)
            {
                // A crop opens only when no rotation task is running and the adapter exists.
                if(pagerAdapter != null && !pending)
                {
                    int position = (int) v.getTag();
                    String path = pagerAdapter.getPathAt(position);
                    showEditedPhoto(position, path);
                }
            }
            else if (v.getId() == R.id.ico_rotation)
            {
                if (pending)
                {
                    return;
                }
                int position = (int) v.getTag();
                String path = pagerAdapter.getPathAt(position);

                // An item that has never been edited starts with its edited data and its data both
                // set to the original path, so the first rotation works on the untouched file.
                AttachedPhotoItem item = null;
                if(editedPhotos != null && editedPhotos.containsKey(path))
                {
                    item = editedPhotos.get(path);
                }
                else
                {
                    item  = new AttachedPhotoItem ( );
                    item.setEditedData ( path );
                    item.setData ( path );
                    item.setPosition ( position );
                }

                // Rotation steps down a quarter turn on each tap, wrapping from 0 to 270, so four
                // taps go 0, 270, 180, 90, 0. The angle is only stored here; the preview applies
                // it on display, and EditedPhotoTask writes it into a file later.
                if(item.getRotate() == 0)
                {
                    item.setRotate(270);
                }
                else {
                    item.setRotate(item.getRotate() - 90);
                }
                // Removing before put keeps a single entry per path; the value is the same object
                // when the item already existed.
                editedPhotos.remove(path);
                editedPhotos.put(path, item);
                // Rotating a photo also selects it, with no dialog; if the limit check fails, the
                // path comes out of the selection while the rotation stays in editedPhotos.
                if (!addToSelection(path, false))
                {
                    attachedPaths.remove(path);
                }
                // The page is rebound from activeViews so the preview redraws with the new angle,
                // and the counter and check state are updated too.
                int adapterPosition = viewPager.getCurrentItem();
                pagerAdapter.refreshItem(adapterPosition);
                updateSelectionUi ( );
                viewPager.invalidate();
            }
        }
    };

    /**
     * Selecting runs the limit checks with an error dialog; unselecting just drops the path, so
     * the numbers of later selections shift down by one.
     */
    public void toggleCheck(Button check, boolean bWillCheck) {
        String path = (String) check.getTag();
        if (bWillCheck)
        {
            // selected
            if (!addToSelection(path, true))
            {
                // addToSelection leaves a rejected path in the list, so it is removed here and the
                // button shows unchecked.
                attachedPaths.remove(path);
                check.setSelected(false);
            }
        }
        else
        {
            attachedPaths.remove(path);
        }
        // Recomputes the number or check mark from attachedPaths, so the button always follows the
        // list rather than the value set above.
        updateCheckButton(check, path);
        updateSelectionUi();
    }

    /**
     * Returns the 1-based position in the selection or 0 when not selected; for a selection of a,
     * b, c, path b gives 2.
     */
    private int getSelectionNumber(String path)
    {
        if(attachedPaths != null && attachedPaths.contains(path))
        {
            return attachedPaths.indexOf(path) + 1;
        }
        return 0;
    }

    /**
     * Adds first and checks afterwards, so checkPhotoLimit counts the new path in its totals. On
     * failure it returns false and leaves the path in the list, and every caller then removes it.
     * A path that is already selected returns true without a new check.
     */
    private boolean addToSelection(String path, boolean showError)
    {
        if (!attachedPaths.contains(path))
        {
            attachedPaths.add(path);

            int code = checkPhotoLimit(path);
            if (code <= 0)
            {
                if (showError)
                {
                    showSelectError(code);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Zero when the list is null, which can happen after restoreState if the saved list was
     * missing.
     */
    public int getSelectedCount() {
        return attachedPaths == null ? 0 : attachedPaths.size();
    }

    /**
     * Codes come from checkPhotoLimit; 0 and any other value fall to the generic error text.
     */
    protected void showSelectError(int code)
    {
        String message;
        switch (code)
        {
            case -1:
                message = getString(R.string.picker_common_file_not_found);
                break;
            case -2:
                message = getString(R.string.picker_photo_over_max_count_n, maxCount);
                break;
            case -3:
                // Shows the limit in whole megabytes: the default 25 * 1024 * 1024 bytes prints as
                // 25.
                message = getString(R.string.picker_photo_gif_over_size, String.valueOf(maxGifSize/1024/1024));
                break;
            case -4:
                message = getString(R.string.picker_photo_gif_over_max_count_n, maxGifCount);
                break;
            default:
                message = getString(R.string.common_error_unknown);
        }

        if (StringUtils.isNotEmpty(message))
        {
            DialogHelper.showMessage(this, message, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss ( );
                }
            });

        }
    }

    /**
     * In multi-select the toolbar shows how many items are selected; in single-select the action
     * is just enabled.
     */
    private void updateSelectionUi()
    {
        if(isMultiSelect())
        {
            toolbarMenu.updateCount(attachedPaths != null ? attachedPaths.size() : 0, true);
        }
        else
        {
            toolbarMenu.setEnabled(true);
        }

    }

    private void readIntentExtras()
    {
        Intent intent = getIntent();
        // The start index is the page that initPager opens on, and the bucket id filters the
        // query; a null bucket shows all images.
        selectedIndex = intent.getIntExtra("photo_list_start_index", 0);
        bucketId = intent.getStringExtra("photo_query_bucket_id");
        attachedPaths = intent.getStringArrayListExtra("photo_photo_obj_list");

        // Edits passed back in from a previous visit are keyed by their original path, the same
        // key that the rotate and crop code uses.
        ArrayList<AttachedPhotoItem> list = intent.getParcelableArrayListExtra("photo_photo_edited_list");
        if (list != null)
        {
            for (AttachedPhotoItem item : list)
            {
                editedPhotos.put(item.getData(), item);
            }
        }
        findVideo = intent.getBooleanExtra("photo_find_video", false);

        // Makes sure the selection list exists, because addToSelection and checkPhotoLimit use it
        // without a null check.
        if (attachedPaths == null)
        {
            attachedPaths = new ArrayList<>();
        }

        maxCount = intent.getIntExtra("picker_max_count", 100);
        // With no gif limit given, the gif limit equals the overall maximum; passing 0 hides gifs
        // from the query entirely.
        maxGifCount = intent.getIntExtra("picker_max_gif_count", maxCount);
        selectedImgCount = intent.getIntExtra("picker_selected_count", 0);
        selectedGifCount = intent.getIntExtra("picker_selected_gif_count", 0);
        enableGifAttach = intent.getBooleanExtra("enable_gif_import", true);
        originalOptionSelected = intent.getBooleanExtra("photo_attach_original", false);
        rightTextResId = intent.getIntExtra("picker_right_text_res_id", R.string.attach);
    }

    /**
     * Position is 0-based, so page 2 of 10 shows the title "3 / 10". Only position and count
     * affect the result here.
     */
    public void updateCurrentPage(View.OnClickListener listener, int position, int count, boolean isVideo, boolean uiRefresh) {
        String path = pagerAdapter.getPathAt(position);

        cutButton.setTag(position);
        rotateButton.setTag(position);
        String counterText = String.format("%d / %d", position+1, count);

        if (binding.toolbar.getViewModel() != null)
        {
            binding.toolbar.getViewModel().setTitle(counterText);
        }
        else
        {
            binding.toolbar.setViewModel(new ToolbarTitle(counterText));
        }

        // Gifs are shown but cannot be cropped or rotated, so both tools are hidden for paths
        // ending in ".gif".
        if(StringUtils.endsWith(path, ".gif"))
        {
            cutButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
        }
        else
        {
            cutButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
        }

        // The tag is read back by toggleCheck and the toolbar action to know which path to add.
        checkButton.setTag(path);
        updateCheckButton(checkButton, path);
    }

    // 체크표시 (btn_check) 업데이트 코드
    public void updateCheckButton(Button checkButton, String path) {

        // In multi-select the text is the selection number, or empty when not selected;
        // single-select relies on the selected state alone.
        int selectionNumber = getSelectionNumber(path);
        if (this.isMultiSelect()) {
            checkButton.setText(selectionNumber > 0 ? String.valueOf(selectionNumber) : "");
        }
        checkButton.setSelected(selectionNumber > 0);
    }

    @Override
    protected void onResume() {
        // Refreshes the toolbar count each time the screen comes back, including after returning
        // from the cropper.
        updateSelectionUi ( );
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.EDIT_PHOTO);
        super.onResume ( );
    }

    @Override
    protected void onDestroy() {
        // After the cursor is closed, the adapter's getCount returns 0 and getPathAt returns an
        // empty string.
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // finishWithResult always returns true, so back never reaches the default handling and
        // always sends the selection with RESULT_OK.
        if(!finishWithResult(false))
        {
            super.onBackPressed();
        }
    }

    /**
     * photo select 에서만 사용하는 cursor query
     */
    public Cursor queryPhotos(String bucketId, boolean findVideo)
    {
        final String projection[] = { MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA };
        final String videoProjection[] = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA };

        // With no bucket id, the clauses stay null and the query covers all external images or
        // videos.
        String whereClause = null;
        String[] whereArgs = null;
        if (StringUtils.isNotEmpty(bucketId))
        {
            whereClause = MediaStore.Images.Media.BUCKET_ID + " = ?";
            whereArgs = new String[] { bucketId };
        }

        // A gif limit of 0 removes gif rows from the query. The pattern matches ".gif" anywhere in
        // the path, and SQLite LIKE ignores ASCII case.
        if (maxGifCount == 0 )
        {
            if (StringUtils.isEmpty(whereClause))
            {
                whereClause = MediaStore.Files.FileColumns.DATA + " NOT Like '%.gif%'";
            }
            else
            {
                whereClause += " AND " + MediaStore.Files.FileColumns.DATA + " NOT Like '%.gif%'";
            }
        }

        // A null cursor is returned when there is no content resolver.
        if(getContentResolver() == null)
        {
            return null;
        }

        Cursor c = null;
        if(findVideo)
        {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Newest items come first because rows are sorted by date taken, descending.
            c = getContentResolver().query(uri, videoProjection, whereClause, whereArgs, MediaStore.Images.Media.DATE_TAKEN + " desc");
            c.moveToFirst();
        }
        else
        {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            c = getContentResolver().query(uri, projection, whereClause, whereArgs, MediaStore.Images.Media.DATE_TAKEN + " desc");
        }

        // Puts a non-null cursor on its first row before the adapter uses it.
        if(c != null)
        {
            c.moveToFirst();
        }

        return c;
    }

    // Returns 1 if the path may be attached, otherwise a negative error code.
    public int checkPhotoLimit(String path){
        // The counts compared below include the path that addToSelection has just added.
        final int OK = 1;
        final int FILE_NOT_FOUND = -1;
        final int OVER_FILE_COUNT = -2;
        final int OVER_FILE_SIZE = -3;
        final int OVER_GIF_FILE_COUNT = -4;


        if(attachedPaths == null)
        {
            return 0;
        }

        File file = new File(path);

        if(!file.exists())
        {
            return FILE_NOT_FOUND;
        }
        // The list already holds the new path, so with a maximum of 3, adding a fourth makes the
        // size 4, which is greater than 3, and gives -2.
        if(attachedPaths.size() > maxCount)
        {
            return OVER_FILE_COUNT;
        }

        int result = OK;

        // check gif file size and count limit.
        if(path.toLowerCase(Locale.ROOT).endsWith(".gif"))
        {
            // The gif size limit is compared against the file length in bytes.
            if (file.length() > maxGifSize)
            {
                result = OVER_FILE_SIZE;
            }

            // A negative gif limit, such as the field's default of -1, turns off the gif count
            // check.
            if (maxGifCount >= 0)
            {
                int currentGifCount = 0;

                for(String attachedPath : attachedPaths)
                {
                    if(attachedPath != null && attachedPath.toLowerCase(Locale.ROOT).endsWith(".gif"))
                    {
                        currentGifCount ++;
                    }
                }

                // Gifs counted elsewhere (selectedGifCount) are added to the gifs in this list.
                // For example, with a limit of 3, 2 elsewhere and 2 here (the new one included), 4
                // is greater than 3 and gives -4. When a gif fails both checks, this code replaces
                // -3.
                if(selectedGifCount + currentGifCount> maxGifCount)
                {
                    result = OVER_GIF_FILE_COUNT;
                }
            }
        }
        return result;
    }

    private boolean confirmFinish(final boolean finish)
    {
        // 원본유무 다이얼로그 화면
        if (originalOptionSelected)
        {
            boolean oversized = false;
            // Stops at the first selected file whose length is at least 20971520 bytes (20 * 1024
            // * 1024), which only chooses the wording of the dialog.
            for (String photoPath : attachedPaths)
            {
                File file = new File ( photoPath );
                if ( file.length ( ) >= 20971520 ) // 20MB
                {
                    oversized = true;
                    break;
                }
            }

            int messageResId = oversized ? R.string.picker_attach_size_alert_oversize : R.string.picker_attach_size_alert;

            // When the original-size option is on, the result is sent only after the user presses
            // the dialog button; the method returns at once either way.
            DialogHelper.showMessage ( this, messageResId, new DialogInterface.OnClickListener ( )
            {
                @Override
                public void onClick ( DialogInterface dialog, int which )
                {
                    finishWithResult ( finish );
                    dialog.dismiss ( );
                }
            } );
            return true;
        }
        else
        {
            finishWithResult ( finish );
            return true;
        }
    }


    /**
     * Always returns true. The real work runs in EditedPhotoTask: the Runnable is params[0] and
     * the null is unused. The Runnable runs only if every pending rotation was written, so the
     * Intent built here sees edited paths with rotation reset to 0.
     */
    private boolean finishWithResult(final boolean finish)
    {
        new PhotoSelectViewActivity.EditedPhotoTask().execute(new Runnable[] { new Runnable() {
            @Override
            public void run() {
                Intent res = new Intent();
                // The selection holds original paths; their edited files travel in the separate
                // edited list below.
                res.putStringArrayListExtra("photo_photo_obj_list", attachedPaths);

                Iterator<String> iter = editedPhotos.keySet ( ).iterator ( );
                // Every edit is sent, including those for paths that are not in the selection.
                ArrayList<AttachedPhotoItem> list = new ArrayList<>();
                while(iter.hasNext())
                {
                    AttachedPhotoItem item  = editedPhotos.get ( iter.next() );
                    list.add ( item );
                }
                res.putParcelableArrayListExtra("photo_photo_edited_list", list);

                //original photo intent
                res.putExtra("photo_attach_original", originalOptionSelected);

                // finish = true (the toolbar action) uses the custom code 1062; close and back use
                // RESULT_OK, so the caller can tell a send from a dismiss.
                if (finish)
                {
                    PhotoSelectViewActivity.this.setResult ( 1062, res);
                }
                else
                {
                    PhotoSelectViewActivity.this.setResult ( RESULT_OK, res);
                }
                PhotoSelectViewActivity.this.finish ( );
            }
        }, null } );
        return true;
    }
    /**
     * 선택한 photo 를 보여주는 PagerAdapter
     */
    class PhotoPagerAdapter extends PagerAdapter
    {
        /**
         * Page views removed by destroyItem are pushed here and reused by createPageView together
         * with their holders.
         */
        Stack<View> recycledViews = new Stack<>();

        /**
         * Maps a position to the view now shown there, so refreshItem can rebind one page in
         * place.
         */
        SparseArray<View> activeViews = new SparseArray<>();

        View.OnClickListener clickListener = null;

        Context context;

        LayoutInflater inflater;

        Cursor cursor;

        PhotoPagerAdapter(Context context, Cursor c)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            cursor = c;
            // The activity and this adapter share the cursor; every reader moves it to a position
            // before reading, so no method relies on where it was left.
            cursor.moveToFirst();
        }

        @Override
        public int getCount()
        {
            // Guards against reading from the cursor after onDestroy has closed it.
            if (cursor.isClosed ( ))
            {
                return 0;
            }
            return cursor.getCount ( );
        }

        /**
         * Moves the shared cursor and reads the data path; returns an empty string when the cursor
         * is null or closed.
         */
        public String getPathAt(int index) {
            String path = "";
            if(cursor != null && !cursor.isClosed())
            {
                cursor.moveToPosition(index);
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            return path;
        }


        @Override
        public Object instantiateItem( ViewGroup collection, int position )
        {
            View layout = createPageView(context, clickListener, position);
            collection.addView(layout);
            // Building the current page also updates the toolbar and buttons, which covers the
            // first page and rebuilds after the adapter is reset.
            if (position == viewPager.getCurrentItem())
            {
                updateCurrentPage(clickListener, position, getCount(), false, true);
            }

            return layout;

        }

        /**
         * A page that is not in activeViews is not rebuilt, but the toolbar and check state are
         * still updated for that position.
         */
        public void refreshItem( int position)
        {
            View layout = activeViews.get(position);
            if(layout != null)
            {
                PhotoViewHolder holder = (PhotoViewHolder) layout.getTag();

                cursor.moveToPosition(position);
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                holder.bind( position, cursor.getString(columnIndex), findVideo);
                layout.invalidate();
            }
            updateCurrentPage(clickListener, position, getCount(), false, true);
        }

        private View createPageView(Context context, View.OnClickListener listener, int position)
        {
            View layout = null;
            PhotoViewHolder holder = null;
            // A view is inflated only when the stack is empty; a reused view keeps its holder in
            // its tag, and bind loads the new content into it.
            if (recycledViews.isEmpty())
            {
                holder = new PhotoViewHolder();
                layout = holder.createView(inflater, null, listener);
                layout.setTag(holder);
            }
            else
            {
                layout = recycledViews.pop();
                holder = (PhotoViewHolder)layout.getTag();
            }

            activeViews.put(position, layout);
            cursor.moveToPosition(position);
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            holder.bind(position, cursor.getString(columnIndex), findVideo);
            return layout;
        }

        @Override
        public void destroyItem( ViewGroup collection, int position, Object view )
        {
            collection.removeView( (View) view );
            // The view goes back on the stack before it leaves activeViews, so a page scrolled off
            // is used again by the next instantiateItem.
            recycledViews.push( (View) view );
            activeViews.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all pages and rebinds
            // them from editedPhotos.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject( View view, Object object )
        {
            return view == object;
        }

    }

    /**
     * Holds one page's views and its Glide target, so a recycled view can be rebound without
     * another lookup.
     */
    class PhotoViewHolder {

        private ImageView imageView;
        private View loadingView;
        private View videoPlayButton;
        private PhotoImageTarget imageTarget;

        public View createView(LayoutInflater inflater, View parent, View.OnClickListener listener )
        {
            if ( parent == null )
            {
                // The page layout is inflated without a parent; instantiateItem adds it to the
                // pager afterwards.
                parent = inflater.inflate( R.layout.view_photo_select_view_item, null, false );
            }

            videoPlayButton = parent.findViewById(R.id.video_play_btn);
            videoPlayButton.setOnClickListener( new View.OnClickListener ( )
            {
                @Override
                public void onClick( View v )
                {
                    // The tag is the loaded path, set once a video thumbnail has loaded; an empty
                    // tag means nothing to open.
                    String videoName = (String)v.getTag();
                    if ( StringUtils.isEmpty(videoName))
                    {
                        return;
                    }
                    VideoIntentHelper.openVideo(PhotoSelectViewActivity.this, videoName);
                }
            } );

            imageView = (ImageView) parent.findViewById(R.id.view_item);
            loadingView = parent.findViewById(R.id.loading);
            loadingView.setVisibility(View.VISIBLE);

            // Shows a spinner while loading; on success it applies the stored rotation and reveals
            // the play button for videos; on failure or clear it hides both.
            imageTarget = new PhotoImageTarget(imageView)
            {
                @Override
                protected void setResource(Bitmap resource)
                {
                    // The rotation is applied only once the ImageView has been measured; before
                    // that the bitmap is shown as decoded.
                    if(view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0 )
                    {
                        super.setResource(resource);
                    }
                    else
                    {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(getRotation());

                        Bitmap result = Bitmap.createBitmap(resource, 0, 0,
                                resource.getWidth(), resource.getHeight(), matrix,
                                true);
                        super.setResource(result);
                    }

                    // The target's path, not the view's state, tells which file this bitmap came
                    // from, and the play button will open it.
                    String path = getPath();
                    if(findVideo)
                    {
                        videoPlayButton.setVisibility ( View.VISIBLE );
                        videoPlayButton.setTag(path);
                    }
                    loadingView.setVisibility ( View.GONE );
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    // Clears the old bitmap so a recycled page does not show the previous photo
                    // while the new one loads.
                    view.setImageResource(0);
                    loadingView.setVisibility ( View.VISIBLE );
                    videoPlayButton.setVisibility ( View.GONE );
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    loadingView.setVisibility ( View.GONE );
                    videoPlayButton.setVisibility ( View.GONE );
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                    loadingView.setVisibility ( View.GONE );
                    videoPlayButton.setVisibility ( View.GONE );
                }
            };

            return parent;
        }


        /**
         * Shows the edited file and its pending rotation when the path has an edit; otherwise the
         * original with no rotation.
         */
        public void bind(int position, String path, boolean findVideo)
        {
            imageView.invalidate();
            int rotate = 0;
            if (editedPhotos != null && editedPhotos.containsKey (path))
            {
                AttachedPhotoItem item = editedPhotos.get(path);
                path = item.getEditedData();
                rotate = item.getRotate();

            }

            // Rotation and path are stored on the target before the load starts, because
            // setResource reads them when the bitmap arrives.
            imageTarget.setRotation(rotate);
            imageTarget.setPath(path);

            // Loads a reduced bitmap at a quarter of the screen's short and long sides, for
            // example 270 by 480 on a 1080 by 1920 screen. Only the preview is rotated; the file
            // is left unchanged.
            Glide.with(PhotoSelectViewActivity.this)
                    .load(path)
                    .asBitmap()
                    .override(ScreenUtil.getInstance().getScreenShortSide() / 4,
                            ScreenUtil.getInstance().getScreenLongSide() / 4)
                    .into(imageTarget);
        }
    }

    /**
     * Carries the path and rotation of the current request, so the load callbacks can rotate the
     * bitmap and tag the play button.
     */
    public static abstract class PhotoImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

        private String path;
        private int rotation;

        public PhotoImageTarget(ImageView view) {
            super( view );
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public String getPath() {
            return this.path;
        }

        public int getRotation() {
            return this.rotation;
        }

    }
    /**
     * Runs on a background thread and writes rotated copies of edited photos. The result is the
     * caller's Runnable on success or null on failure, and it is handled on the main thread in
     * onPostExecute.
     */
    private class EditedPhotoTask extends AsyncTask
    {
        ArrayList<String> paths = new ArrayList<String>();

        @Override
        protected Object doInBackground(Object[] params) {
            return applyRotations((Runnable[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Clears pending before the callback, so crop and rotate work again once the files are
            // written.
            pending = false;
            runCallback((Runnable) result);
        }

        /**
         * When paths are added, only those are processed; with none, every entry in editedPhotos
         * is processed.
         */
        public void addPath(String path)
        {
            paths.add(path);
        }

        @Override
        protected void onPreExecute ( ) {
            super.onPreExecute();
            pending = true;
        }

        // Writes rotated copies of the edited photos and returns the first callback, or null on failure.
        protected Runnable applyRotations(Runnable... params) {

            BitmapFactory.Options opts = new BitmapFactory.Options();

            Iterator<String> iter = null;
            if (paths.size() > 0)
            {
                 iter = paths.iterator();
            }
            else
            {
                iter = editedPhotos.keySet().iterator();
            }

            while (iter != null && iter.hasNext())
            {
                String path = iter.next();
                int rotation = 0;
                String editedPath = "";

                if(editedPhotos != null && editedPhotos.containsKey(path))
                {
                    AttachedPhotoItem item = editedPhotos.get(path);
                    editedPath = item.getEditedData();
                    rotation = item.getRotate();
                }

                // Only items with a pending rotation and a known edited file are written; the rest
                // are skipped.
                if (rotation != 0 && !StringUtils.isEmpty(editedPath))
                {
                    try {
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        // The first decode reads only the dimensions into opts.outWidth, which are
                        // used to choose the sample size before the full decode.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(editedPath, opts);

                        int inWidth = AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption());
                        int inSampleSize = 0 ;
                        // Mode 0 uses a fixed 640 target width. Otherwise the width comes from the
                        // user's image size option. That preference width is also
                        // the limit passed to rotateAndScale.
                        if(DeviceUtil.getDeviceLevel() == 0)
                        {
                            inSampleSize = ImageHelper.calculateInSampleSize(opts.outWidth, 640.0);
                        }
                        else
                        {
                            inSampleSize = ImageHelper.calculateInSampleSize(opts.outWidth, inWidth);
                        }

                        // Turned off again so the next decode loads pixels, reduced by the chosen
                        // sample size.
                        opts.inJustDecodeBounds = false;

                        opts.inSampleSize = inSampleSize;

                        Bitmap sourceBitmap = ImageHelper.decodeBitmap(editedPath, opts, true);

                        // Turns the bitmap and caps its width after the turn at the preference
                        // width; the source bitmap is recycled when a new one is made.
                        sourceBitmap = rotateAndScale(sourceBitmap, rotation, inWidth);

                        // Holds the extension of the original path, used as the new file's suffix
                        // and to choose PNG or JPEG below.
                        String photoName = FileUriResolver.getExtension(path);
                        String absolutePath = StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO).getAbsolutePath();
                        // A new file name built from the current time in milliseconds, so the
                        // original and any earlier edit are never overwritten.
                        final File file = new File( absolutePath + "/edited_" + String.valueOf(System.currentTimeMillis()) + "." + photoName);

                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            FileOutputStream fos = new FileOutputStream(file);
                            if (sourceBitmap != null) {
                                sourceBitmap.compress((photoName.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG), 100, fos);
                            }
                            fos.close();

                            // Pointing the item at the new file and resetting its rotation to 0
                            // makes a later run skip it, and makes the result and the preview use
                            // the file that is already turned.
                            if(editedPhotos != null && editedPhotos.containsKey(path))
                            {
                                AttachedPhotoItem item = editedPhotos.get(path);
                                item.setEditedData(file.getAbsolutePath());
                                item.setRotate(0);
                            }

                        } catch (Exception e) {
                            // Any failure aborts the whole batch with null; items written before
                            // the failure keep their new paths.
                            LOG.logError(e);
                            return null;
                        }
                        finally
                        {
                            sourceBitmap.recycle();
                            sourceBitmap = null;
                        }
                    } catch (Exception e) {
                        LOG.logError(e);
                        return null;
                    }
                }
            }

            // params[0] is the caller's Runnable; the second array slot is never read.
            return params[0];
        }

        /**
         * A null result means a write failed: a toast is shown and the activity finishes with
         * RESULT_OK and no data, so the selection is not sent.
         */
        protected void runCallback(Runnable callback) {
            if (callback == null) {
                ToastUtil.show(R.string.picker_select_unknown_photo, Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            } else {
                callback.run();
            }
        }
    }

    /**
     * The photo is sent to the cropper, which startCrop gives an upright copy of a photo whose
     * EXIF orientation is not normal. A pending manual rotation is baked into a copy in the
     * background, and the crop starts from that copy.
     */
    private void showEditedPhoto(final int index, final String path) {

        // Photos with no edit, or a rotation of 0, open in the cropper at once; a pending rotation
        // is first written to a file for this path alone.
        if(editedPhotos.containsKey(path)){
            AttachedPhotoItem item = editedPhotos.get(path);

            int rotation = item.getRotate();
            if(rotation != 0)
            {
                PhotoSelectViewActivity.EditedPhotoTask task = new PhotoSelectViewActivity.EditedPhotoTask();
                task.addPath(path);
                task.execute(new Runnable[] { new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the rotated file exists, so the edited data now points to it
                        // and the crop starts from the turned image.
                        if(editedPhotos != null && editedPhotos.containsKey(path))
                        {
                            AttachedPhotoItem item = editedPhotos.get(path);
                            String editedPath = item.getEditedData();
                            String originalPath = item.getData();

                            startCrop(originalPath, editedPath);
                        }
                    }
                }, null });
                return;
            }

            // With no pending rotation, cropping starts from the last edit, so a second crop works
            // on the result of the first.
            startCrop(path, editedPhotos.get(path).getEditedData());
        }
        else {

            startCrop(path, path);
        }

    }

    /**
     * When the EXIF orientation is not normal, this writes an upright JPEG copy at quality 100 to
     * the PHOTO storage directory and returns its path; otherwise it returns path. The file at path
     * is left as it is.
     */
    private String applyExifRotation(String path)
    {
        // A null or blank path is returned unchanged, since there is no file to read.
        if(path == null || path.trim().length() == 0)
        {
            return path;
        }
        File file = new File(path);
        if(file.exists())
        {
            try {
                ExifInterface exif = new ExifInterface(path);
                int exifRotation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                exifRotation = exifToDegrees(exifRotation);
                if (exifRotation != 0) {

                    Matrix matrix = new Matrix();
                    matrix.preRotate(exifRotation);
                    // Decodes the whole image at full size, without sampling, before turning it.
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    Bitmap transFormedBitmap = Bitmap.createBitmap(bm, 0, 0,
                            bm.getWidth(), bm.getHeight(), matrix, true);
                    String uprightPath = new File(StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO), "edited_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    saveBitmap(transFormedBitmap, uprightPath);
                    return uprightPath;
                }
            }catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Any file that already exists at that path is replaced; the stream is closed even when
     * compress or create fails, and the IOException goes to the caller.
     */
    private void saveBitmap(Bitmap transFormedBitmap, String savePath) throws IOException {
        File file = new File(savePath);
        if(file.exists())
        {
            file.delete();
        }

        FileOutputStream outputStream = null;
        try
        {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            transFormedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        finally {
            ImageHelper.closeQuietly(outputStream);
        }
    }

    /**
     * Only the three plain rotation tags map to degrees; normal, missing and mirrored orientations
     * all give 0.
     */
    private int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private void startCrop(String path, String newPath) {
        // Records which editedPhotos key the crop result belongs to; onActivityResult reads it
        // back.
        originalPath = path;

        // The cropper gets an upright copy when the file's EXIF says it is turned; otherwise it
        // gets the file itself.
        Uri originalUri = Uri.fromFile(new File(applyExifRotation(newPath)));

        // The crop output goes to the PHOTO storage directory under a "cropped_" prefix plus a
        // name with a time stamp.
        Uri saveUri = Uri.fromFile(new File(StorageFactory.getInstance().getDirectory( StorageDirectory.PHOTO), "cropped_" + createCropFileName()));
        CropImageHelper.createCropRequest(originalUri, saveUri).setAutoZoom(false).start(PhotoSelectViewActivity.this);

    }

    /**
     * Builds names like bang_crop_<yyyy-MM-dd_HHmmss><digit 0-8>.jpg. "HH" is a 24-hour clock, and
     * the single random digit only lowers the chance of a name clash.
     */
    public String createCropFileName() {

        SimpleDateFormat sdf = DateUtils.createDateFormat("yyyy-MM-dd_HHmmss");

        String defaultAttachName = "bang_crop.jpg";

        // Takes the base name before the last dot of the default name and always uses ".jpg" as
        // the extension.
        String fileName = defaultAttachName.substring(0, defaultAttachName.lastIndexOf('.'));
        String ext = ".jpg";

        return StringUtils.format("%s_%s%s%s", fileName, sdf.format(new Date()), new Random().nextInt(9), ext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both handled results store the new file as the edit for originalPath. The new item
        // replaces any earlier edit of that path and carries no rotation of its own.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK) {
                Uri saveUri = CropImage.getActivityResult(data).getUri();
                String originalPath = this.originalPath;

                AttachedPhotoItem item  = new AttachedPhotoItem ( );
                item.setEditedData(saveUri.getPath());
                item.setData(originalPath);

                if(editedPhotos.containsKey(originalPath))
                {
                    editedPhotos.remove(originalPath);
                }
                editedPhotos.put(originalPath, item);
                // A cropped photo is selected silently; if it is over a limit, it comes out of the
                // selection while the crop is kept.
                if (!addToSelection(originalPath, false))
                {
                    attachedPaths.remove(originalPath);
                }

                // Setting the adapter again rebuilds every page from editedPhotos, and the saved
                // position keeps the user on the same photo.
                pagerAdapter.notifyDataSetChanged();
                int position = viewPager.getCurrentItem();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem( position, false);
                viewPager.invalidate();
            }
        }
        else if(requestCode == 3021)
        {
            if(resultCode == RESULT_OK)
            {
                // This result carries its output as a file path in the "save_path" extra rather
                // than a Uri.
                String savePath = data.getStringExtra("save_path");

                String originalPath = this.originalPath;

                AttachedPhotoItem item  = new AttachedPhotoItem ( );
                item.setEditedData(savePath);
                item.setData(this.originalPath);

                if(editedPhotos.containsKey(originalPath))
                {
                    editedPhotos.remove(originalPath);
                }
                editedPhotos.put(originalPath, item);
                if (!addToSelection(originalPath, false))
                {
                    attachedPaths.remove(originalPath);
                }

                pagerAdapter.notifyDataSetChanged();
                int position = viewPager.getCurrentItem();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem( position, false);
                viewPager.invalidate();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Rotates the bitmap and scales its longer edge after rotation down to maxImageSize.
    public Bitmap rotateAndScale(Bitmap sourceBitmap, int rotation, int maxImageSize) {
        // A rotation of 0 or a null bitmap returns the input as it is, unscaled.
        if (rotation != 0 && sourceBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, (float) sourceBitmap.getWidth() / 2, (float) sourceBitmap.getHeight() / 2);

            // For the angles this class stores (90, 180, 270), 90 and 270 are odd quarter turns
            // that swap width and height.
            int quarterTurns = (rotation / 90) % 4;
            if (quarterTurns != 1 && quarterTurns != 3) {
                // With no swap, the source width is capped: a 4000-wide bitmap with a limit of
                // 1080 gets a ratio of 0.27; a source narrower than the limit keeps a ratio of 1.
                int scaledWidth = Math.min(maxImageSize, sourceBitmap.getWidth());
                int scaledHeight = sourceBitmap.getHeight();
                if (scaledWidth == maxImageSize) {
                    scaledHeight = (int) ((double) sourceBitmap.getHeight() / sourceBitmap.getWidth() * scaledWidth);
                }
                float scaleRatio = (float) scaledWidth / sourceBitmap.getWidth();
                matrix.postScale(scaleRatio, scaleRatio, scaledWidth / 2, scaledHeight / 2);
            } else {
                // After a quarter turn, the source height becomes the output width, so the height
                // is capped: 4000 by 3000 at 90 degrees with a limit of 1080 gives a ratio of
                // 0.36, and the result is 1080 wide and 1440 tall.
                int scaledHeight = Math.min(maxImageSize, sourceBitmap.getHeight());
                int scaledWidth = sourceBitmap.getWidth();
                if (scaledHeight == maxImageSize) {
                    scaledWidth = (int) ((double) sourceBitmap.getWidth() / sourceBitmap.getHeight() * scaledHeight);
                }
                float scaleRatio = (float) scaledHeight / sourceBitmap.getHeight();
                matrix.postScale(scaleRatio, scaleRatio, scaledHeight / 2, scaledWidth / 2);
            }
            try {
                Bitmap transFormedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                        true);
                // createBitmap can return the same bitmap when nothing changes; the source is
                // recycled only when a new one was made.
                if (sourceBitmap != transFormedBitmap) {
                    sourceBitmap.recycle();
                    return transFormedBitmap;
                }
            } catch (OutOfMemoryError e) {
                // Out-of-memory is rethrown as a RuntimeException, which applyRotations catches as
                // a failure so the batch returns null.
                throw new RuntimeException(e);
            }
        }
        return sourceBitmap;
    }

    /**
     * A maximum of 1 means single-select: the check button shows a mark, not a number, and the
     * toolbar is only enabled.
     */
    public boolean isMultiSelect()
    {
        return maxCount > 1;
    }
}
