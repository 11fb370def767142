/*
 * Lets a user who has a nickname view and change a notification preset for one lounge. The preset
 * covers the lounge, platform, game mode, region, mic requirement and an on/off push switch.
 * onCreate binds an inner view model, applies any preset extras and then fetches the saved
 * settings. The response fills the view model, and only after that do edits count as unsaved.
 * Tapping a value opens a list dialog whose chosen label goes back to the view model, and saving
 * turns those labels back into codes and posts them. The view model's loaded flag is the shared
 * unsaved-changes state: it gates saving, enables the save text and triggers the discard
 * confirmation on close.
 */
package com.peldatia.android.moot.feature.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.LfgNotifications;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActLfgNotificationBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class LfgNotificationSettingsActivity
    extends BaseToolbarActivity<TextToolbar> {

  /**
   * Users without a nickname are sent to the account screen and this screen is not opened.
   * Otherwise it starts with CLEAR_TOP under request code 3031, the same code startWithPreset
   * uses, so callers see one result code for both entry points.
   */
  public static void startForResult(Activity activity) {

    if (!UserInfo.hasNickname()) {
      AccountActivity.startForResult(activity);
      return;
    }

    Intent intent =
        new Intent(activity, LfgNotificationSettingsActivity.class);
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivityForResult(intent, 3031);
  }

  /**
   * Same gate and request code as startForResult. The preset extras are only applied when
   * "lounge_obj" is non-null, so a preset without a lounge is ignored.
   */
  public static void startWithPreset(Activity activity, Lounge selectedLounge, String platform, String gameMode,
      int mic, String region) {
    if (!UserInfo.hasNickname()) {
      AccountActivity.startForResult(activity);
      return;
    }

    Intent intent =
        new Intent(activity, LfgNotificationSettingsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("lounge_obj", selectedLounge);
    intent.putExtra("lfg_platform", platform);
    intent.putExtra("lfg_game_mode", gameMode);
    // The mic value is read back with a default of -1. bindNotifications later turns it into one
    // of three mic labels.
    intent.putExtra("lfg_mic", mic);
    intent.putExtra("lfg_game_region", region);
    activity.startActivityForResult(intent, 3031);

  }

  /**
   * Both are assigned in onCreate. The view model is a non-static inner instance, so it can call
   * updateSwitchEnabled on this activity.
   */
  ActLfgNotificationBinding binding;
  LfgNotificationViewModel           viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 화면 회전 막기
    try {
      // If the portrait request throws IllegalStateException, the exception is ignored and
      // creation continues without the lock.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } catch (IllegalStateException e) {
    }

    if (DeviceUtil.supportsFullscreenLayout())
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // The fade-in on entry pairs with the slide_out_to_bottom exit that finish applies.
    overridePendingTransition(R.anim.fade_in, 0);
    binding = DataBindingUtil.setContentView(this, R.layout.act_lfg_notification);
    viewModel = new LfgNotificationViewModel();
    binding.setState(viewModel);
    // This must run before fetchLfgNotifications. When the server has no saved notification for a
    // listed lounge, bindNotifications falls back to the lounge and values stored here.
    applyPresetExtras();

    setupListeners();
    fetchLfgNotifications();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning from another screen logs the scene entry again.
    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_PRESET);
  }

  public void applyPresetExtras() {
    // Extras are applied only when a Lounge parcel is present. Missing strings arrive as null and
    // a missing mic arrives as -1.
    Lounge preselectsLounge = getIntent().getParcelableExtra("lounge_obj");
    if (preselectsLounge != null) {
      viewModel.setInitialParams(preselectsLounge, getIntent().getStringExtra("lfg_platform"),
          getIntent().getStringExtra("lfg_game_mode"), getIntent().getIntExtra("lfg_mic", -1),
          getIntent().getStringExtra("lfg_game_region"));
    }
  }

  @Override
  public void finish() {
    // If finishToMainIfRoot returns false, the normal finish runs. The exit animation is applied
    // either way.
    if (!finishToMainIfRoot()) {
      super.finish();
    }
    overridePendingTransition(0, R.anim.slide_out_to_bottom);
  }

  public void fetchLfgNotifications() {
    BoardService service = (BoardService) BangApiCaller.DirectService.BOARD.get();

    ToastApiCallback<LfgNotifications> callback = new ToastApiCallback<LfgNotifications>() {
      @Override
      public void onComplete(LfgNotifications notifications) {
        // bindNotifications never calls setLoaded, so filling the fields is not counted as an
        // edit. Until the AtomicBoolean below is created, setLoaded returns false and does
        // nothing.
        viewModel.bindNotifications(notifications);
        // notifyChange refreshes every bound property, and executePendingBindings applies the
        // refresh right away, before loaded becomes non-null.
        viewModel.notifyChange();
        binding.executePendingBindings();
        // from here on, edits mark the settings as unsaved
        viewModel.loaded = new AtomicBoolean(false);
      }
    };

    ApiCallExecutor.getInstance().enqueue(service.getLfgNotifications(), callback);
  }

  @Override
  public void onBackPressed() {
    // isLoaded is true only after an edit made since the fetch. OK then discards and finishes, and
    // Cancel keeps the screen open. With no edits, or before the fetch completes, back leaves
    // directly.
    if (viewModel.isLoaded()) {
      // 데이터 저장안한 상태인데 back 을 누름
      DialogHelper
          .showConfirm(this, R.string.lfg_noti_no_saved, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              finish();
            }
          }, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
    } else {
      if (!finishToMainIfRoot()) {
        super.onBackPressed();
      }
    }
  }

  /**
   * Null params are ignored. pushChanged is non-null only when a saved notification existed and
   * the switch now differs from it. For example, saved off and now on gives TRUE, which performs
   * the SET_LFG_PRESET quest and logs "on". Saved on and now off gives FALSE, which logs "off"
   * without the quest. The success toast shows only in onSuccess, while onPostExecute finishes the
   * screen whatever its success flag.
   */
  public void saveNotifications(LfgNotifications.LfgNotificationCreateParams params) {
    if (params == null) {
      return;
    }

    BoardService service = (BoardService) BangApiCaller.DirectService.BOARD.get();
    if (viewModel.pushChanged() != null) {

      if (viewModel.pushChanged() == true) {
        CoinPopupHelper.performQuest(this, QuestV2.QUEST_CODE.SET_LFG_PRESET);
      }

      AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_PRESET_SWITCH_ON_OFF,
          new Pair[] {new Pair<>("options", viewModel.pushChanged() ? "on" : "off")});

    }

    ProgressApiCallback apiCallback = new ProgressApiCallback(this) {
      @Override
      public void onSuccess(Object o) {
        super.onSuccess(o);
        ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);
      }

      @Override
      public void onPostExecute(boolean success) {
        super.onPostExecute(success);
        finish();
      }
    };
    ApiCallExecutor.getInstance().enqueue(service.postLfgNotifications(params), apiCallback);
  }

  /**
   * Called once from onCreate, after the binding and view model exist. It wires the toolbar, the
   * close and save texts, the push toggle and the value pickers.
   */
  public void setupListeners() {
    setupToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
    binding.closeButton.setOnClickListener(this::onNavigationClicked);
    binding.stateText.setOnClickListener(this::onSaveClicked);
    binding.toolbar.setViewModel(new ToolbarTitle(getString(R.string.lfg_noti_title)));

    binding.titleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The new push value is the inverse of the title view's current selected state, and
        // setPush also marks the settings unsaved.
        boolean selected = binding.titleText.isSelected();
        viewModel.setPush(!selected);
      }
    });
    // One listener serves all the value views. The tapped view's id picks which options to list,
    // and the id is captured so the same id later picks which setter receives the choice.
    View.OnClickListener dialogOpenListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final ArrayList<String> list = new ArrayList<>();
        final int id = v.getId();
        switch (id) {
          case R.id.lfg_lounge_button:
            ArrayList<String> lounges = viewModel.getLoungeNames();
            if (lounges != null) {
              list.addAll(lounges);
            }

            break;
          case R.id.lfg_game_mode_button:
            ArrayList<String> modes = viewModel.getGameModeNames();
            // Game mode and region lists start with an "all" entry only when the lounge has
            // entries. A null or empty list leaves the dialog's list empty.
            if (modes != null && modes.size() > 0) {
              list.add(ResourceUtil.getString(R.string.all_gameMode));
              list.addAll(modes);
            }
            break;
          case R.id.lfg_require_mic_button:
            // The three mic labels here are the strings that buildCreateParams compares against to
            // produce true, false or null.
            list.add(ResourceUtil.getString(R.string.lfg_noti_mic_not_requered));
            list.add(ResourceUtil.getString(R.string.lfg_noti_mic_required));
            list.add(ResourceUtil.getString(R.string.lfg_noti_mic_no));
            break;
          case R.id.lfg_platform_button:
            ArrayList<String> strings = viewModel.getPlatformNames();
            if (strings != null && strings.size() > 0) {
              list.addAll(strings);
            }
            break;
          case R.id.lfg_region_button:
            ArrayList<String> regions = viewModel.getRegionNames();
            if (regions != null && regions.size() > 0) {
              list.add(ResourceUtil.getString(R.string.lfg_all_region));
              list.addAll(regions);
            }
            break;
        }

        DialogHelper.showList(LfgNotificationSettingsActivity.this, list, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The row's display text is passed to the setter as it stands. buildCreateParams later
            // maps these labels back to codes by string comparison.
            String name = ((TextView) view).getText().toString();
            switch (id) {
              case R.id.lfg_lounge_button:
                viewModel.selectLounge(name);

                break;
              case R.id.lfg_game_mode_button:
                viewModel.setGameMode(name);
                break;
              case R.id.lfg_require_mic_button:
                viewModel.setMic(name);
                break;
              case R.id.lfg_region_button:
                viewModel.setRegion(name);
                break;
              case R.id.lfg_platform_button:
                viewModel.setPlatform(name);
                break;
            }
            // Refreshes all bound labels after the setter has changed the view model.
            viewModel.notifyChange();
          }
        }).show();

      }
    };
    binding.platformValue.setOnClickListener(dialogOpenListener);

    binding.modeValue.setOnClickListener(dialogOpenListener);
    binding.gameModeLabel.setOnClickListener(dialogOpenListener);
    binding.regionValue.setOnClickListener(dialogOpenListener);
    binding.micValue.setOnClickListener(dialogOpenListener);
  }

  /**
   * Shows the same confirmation as back when there are unsaved edits. With no edits it calls
   * finish, which applies the root check itself.
   */
  private void onNavigationClicked(View v) {

    if (viewModel.isLoaded()) {
      // 데이터 저장안한 상태인데 back 을 누름
      DialogHelper
          .showConfirm(this, R.string.lfg_noti_no_saved, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              finish();
            }
          }, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
    } else {
      finish();
    }
  }

  /**
   * Saving does nothing until an edit has been made. With push on, a lounge and platforms are
   * required; if either is missing, a message shows and nothing is posted. With push off, the
   * params are posted even without them.
   */
  private void onSaveClicked(View v) {
    if (viewModel != null && viewModel.isLoaded()) {

      LfgNotifications.LfgNotificationCreateParams param = viewModel.buildCreateParams();

      if (!viewModel.hasLounge && viewModel.isPush()) {
        DialogHelper.showMessage(this, R.string.lfg_noti_no_lounge);

      } else if (!viewModel.hasPlatforms && viewModel.isPush()) {
        DialogHelper.showMessage(this, R.string.lfg_noti_no_platform);

      } else {
        saveNotifications(param);
      }
    }
  }

  /**
   * The save text is enabled only while unsaved edits exist. setLoaded calls this each time it
   * changes the flag.
   */
  public void updateSwitchEnabled() {
    binding.stateText.setEnabled(viewModel.isLoaded());
  }

  /**
   * Holds a display label, not a code, for each picked value, plus the has* flags that enable the
   * pickers. It converts server codes to labels in bindNotifications and labels back to codes in
   * buildCreateParams.
   */
  public class LfgNotificationViewModel
      extends BaseObservable {
    boolean          push           = false;
    boolean          hasGameModes   = false;
    Lounge           lounge;
    LfgNotifications lfgNotifications;
    String switchText;
    String loungeName;
    String platformName;
    String gameModeName;
    String regionName;
    String micName;
    boolean          hasLounge      = false;
    boolean          hasPlatforms   = false;
    boolean          hasRegions     = false;
    /**
     * Null until the first fetch completes, then false. setLoaded(true) after any edit makes it
     * true, meaning there are unsaved changes.
     */
    AtomicBoolean loaded = null;
    /**
     * Set only when the server returned a notification for a listed lounge. Otherwise it stays
     * null, which makes pushChanged return null.
     */
    AtomicBoolean originalPush = null;
    /**
     * Preset values from setInitialParams. platformCode holds a platform code, not a name.
     * bindNotifications uses these only when no saved notification matches a lounge.
     */
    String platformCode;
    String initialGameMode;
    int initialMic;
    String initialRegion;

    public void setInitialParams(Lounge lounge, String platformName, String gameMode, int micOn, String region) {
      this.lounge = lounge;
      this.initialGameMode = gameMode;
      this.platformCode = platformName;
      this.initialMic = micOn;
      this.initialRegion = region;
    }

    /**
     * Returns the new push value only when it differs from the saved one, and null otherwise,
     * including when nothing was saved.
     */
    public Boolean pushChanged() {

      if (originalPush != null && originalPush.get() != isPush()) {
        return isPush();
      } else {
        return null;
      }
    }

    public boolean isLoaded() {
      if (loaded != null) {
        return (loaded.get());
      } else {
        return false;
      }
    }

    public ArrayList<String> getLoungeNames() {
      if (lfgNotifications != null) {
        ArrayList<String> list = new ArrayList<>();

        for (Lounge l : lfgNotifications.getLfgLounges()) {
          list.add(l.getLoungeName());
        }
        return list;
      } else {
        return null;
      }
    }

    /**
     * Platforms that share a name are listed once. Returns null when there is no lounge or the
     * lounge doesn't support platforms.
     */
    public ArrayList<String> getPlatformNames() {
      if (lounge != null && lounge.isSupportGamePlatforms()) {
        ArrayList<String> list = new ArrayList<>();

        for (Lounge.LoungeGamePlatform p : lounge.getGamePlatformList()) {
          if (!list.contains(p.getName())) {
            list.add(p.getName());
          }
        }
        return list;
      }
      return null;
    }

    /**
     * Gated on hasGameModes rather than on the list itself, so the flag set by selectLounge or
     * bindNotifications decides.
     */
    public ArrayList<String> getGameModeNames() {
      if (lounge != null && hasGameModes) {
        ArrayList<String> list = new ArrayList<>();
        for (Lounge.LoungeGameMode m : lounge.getLoungeGameModeResponses()) {
          list.add(m.getGameMode());
        }
        return list;
      } else {
        return null;
      }
    }

    public ArrayList<String> getRegionNames() {
      if (lounge != null && hasRegions) {
        ArrayList<String> list = new ArrayList<>();
        for (Lounge.LoungeGameRegion m : lounge.getLoungeRegionResponses()) {
          list.add(m.getName());
        }
        return list;
      } else {
        return null;
      }
    }

    /**
     * Before any edit, every field keeps its default: lounge 0, nulls and push false. After an
     * edit, each label is mapped back to a code. The "all" game mode and region labels match no
     * entry and stay null. For example, the "not required" mic label matches neither check below,
     * so mic stays null.
     */
    public LfgNotifications.LfgNotificationCreateParams buildCreateParams() {
      long loungeNo = 0L;
      String gamePlatform = null;
      Long gameMode = null;
      Boolean mic = null;
      boolean push = false;
      Long regionCode = null;

      if (loaded != null && loaded.get()) {

        if (lounge != null) {
          loungeNo = lounge.getLoungeNo();
          // A platform is resolved only when platforms are enabled and the label is not the
          // "select" placeholder. A name with no match gives null.
          if (hasPlatforms && !StringUtils.isEqual(platformName, ResourceUtil.getString(R.string.lfg_select))) {

            Lounge.LoungeGamePlatform platform = lounge.getGamePlatformByName(platformName);
            gamePlatform = (platform != null) ? platform.getCode() : null;
          }

          gameMode = null;
          if (lounge.getLoungeGameModeResponses() != null) {
            for (Lounge.LoungeGameMode m : lounge.getLoungeGameModeResponses()) {
              // There is no break, so if names repeat, the last match wins. The same holds for
              // regions below.
              if (StringUtils.isEqual(gameModeName, m.getGameMode())) {
                gameMode = m.getGameModeNo();
              }
            }
          }

          regionCode = null;
          if (lounge.getLoungeRegionResponses() != null) {
            for (Lounge.LoungeGameRegion m : lounge.getLoungeRegionResponses()) {
              if (StringUtils.isEqual(regionName, m.getName())) {
                regionCode = m.getRegionCode();
              }
            }
          }

        }

        if (StringUtils.isEqual(micName, ResourceUtil.getString(R.string.lfg_noti_mic_required))) {
          mic = true;
        } else if (StringUtils.isEqual(micName, ResourceUtil.getString(R.string.lfg_noti_mic_no))) {
          mic = false;
        }

        push = isPush();
      }

      return new LfgNotifications.LfgNotificationCreateParams(
          loungeNo, gamePlatform, gameMode, mic, push, regionCode);

    }

    /**
     * Returns false and changes nothing while loaded is null, that is, before the fetch completes.
     * Otherwise it stores the flag and refreshes the save text's enabled state.
     */
    public boolean setLoaded(boolean loaded) {

      if (this.loaded != null) {
        this.loaded.set(loaded);
        updateSwitchEnabled();
        return true;
      } else {
        return false;
      }
    }

    /**
     * Picks the first lounge whose name equals the chosen label and resets the choices that depend
     * on it. Game mode and region return to their "all" labels, and platform becomes the first
     * platform's name or the "all platforms" label. Mic and push are left as they are, and an
     * unknown name changes nothing.
     */
    public void selectLounge(String loungeName) {
      if (lfgNotifications != null && lfgNotifications.getLfgLounges() != null) {
        for (Lounge l : lfgNotifications.getLfgLounges()) {

          if (StringUtils.isEqual(l.getLoungeName(), loungeName)) {

            lounge = l;
            hasLounge = true;
            this.loungeName = l.getLoungeName();

            setLoaded(true);

            if (l.getLoungeGameModeResponses() != null && !l.getLoungeGameModeResponses().isEmpty()) {

              hasGameModes = true;
              gameModeName = ResourceUtil.getString(R.string.all_gameMode);
            } else {

              hasGameModes = false;
              gameModeName = ResourceUtil.getString(R.string.all_gameMode);

            }

            if (l.isSupportGamePlatforms()) {
              hasPlatforms = true;
              platformName = l.getGamePlatformList().get(0).getName();
            } else {
              hasPlatforms = false;
              platformName = ResourceUtil.getString(R.string.all_platform);
            }

            if (l.getLoungeRegionResponses() != null && !l.getLoungeRegionResponses().isEmpty()) {
              hasRegions = true;
              regionName = ResourceUtil.getString(R.string.lfg_all_region);
            } else {
              hasRegions = false;
              regionName = ResourceUtil.getString(R.string.lfg_all_region);
            }

            break;
          }
        }
      }
    }

    /**
     * Also sets hasPlatforms, so after a platform is picked the platform check in onSaveClicked
     * passes.
     */
    public void setPlatform(String platform) {
      this.platformName = platform;
      hasPlatforms = true;
      setLoaded(true);
    }

    public void setGameMode(String gameMode) {
      this.gameModeName = gameMode;
      setLoaded(true);
    }

    public void setMic(String mic) {
      this.micName = mic;
      setLoaded(true);
    }

    public void setRegion(String region) {
      this.regionName = region;
      setLoaded(true);
    }

    /**
     * Finds the lounge whose number equals the saved notification's lounge and copies push,
     * platform, game mode, mic and region into labels. It returns at the first match. If no lounge
     * matches, or the response lacks either list, it falls back to the preset lounge, or without
     * one to an empty state with push off.
     */
    public void bindNotifications(LfgNotifications object) {

      this.lfgNotifications = object;

      if (object != null && object.getLfgLounges() != null && object.getLfgNotifications() != null) {
        LfgNotifications.LfgNotificationCreateParams param = object.getLfgNotifications();
        for (Lounge l : object.getLfgLounges()) {
          if (l.getLoungeNo() == param.getLoungeNo()) {
            push = param.isPush();
            originalPush = new AtomicBoolean(push);

            if (push) {
              switchText = ResourceUtil.getString(R.string.lfg_noti_switch_on);
            } else {
              switchText = ResourceUtil.getString(R.string.lfg_noti_switch_off);
            }

            lounge = l;
            hasLounge = true;
            this.loungeName = l.getLoungeName();

            hasPlatforms = (l.getGamePlatformList() != null && !l.getGamePlatformList().isEmpty());
            // Platform codes are compared ignoring case. If no code matches, platformName keeps
            // whatever value it had before.
            if (param.hasGamePlatform()) {
              for (Lounge.LoungeGamePlatform p : l.getGamePlatformList()) {
                if (StringUtils.equalsIgnoreCase(p.getCode(), param.getGamePlatform())) {
                  this.platformName = p.getName();
                }
              }
            } else {
              this.platformName = ResourceUtil.getString(R.string.all_platform);
            }

            hasGameModes = (l.getLoungeGameModeResponses() != null && !l.getLoungeGameModeResponses().isEmpty());
            if (param.hasGameMode()) {
              for (Lounge.LoungeGameMode m : l.getLoungeGameModeResponses()) {
                if (m.getGameModeNo() == param.getGameModeNo()) {
                  gameModeName = m.getGameMode();
                }
              }
            } else {
              gameModeName = ResourceUtil.getString(R.string.all_gameMode);
            }

            // No saved mic value shows "not required", false shows "no" and true shows "required".
            if (!param.hasMic()) {

              micName = ResourceUtil.getString(R.string.lfg_noti_mic_not_requered);
            } else if (!param.isMic()) {

              micName = ResourceUtil.getString(R.string.lfg_noti_mic_no);
            } else {

              micName = ResourceUtil.getString(R.string.lfg_noti_mic_required);
            }

            hasRegions = (l.getLoungeRegionResponses() != null && !l.getLoungeRegionResponses().isEmpty());
            if (param.hasRegionCode()) {
              for (Lounge.LoungeGameRegion m : l.getLoungeRegionResponses()) {
                if (m.getRegionCode() == param.getRegionCode()) {
                  regionName = m.getName();
                }
              }
            } else {
              regionName = ResourceUtil.getString(R.string.lfg_all_region);
            }

            return;
          }

        }

      }

      // noti does not exists
      if (lounge != null) {
        hasLounge = true;
        push = false;
        hasGameModes = (lounge.getLoungeGameModeResponses() != null && !lounge.getLoungeGameModeResponses().isEmpty());
        switchText = ResourceUtil.getString(R.string.lfg_noti_switch_off);
        loungeName = lounge.getLoungeName();

        // A preset platform code both enables platforms and selects its name. Otherwise the
        // "select" label shows, which buildCreateParams treats as no platform.
        hasPlatforms = (StringUtils.isNotEmpty(platformCode));
        this.platformName = (hasPlatforms ? lounge.getGamePlatform(platformCode).getName()
            : ResourceUtil.getString(R.string.lfg_select));
        gameModeName = (StringUtils.isEmpty(initialGameMode)) ? ResourceUtil.getString(R.string.all_gameMode) : initialGameMode;
        hasRegions = (lounge.getLoungeRegionResponses() != null && !lounge.getLoungeRegionResponses().isEmpty());
        regionName = (StringUtils.isNotEmpty(initialRegion)) ? initialRegion : ResourceUtil.getString(R.string.lfg_all_region);

        // Maps the preset mic value to a label: -1 gives "not required", 0 gives "required" and 1
        // gives "no".
        if (initialMic < 0) {

          micName = ResourceUtil.getString(R.string.lfg_noti_mic_not_requered);
        } else if (initialMic == 0) {
          micName = ResourceUtil.getString(R.string.lfg_noti_mic_required);
        } else {

          micName = ResourceUtil.getString(R.string.lfg_noti_mic_no);
        }
      } else {
        // no lounge
        hasLounge = false;
        // With hasLounge false, onSaveClicked refuses to save while push is on, and the lounge
        // field shows a hint label.
        push = false;
        hasGameModes = false;
        hasPlatforms = false;
        switchText = ResourceUtil.getString(R.string.lfg_noti_switch_off);
        loungeName = ResourceUtil.getString(R.string.lfg_noti_no_lounge_hint);
        platformName = ResourceUtil.getString(R.string.lfg_select);
        gameModeName = ResourceUtil.getString(R.string.all_gameMode);
        hasRegions = false;
        regionName = ResourceUtil.getString(R.string.lfg_all_region);
        micName = ResourceUtil.getString(R.string.lfg_noti_mic_not_requered);
      }
    }

    public boolean isPush() {
      return push;
    }

    /**
     * Updates the label together with the flag and notifies the binding of two property ids
     * instead of all properties. It then marks the settings unsaved.
     */
    public void setPush(boolean push) {
      this.push = push;
      if (push) {
        this.switchText = ResourceUtil.getString(R.string.lfg_noti_switch_on);
      } else {
        this.switchText = ResourceUtil.getString(R.string.lfg_noti_switch_off);
      }
      notifyPropertyChanged(221);
      notifyPropertyChanged(405);

      setLoaded(true);
    }

    public boolean isLoungeSelected() {
      return hasLounge;
    }

    public boolean isGameModeEnabled() {
      return hasGameModes;
    }

    public boolean isRegionEnabled() {
      return hasRegions;
    }

    public boolean isPlatformEnabled() {
      return hasPlatforms;
    }

    public String getSwitchText() {
      return switchText;
    }

    public String getLoungeName() {
      return loungeName;
    }

    public String getPlatformName() {
      return platformName;
    }

    public String getGameModeName() {
      return gameModeName;
    }

    public String getRegionName() {
      return regionName;
    }

    public String getMicName() {
      return micName;
    }
  }
}
