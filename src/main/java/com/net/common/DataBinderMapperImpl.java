/*
 * Turns an inflated layout's root view into its binding object for the 72 layouts registered here,
 * and answers the reverse lookups a caller may ask for. A layout resource id is first translated
 * through layoutIndexes into a local index from 1 to 72. getDataBinder then checks that the root
 * view has a tag and splits the index into two ranges: 1 to 50 go to createBindingFirstBatch and
 * 51 to 72 go to createBindingSecondBatch, where the tag string is matched before a binding class
 * is constructed. LayoutIdMap runs the other way, from tag string to resource id, and BrIdNames
 * turns the property ids 0, 1 and 2 into names. All the tables are static, filled once when their
 * class initialises, and only read by the methods here.
 */
package com.net.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.common.databinding.ActivityAboutUsBindingImpl;
import com.net.common.databinding.ActivityDeleteAccountBindingImpl;
import com.net.common.databinding.ActivityLoginBindingImpl;
import com.net.common.databinding.ActivityMainBindingImpl;
import com.net.common.databinding.ActivitySearchBindingImpl;
import com.net.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.net.common.databinding.ActivitySettingBindingImpl;
import com.net.common.databinding.ActivitySplashBindingImpl;
import com.net.common.databinding.DevelopToolBindingImpl;
import com.net.common.databinding.DialogAgreementBindingImpl;
import com.net.common.databinding.DialogAllShortDramasListBindingImpl;
import com.net.common.databinding.DialogDeleteConfimBindingImpl;
import com.net.common.databinding.DialogGainAdRewardBindingImpl;
import com.net.common.databinding.DialogNewVersionBindingImpl;
import com.net.common.databinding.DialogPictureSelectPermissionBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyRemainBindingImpl;
import com.net.common.databinding.DialogShareBindingImpl;
import com.net.common.databinding.DialogUnlockCoinBindingImpl;
import com.net.common.databinding.DialogVipRemindTipsBindingImpl;
import com.net.common.databinding.DialogWebBindingImpl;
import com.net.common.databinding.FragmentDialogPermissionBindingImpl;
import com.net.common.databinding.FragmentMainMineBindingImpl;
import com.net.common.databinding.FragmentOneKeyLoginBindingImpl;
import com.net.common.databinding.FragmentTestTagBindingImpl;
import com.net.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.net.common.databinding.HaoluDialogQuiteAppBindingImpl;
import com.net.common.databinding.HaoluDialogUnlockDrama3BindingImpl;
import com.net.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderSingleBindingImpl;
import com.net.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.net.common.databinding.HaoluFragmentDramaWidgetBindingImpl;
import com.net.common.databinding.HaoluFragmentVideoBindingImpl;
import com.net.common.databinding.HaoluItemDramaBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexTabBindingImpl;
import com.net.common.databinding.HaoluItemDramaListBindingImpl;
import com.net.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListSingleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListVipBindingImpl;
import com.net.common.databinding.HaoluItemDramaVideoBindingImpl;
import com.net.common.databinding.HaoluItemUnlockDramaDialogBindingImpl;
import com.net.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.net.common.databinding.HaoluViewDramaHeaderBindingImpl;
import com.net.common.databinding.HaoluVipDramaFragmentBindingImpl;
import com.net.common.databinding.ItemFeedAdBindingImpl;
import com.net.common.databinding.ItemFeedAdByMineBindingImpl;
import com.net.common.databinding.ItemSearchCommVideoBindingImpl;
import com.net.common.databinding.ItemSearchResultVideoBindingImpl;
import com.net.common.databinding.ItemShareBindingImpl;
import com.net.common.databinding.ItemTabMineFuncInfoBindingImpl;
import com.net.common.databinding.MineItemAdBindingImpl;
import com.net.common.databinding.TestBindingImpl;
import com.net.common.databinding.ViewNetErrorBindingImpl;
import com.net.common.databinding.XthemeEmptyViewBindingImpl;
import com.net.common.databinding.ActivityDramaDetailPageBindingImpl;
import com.net.common.databinding.ActivityReviewArticleDetailBindingImpl;
import com.net.common.databinding.ActivityReviewTeleprompterBindingImpl;
import com.net.common.databinding.ActivityShowHintBindingImpl;
import com.net.common.databinding.FragmentJumpAppBindingImpl;
import com.net.common.databinding.ItemArticleListBindingImpl;
import com.net.common.databinding.ItemHintListBindingImpl;
import com.net.common.databinding.ItemJumpAppBindingImpl;
import com.net.common.databinding.ReviewContentHintFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaInfoTabFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.ReviewItemDramaListDoubleBindingImpl;
import com.net.common.databinding.ReviewItemDramaListMultipleBindingImpl;
import com.zl.hlvideo.redbean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses the androidx DataBinderMapper so that a caller can ask it, layout by layout, whether
 * it can build a binding. It keeps no per-instance state, and every method reads the static
 * tables. A layout that is not in these tables gives null or 0 from the lookup methods rather than
 * an exception, except that a known layout whose root view is untagged or wrongly tagged throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a local index from 1 to 72. SparseIntArray.get returns 0 for
   * an id it does not hold, so index 0 must never be used; callers read 0 as "this layout is not
   * handled here". Each index must match a case number in createBindingFirstBatch or
   * createBindingSecondBatch, and the capacity of 72 matches the number of entries.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(72);

  static {
    // Indexes run from 1 upward with no gaps and in the same order as the case labels, so a
    // layout's index is its position in this list. SparseIntArray.put replaces the value when the
    // key is already present, so two puts with the same resource id would keep only the later
    // index.
    layoutIndexes.put(R.layout.activity_about_us, 1);
    layoutIndexes.put(R.layout.activity_delete_account, 2);
    layoutIndexes.put(R.layout.activity_login, 3);
    layoutIndexes.put(R.layout.activity_main, 4);
    layoutIndexes.put(R.layout.activity_search, 5);
    // This layout comes from the com.zalrotia.xad R class, not the app's R class, yet it still gets a
    // local index here. Its binding class is built by this mapper, so this entry and the one in
    // LayoutIdMap must use the same R reference.
    layoutIndexes.put(com.zalrotia.xad.R.layout.activity_second_splash_ad, 6);
    layoutIndexes.put(R.layout.activity_setting, 7);
    layoutIndexes.put(R.layout.activity_splash, 8);
    layoutIndexes.put(R.layout.develop_tool, 9);
    layoutIndexes.put(R.layout.dialog_agreement, 10);
    layoutIndexes.put(R.layout.dialog_all_short_dramas_list, 11);
    layoutIndexes.put(R.layout.dialog_delete_confim, 12);
    layoutIndexes.put(R.layout.dialog_gain_ad_reward, 13);
    layoutIndexes.put(R.layout.dialog_new_version, 14);
    layoutIndexes.put(R.layout.dialog_picture_select_permission, 15);
    layoutIndexes.put(R.layout.dialog_privacy_policy, 16);
    layoutIndexes.put(R.layout.dialog_privacy_policy_remain, 17);
    layoutIndexes.put(R.layout.dialog_share, 18);
    layoutIndexes.put(R.layout.dialog_unlock_coin, 19);
    layoutIndexes.put(R.layout.dialog_vip_remind_tips, 20);
    layoutIndexes.put(R.layout.dialog_web, 21);
    layoutIndexes.put(R.layout.fragment_dialog_permission, 22);
    layoutIndexes.put(R.layout.fragment_main_mine, 23);
    layoutIndexes.put(R.layout.fragment_one_key_login, 24);
    layoutIndexes.put(R.layout.fragment_test_tag, 25);
    layoutIndexes.put(R.layout.haolu_activity_drama_detail, 26);
    layoutIndexes.put(R.layout.haolu_dialog_quite_app, 27);
    layoutIndexes.put(R.layout.haolu_dialog_unlock_drama3, 28);
    layoutIndexes.put(R.layout.haolu_drama_home_fragment, 29);
    layoutIndexes.put(R.layout.haolu_drama_list_binder_double, 30);
    layoutIndexes.put(R.layout.haolu_drama_list_binder_multiple_first, 31);
    layoutIndexes.put(R.layout.haolu_drama_list_binder_multiple_second, 32);
    layoutIndexes.put(R.layout.haolu_drama_list_binder_single, 33);
    layoutIndexes.put(R.layout.haolu_drama_video_list_fragment, 34);
    layoutIndexes.put(R.layout.haolu_fragment_drama_widget, 35);
    layoutIndexes.put(R.layout.haolu_fragment_video, 36);
    layoutIndexes.put(R.layout.haolu_item_drama, 37);
    layoutIndexes.put(R.layout.haolu_item_drama_index, 38);
    layoutIndexes.put(R.layout.haolu_item_drama_index_tab, 39);
    layoutIndexes.put(R.layout.haolu_item_drama_list, 40);
    layoutIndexes.put(R.layout.haolu_item_drama_list_double, 41);
    layoutIndexes.put(R.layout.haolu_item_drama_list_multiple, 42);
    layoutIndexes.put(R.layout.haolu_item_drama_list_single, 43);
    layoutIndexes.put(R.layout.haolu_item_drama_list_vip, 44);
    layoutIndexes.put(R.layout.haolu_item_drama_video, 45);
    layoutIndexes.put(R.layout.haolu_item_unlock_drama_dialog, 46);
    layoutIndexes.put(R.layout.haolu_pause_drama_play_dialog, 47);
    layoutIndexes.put(R.layout.haolu_view_drama_header, 48);
    layoutIndexes.put(R.layout.haolu_vip_drama_fragment, 49);
    layoutIndexes.put(R.layout.item_feed_ad, 50);
    layoutIndexes.put(R.layout.item_feed_ad_by_mine, 51);
    layoutIndexes.put(R.layout.item_search_comm_video, 52);
    layoutIndexes.put(R.layout.item_search_result_video, 53);
    layoutIndexes.put(R.layout.item_share, 54);
    layoutIndexes.put(R.layout.item_tab_mine_func_info, 55);
    layoutIndexes.put(R.layout.mine_item_ad, 56);
    layoutIndexes.put(R.layout.test, 57);
    layoutIndexes.put(R.layout.view_net_error, 58);
    // Index 59 is the last entry before the review block. The numbering carries on without
    // restarting, so the review layouts take indexes 60 to 72 and all of them fall in the second
    // batch.
    layoutIndexes.put(R.layout.xtheme_empty_view, 59);
    // The review screens' layouts.
    layoutIndexes.put(R.layout.activity_drama_detail_page, 60);
    layoutIndexes.put(R.layout.activity_review_article_detail, 61);
    layoutIndexes.put(R.layout.activity_review_teleprompter, 62);
    layoutIndexes.put(R.layout.activity_show_hint, 63);
    layoutIndexes.put(R.layout.fragment_jump_app, 64);
    layoutIndexes.put(R.layout.item_article_list, 65);
    layoutIndexes.put(R.layout.item_hint_list, 66);
    layoutIndexes.put(R.layout.item_jump_app, 67);
    layoutIndexes.put(R.layout.review_content_hint_fragment, 68);
    layoutIndexes.put(R.layout.review_drama_info_tab_fragment, 69);
    layoutIndexes.put(R.layout.review_drama_list_binder_multiple_first, 70);
    layoutIndexes.put(R.layout.review_item_drama_list_double, 71);
    // Index 72 is the highest one. In getDataBinder it gives (72 - 1) / 50 = 1 and so reaches
    // createBindingSecondBatch, which has a case 72. A layout appended here would take index 73
    // and would need a matching case in the second batch and a tag entry in LayoutIdMap.
    layoutIndexes.put(R.layout.review_item_drama_list_multiple, 72);
  }

  /**
   * Returns the mappers of six dependency modules, so that layouts declared in those modules,
   * which this class does not index, can still be bound through them. Every call builds a new list
   * and new mapper instances, and the list's capacity of 6 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Each add constructs a fresh mapper of the named class. None of these mappers is cached or
    // shared between calls, so two calls return lists of distinct objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalrotia.xtheme.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // Nothing here keeps a reference to the returned list, so changes a caller makes to it do not
    // affect later calls.
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id is mapped to a local index first, and
   * a layout unknown here gives 0 and goes straight to return null without touching the view. For
   * a known layout, the root view must carry a tag, because the batch methods choose between
   * constructing a binding and throwing by comparing that tag with the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id stored for activity_login gives 3. Any id never put into layoutIndexes gives
    // SparseIntArray's default of 0.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Only positive indexes are handled. 0 is the not-found value, and no layout is stored with a
    // negative index.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is used for the null check and passed to the
      // batch method, so both see the same value.
      final Object tag = view.getTag();
      // A missing tag on a registered layout throws here, before any batch method runs, so those
      // methods receive a non-null tag on this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into batches of 50 layouts
      switch((localizedLayoutId-1) / 50) {
        // Indexes 1 to 50 give (index - 1) / 50 = 0. For example, index 50 gives 49 / 50 = 0 under
        // integer division, so it stays in the first batch.
        case 0: {
          return createBindingFirstBatch(component, view, localizedLayoutId, tag);
        }
        // Indexes 51 to 100 give 1, and with 72 layouts the second batch has cases only up to 72.
        // Example: index 51 gives 50 / 50 = 1. An index of 101 or more would give 2, match no case
        // and fall through to return null.
        case 1: {
          return createBindingSecondBatch(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout unknown here and for an index that selects no batch; neither case
    // throws.
    return null;
  }

  /**
   * Maps a root tag string back to its layout resource id through LayoutIdMap. A null tag is
   * answered before the map lookup. Both a null tag and an unknown tag give 0, the same not-found
   * value that layoutIndexes uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the result stays boxed until it has been
    // checked. Unboxing a null Integer directly would throw a NullPointerException.
    Integer tmpVal = com.net.common.DataBinderMapperImpl.LayoutIdMap.layoutIds.get(tag);
    // Example: "layout/dialog_web_0" yields the id stored for dialog_web, while
    // "layout/dialog_web" without the suffix is not a key and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in BrIdNames: 0 gives "_all", 1 gives "viewModel" and 2 gives "vm".
   * SparseArray.get returns null for any other id, and that null is returned as it is rather than
   * being replaced with a default string.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = com.net.common.DataBinderMapperImpl.BrIdNames.brKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles a layout that has several root views. It returns null when the array is null or empty,
   * and for a layout not indexed here. For an indexed layout, it requires only the first view to
   * be tagged and throws otherwise. Every other path, including a tagged first view, ends in
   * return null, because neither batch method takes an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and empty checks come first, so views[0] below is never read from a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same index lookup as in the single-view overload. An unknown layout gives 0 and
    // skips the tag check entirely.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles indexes 1 to 50. Each case compares the tag with the one string expected for its
   * layout. A match constructs that layout's binding class on the given root view. Any other tag
   * throws an IllegalArgumentException that quotes the received tag, including an object that is
   * not a String, because String.equals returns false for it. An index outside 1 to 50 matches no
   * case and returns null.
   */
  public final ViewDataBinding createBindingFirstBatch(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // The switch is on the local index rather than on the resource id, so the case labels stay
    // valid however the resource ids are numbered.
    switch(localizedLayoutId) {
      case 1: {
        // The literal is written first so that equals is called on it rather than on tag. Through
        // getDataBinder the tag is non-null. If a direct caller passes null, this order avoids a
        // NullPointerException; the null tag fails the match and ends in the throw below.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(bindingComponent, root);
        }
        // The message names the layout and appends the tag through string concatenation, which
        // uses the tag's toString. For example, a root tagged "layout/activity_main_0" arriving
        // with index 1 fails the match, and the message ends "Received: layout/activity_main_0".
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new ActivityDeleteAccountBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 6: {
        // The tag uses the plain layout name even though the resource id comes from the
        // com.zalrotia.xad R class.
        if ("layout/activity_second_splash_ad_0".equals(tag)) {
          return new ActivitySecondSplashAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_second_splash_ad is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/develop_tool_0".equals(tag)) {
          return new DevelopToolBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for develop_tool is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dialog_agreement_0".equals(tag)) {
          return new DialogAgreementBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dialog_all_short_dramas_list_0".equals(tag)) {
          return new DialogAllShortDramasListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_all_short_dramas_list is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_delete_confim_0".equals(tag)) {
          return new DialogDeleteConfimBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_confim is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/dialog_gain_ad_reward_0".equals(tag)) {
          return new DialogGainAdRewardBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_gain_ad_reward is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/dialog_picture_select_permission_0".equals(tag)) {
          return new DialogPictureSelectPermissionBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_select_permission is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_privacy_policy_remain_0".equals(tag)) {
          return new DialogPrivacyPolicyRemainBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy_remain is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_unlock_coin_0".equals(tag)) {
          return new DialogUnlockCoinBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_coin is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_vip_remind_tips_0".equals(tag)) {
          return new DialogVipRemindTipsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_remind_tips is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_web_0".equals(tag)) {
          return new DialogWebBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for dialog_web is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_dialog_permission_0".equals(tag)) {
          return new FragmentDialogPermissionBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_permission is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_main_mine_0".equals(tag)) {
          return new FragmentMainMineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_test_tag_0".equals(tag)) {
          return new FragmentTestTagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_test_tag is invalid. Received: " + tag);
      }
      // Indexes 26 to 49 are the layouts whose names start with haolu_. They follow the same tag
      // rule, with the expected string formed as "layout/" plus the layout name plus "_0".
      case 26: {
        if ("layout/haolu_activity_drama_detail_0".equals(tag)) {
          return new HaoluActivityDramaDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_activity_drama_detail is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/haolu_dialog_quite_app_0".equals(tag)) {
          return new HaoluDialogQuiteAppBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_quite_app is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/haolu_dialog_unlock_drama3_0".equals(tag)) {
          return new HaoluDialogUnlockDrama3BindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_unlock_drama3 is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/haolu_drama_home_fragment_0".equals(tag)) {
          return new HaoluDramaHomeFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_home_fragment is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/haolu_drama_list_binder_double_0".equals(tag)) {
          return new HaoluDramaListBinderDoubleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_double is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/haolu_drama_list_binder_multiple_first_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleFirstBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_first is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/haolu_drama_list_binder_multiple_second_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleSecondBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_second is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/haolu_drama_list_binder_single_0".equals(tag)) {
          return new HaoluDramaListBinderSingleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_single is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/haolu_drama_video_list_fragment_0".equals(tag)) {
          return new HaoluDramaVideoListFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_video_list_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/haolu_fragment_drama_widget_0".equals(tag)) {
          return new HaoluFragmentDramaWidgetBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_drama_widget is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/haolu_fragment_video_0".equals(tag)) {
          return new HaoluFragmentVideoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_video is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/haolu_item_drama_0".equals(tag)) {
          return new HaoluItemDramaBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/haolu_item_drama_index_0".equals(tag)) {
          return new HaoluItemDramaIndexBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/haolu_item_drama_index_tab_0".equals(tag)) {
          return new HaoluItemDramaIndexTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index_tab is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/haolu_item_drama_list_0".equals(tag)) {
          return new HaoluItemDramaListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/haolu_item_drama_list_double_0".equals(tag)) {
          return new HaoluItemDramaListDoubleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_double is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/haolu_item_drama_list_multiple_0".equals(tag)) {
          return new HaoluItemDramaListMultipleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_multiple is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/haolu_item_drama_list_single_0".equals(tag)) {
          return new HaoluItemDramaListSingleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_single is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/haolu_item_drama_list_vip_0".equals(tag)) {
          return new HaoluItemDramaListVipBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_vip is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/haolu_item_drama_video_0".equals(tag)) {
          return new HaoluItemDramaVideoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_video is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/haolu_item_unlock_drama_dialog_0".equals(tag)) {
          return new HaoluItemUnlockDramaDialogBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_item_unlock_drama_dialog is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/haolu_pause_drama_play_dialog_0".equals(tag)) {
          return new HaoluPauseDramaPlayDialogBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_pause_drama_play_dialog is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/haolu_view_drama_header_0".equals(tag)) {
          return new HaoluViewDramaHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_view_drama_header is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/haolu_vip_drama_fragment_0".equals(tag)) {
          return new HaoluVipDramaFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for haolu_vip_drama_fragment is invalid. Received: " + tag);
      }
      // Index 50 is the last case of this batch, which agrees with the batch arithmetic, where (50
      // - 1) / 50 = 0. Renumbering a layout across this boundary means moving its case to the
      // other method as well.
      case 50: {
        if ("layout/item_feed_ad_0".equals(tag)) {
          return new ItemFeedAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
      }
    }
    // Reached only when the index lies outside 1 to 50. Every case label inside the switch either
    // returns or throws, so no case falls through to here.
    return null;
  }

  /**
   * Handles indexes 51 to 72. The rules are the same as in the first batch: a matching tag builds
   * the binding, another tag throws, and an index outside this range returns null.
   */
  public final ViewDataBinding createBindingSecondBatch(DataBindingComponent bindingComponent,
      View root, int localizedLayoutId, Object tag) {
    // The case labels start at 51 because getDataBinder sends only indexes with (index - 1) / 50 =
    // 1 to this method.
    switch(localizedLayoutId) {
      // Example: item_feed_ad_by_mine has index 51, the first index where (51 - 1) / 50 reaches 1,
      // so it is the first layout that lands in this batch.
      case 51: {
        if ("layout/item_feed_ad_by_mine_0".equals(tag)) {
          return new ItemFeedAdByMineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad_by_mine is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_search_comm_video_0".equals(tag)) {
          return new ItemSearchCommVideoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_search_comm_video is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_search_result_video_0".equals(tag)) {
          return new ItemSearchResultVideoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_tab_mine_func_info_0".equals(tag)) {
          return new ItemTabMineFuncInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_tab_mine_func_info is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/mine_item_ad_0".equals(tag)) {
          return new MineItemAdBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for mine_item_ad is invalid. Received: " + tag);
      }
      // A short layout name follows the same pattern: the layout named test expects the tag
      // "layout/test_0".
      case 57: {
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/xtheme_empty_view_0".equals(tag)) {
          return new XthemeEmptyViewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for xtheme_empty_view is invalid. Received: " + tag);
      }
      // Index 60 begins the review layouts. Their cases follow the same check-then-construct rule
      // as every other case.
      case 60: {
        if ("layout/activity_drama_detail_page_0".equals(tag)) {
          return new ActivityDramaDetailPageBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_drama_detail_page is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_review_article_detail_0".equals(tag)) {
          return new ActivityReviewArticleDetailBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_review_article_detail is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_review_teleprompter_0".equals(tag)) {
          return new ActivityReviewTeleprompterBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_review_teleprompter is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_show_hint_0".equals(tag)) {
          return new ActivityShowHintBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for activity_show_hint is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_jump_app_0".equals(tag)) {
          return new FragmentJumpAppBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_app is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_article_list_0".equals(tag)) {
          return new ItemArticleListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_hint_list_0".equals(tag)) {
          return new ItemHintListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_hint_list is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_jump_app_0".equals(tag)) {
          return new ItemJumpAppBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_jump_app is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/review_content_hint_fragment_0".equals(tag)) {
          return new ReviewContentHintFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for review_content_hint_fragment is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/review_drama_info_tab_fragment_0".equals(tag)) {
          return new ReviewDramaInfoTabFragmentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for review_drama_info_tab_fragment is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/review_drama_list_binder_multiple_first_0".equals(tag)) {
          return new ReviewDramaListBinderMultipleFirstBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for review_drama_list_binder_multiple_first is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/review_item_drama_list_double_0".equals(tag)) {
          return new ReviewItemDramaListDoubleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_double is invalid. Received: " + tag);
      }
      // Index 72 is the highest value in layoutIndexes, so this is the last case a registered
      // layout can reach.
      case 72: {
        if ("layout/review_item_drama_list_multiple_0".equals(tag)) {
          return new ReviewItemDramaListMultipleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_multiple is invalid. Received: " + tag);
      }
    }
    // Reached for any index outside 51 to 72, for instance when this method is called directly
    // with an index from the first batch.
    return null;
  }

  /**
   * Holds the names that convertBrIdToString hands back for property ids 0 to 2. The table is
   * separate from the layout tables and is keyed by small consecutive ints, not by resource ids.
   */
  public static class BrIdNames {
    /**
     * The capacity of 3 matches the three entries put below. SparseArray grows if more entries are
     * added, so the number is only a starting size.
     */
    public static final SparseArray<String> brKeys = new SparseArray<String>(3);

    static {
      // Id 0 has a name of its own here, so 0 is a real key in this table. Unlike in
      // layoutIndexes, a returned null, not 0, marks an unknown id.
      brKeys.put(0, "_all");
      // viewModel and vm are stored under different ids, so convertBrIdToString returns a
      // different name for each.
      brKeys.put(1, "viewModel");
      brKeys.put(2, "vm");
    }
  }

  /**
   * Holds the tag-to-layout table that getLayoutId reads. Because it is a nested class, the
   * HashMap and its 72 entries are built when LayoutIdMap is first used rather than when the outer
   * class loads.
   */
  public static class LayoutIdMap {
    /**
     * The reverse of the tag checks: it maps a root tag string to its layout resource id. It holds
     * the same 72 layouts as layoutIndexes, so adding a layout means adding an entry here as well,
     * with the same "_0" suffix its batch case compares against.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(72);

    static {
      // Each key must equal, character for character, the literal compared in the batch case for
      // the same layout, and each value must equal the resource id put into layoutIndexes. A tag
      // found here then leads back to the same index and binding class. HashMap(72) rounds its
      // table up to 128 slots, with a resize threshold of 96 at the default load factor, so these
      // 72 puts cause no resize.
      layoutIds.put("layout/activity_about_us_0", R.layout.activity_about_us);
      layoutIds.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      layoutIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutIds.put("layout/activity_search_0", R.layout.activity_search);
      // The value uses the com.zalrotia.xad R class, the same as the index entry for this layout in
      // layoutIndexes.
      layoutIds.put("layout/activity_second_splash_ad_0", com.zalrotia.xad.R.layout.activity_second_splash_ad);
      layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIds.put("layout/develop_tool_0", R.layout.develop_tool);
      layoutIds.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      layoutIds.put("layout/dialog_all_short_dramas_list_0", R.layout.dialog_all_short_dramas_list);
      layoutIds.put("layout/dialog_delete_confim_0", R.layout.dialog_delete_confim);
      layoutIds.put("layout/dialog_gain_ad_reward_0", R.layout.dialog_gain_ad_reward);
      layoutIds.put("layout/dialog_new_version_0", R.layout.dialog_new_version);
      layoutIds.put("layout/dialog_picture_select_permission_0", R.layout.dialog_picture_select_permission);
      layoutIds.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      layoutIds.put("layout/dialog_privacy_policy_remain_0", R.layout.dialog_privacy_policy_remain);
      layoutIds.put("layout/dialog_share_0", R.layout.dialog_share);
      layoutIds.put("layout/dialog_unlock_coin_0", R.layout.dialog_unlock_coin);
      layoutIds.put("layout/dialog_vip_remind_tips_0", R.layout.dialog_vip_remind_tips);
      layoutIds.put("layout/dialog_web_0", R.layout.dialog_web);
      layoutIds.put("layout/fragment_dialog_permission_0", R.layout.fragment_dialog_permission);
      layoutIds.put("layout/fragment_main_mine_0", R.layout.fragment_main_mine);
      layoutIds.put("layout/fragment_one_key_login_0", R.layout.fragment_one_key_login);
      layoutIds.put("layout/fragment_test_tag_0", R.layout.fragment_test_tag);
      layoutIds.put("layout/haolu_activity_drama_detail_0", R.layout.haolu_activity_drama_detail);
      layoutIds.put("layout/haolu_dialog_quite_app_0", R.layout.haolu_dialog_quite_app);
      layoutIds.put("layout/haolu_dialog_unlock_drama3_0", R.layout.haolu_dialog_unlock_drama3);
      layoutIds.put("layout/haolu_drama_home_fragment_0", R.layout.haolu_drama_home_fragment);
      layoutIds.put("layout/haolu_drama_list_binder_double_0", R.layout.haolu_drama_list_binder_double);
      layoutIds.put("layout/haolu_drama_list_binder_multiple_first_0", R.layout.haolu_drama_list_binder_multiple_first);
      layoutIds.put("layout/haolu_drama_list_binder_multiple_second_0", R.layout.haolu_drama_list_binder_multiple_second);
      layoutIds.put("layout/haolu_drama_list_binder_single_0", R.layout.haolu_drama_list_binder_single);
      layoutIds.put("layout/haolu_drama_video_list_fragment_0", R.layout.haolu_drama_video_list_fragment);
      layoutIds.put("layout/haolu_fragment_drama_widget_0", R.layout.haolu_fragment_drama_widget);
      layoutIds.put("layout/haolu_fragment_video_0", R.layout.haolu_fragment_video);
      layoutIds.put("layout/haolu_item_drama_0", R.layout.haolu_item_drama);
      layoutIds.put("layout/haolu_item_drama_index_0", R.layout.haolu_item_drama_index);
      layoutIds.put("layout/haolu_item_drama_index_tab_0", R.layout.haolu_item_drama_index_tab);
      layoutIds.put("layout/haolu_item_drama_list_0", R.layout.haolu_item_drama_list);
      layoutIds.put("layout/haolu_item_drama_list_double_0", R.layout.haolu_item_drama_list_double);
      layoutIds.put("layout/haolu_item_drama_list_multiple_0", R.layout.haolu_item_drama_list_multiple);
      layoutIds.put("layout/haolu_item_drama_list_single_0", R.layout.haolu_item_drama_list_single);
      layoutIds.put("layout/haolu_item_drama_list_vip_0", R.layout.haolu_item_drama_list_vip);
      layoutIds.put("layout/haolu_item_drama_video_0", R.layout.haolu_item_drama_video);
      layoutIds.put("layout/haolu_item_unlock_drama_dialog_0", R.layout.haolu_item_unlock_drama_dialog);
      layoutIds.put("layout/haolu_pause_drama_play_dialog_0", R.layout.haolu_pause_drama_play_dialog);
      layoutIds.put("layout/haolu_view_drama_header_0", R.layout.haolu_view_drama_header);
      layoutIds.put("layout/haolu_vip_drama_fragment_0", R.layout.haolu_vip_drama_fragment);
      layoutIds.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      // The first-batch entries end with item_feed_ad at index 50. From item_feed_ad_by_mine on,
      // the layouts are built by createBindingSecondBatch, although this map does not record which
      // batch a layout belongs to.
      layoutIds.put("layout/item_feed_ad_by_mine_0", R.layout.item_feed_ad_by_mine);
      layoutIds.put("layout/item_search_comm_video_0", R.layout.item_search_comm_video);
      layoutIds.put("layout/item_search_result_video_0", R.layout.item_search_result_video);
      layoutIds.put("layout/item_share_0", R.layout.item_share);
      layoutIds.put("layout/item_tab_mine_func_info_0", R.layout.item_tab_mine_func_info);
      layoutIds.put("layout/mine_item_ad_0", R.layout.mine_item_ad);
      layoutIds.put("layout/test_0", R.layout.test);
      layoutIds.put("layout/view_net_error_0", R.layout.view_net_error);
      layoutIds.put("layout/xtheme_empty_view_0", R.layout.xtheme_empty_view);
      layoutIds.put("layout/activity_drama_detail_page_0", R.layout.activity_drama_detail_page);
      layoutIds.put("layout/activity_review_article_detail_0", R.layout.activity_review_article_detail);
      layoutIds.put("layout/activity_review_teleprompter_0", R.layout.activity_review_teleprompter);
      layoutIds.put("layout/activity_show_hint_0", R.layout.activity_show_hint);
      layoutIds.put("layout/fragment_jump_app_0", R.layout.fragment_jump_app);
      layoutIds.put("layout/item_article_list_0", R.layout.item_article_list);
      layoutIds.put("layout/item_hint_list_0", R.layout.item_hint_list);
      layoutIds.put("layout/item_jump_app_0", R.layout.item_jump_app);
      layoutIds.put("layout/review_content_hint_fragment_0", R.layout.review_content_hint_fragment);
      layoutIds.put("layout/review_drama_info_tab_fragment_0", R.layout.review_drama_info_tab_fragment);
      layoutIds.put("layout/review_drama_list_binder_multiple_first_0", R.layout.review_drama_list_binder_multiple_first);
      layoutIds.put("layout/review_item_drama_list_double_0", R.layout.review_item_drama_list_double);
      // A put with a key already present replaces its value, so two layouts that shared one tag
      // string would leave only the later id reachable through getLayoutId.
      layoutIds.put("layout/review_item_drama_list_multiple_0", R.layout.review_item_drama_list_multiple);
    }
  }
}
