/*
 * Draws a horizontally scrolling row of tabs, each inflated from a layout holding a title, a
 * message tip and a left icon, and paints dividers, an underline and a selection indicator on its
 * own canvas. Titles arrive through setTitle, tabList, addNewTab or setViewPager.
 * notifyDataSetChanged rebuilds the child views, then updateTabStyles and updateTabSelection
 * restyle them. When a ViewPager2 is linked, its page callback writes the page index and scroll
 * fraction into mCurrentTab and mCurrentPositionOffset. calcIndicatorRect interpolates these to
 * slide the indicator, and scrollToCurrentTab uses them to keep the active tab centred. Style
 * values are read once from XML attributes, and the setters convert dp or sp, then redraw or
 * restyle.
 */
package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.viewpager2.widget.ViewPager2

import com.net.common.R as CommonR
import com.cyvozo.component.view.CommonImageView
import com.cyvozo.ext.getConstraintLayoutLayoutParams
import com.xy.xframework.base.XBaseApplication
import com.xy.xframework.extensions.dpToPx
import com.zl.hlvideo.redbean.R

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.jvm.JvmOverloads

class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
  /**
   * The four indicator margins are pixel insets applied to the indicator drawable's bounds in
   * onDraw. Left and right shrink it horizontally. Top and bottom position it vertically, or
   * reduce the derived height for the block and gradient styles.
   */
  var indicatorMarginLeft = 0f
    private set
  var indicatorMarginTop = 0f
    private set
  var indicatorMarginRight = 0f
    private set
  var indicatorMarginBottom = 0f
    private set
  /**
   * Text size in pixels for tabs that are not selected. calcIndicatorRect also uses it to measure
   * the next tab's title while the indicator slides.
   */
  var textUnselectSize = 0f
    private set
  /**
   * A negative value means the indicator follows the tab or title bounds. Zero or more fixes the
   * indicator width in pixels, centred on the tab.
   */
  private var indicatorWidth = 0f
  /**
   * For the block and gradient styles, a negative value is replaced on the first draw by the view
   * height minus the top and bottom indicator margins.
   */
  private var indicatorHeight = 0f
  private var indicatorCornerRadius = 0f
  private var underlineHeight = 0f
  private var underlineColor = 0
  private var underlineGravity = 0
  private var dividerWidth = 0f
  private var dividerPadding = 0f

  private var leftIconSize = 0f
  private var dividerColor = 0
  private var textBold = 0
  private var textAllCaps = false
  private var tabSpaceEqual = false
  /**
   * Only a value above zero is used. It gives every tab that fixed pixel width and overrides the
   * equal-spacing weight.
   */
  private var tabWidth = 0f
  private var indicatorStartColor = 0
  private var indicatorEndColor = 0
  /**
   * An angle in degrees that getOrientation maps to a gradient direction for STYLE_CUSTOMIZE.
   */
  private var indicatorMarginColorOffset = 0

  private var indicatorGravity = 0
  private var indicatorWidthEqualTitle = false
  private var tabScaleFlag = false
  private var tabMarginTop = 0
  private var tabMarginLeft = 0
  private var tabMarginRight = 0
  private var tabMarginBottom = 0

  private var tabGravity = 0
  private var textSelectSize = 0f
  private var textSelectColor = 0
  private var textUnSelectColor = 0
  private var textStyle = 0
  private var textStyleSelected = 0
  private var textStyleUnselected = 0
  /**
   * Updated only from onPageSelected, so it follows the pager's selected page rather than direct
   * setCurrentTab calls.
   */
  var currentTabName: String? = ""
    private set
  private val mContext: Context
  private val mTabsContainer: LinearLayout
  private var mCurrentTab = 0
  /**
   * The fraction, from 0 up to but not including 1, by which the pager has scrolled from
   * mCurrentTab toward the next page. calcIndicatorRect and scrollToCurrentTab interpolate with
   * it.
   */
  private var mCurrentPositionOffset = 0f
  private var mViewPager: ViewPager2? = null
  var tabCount = 0
    private set
  /**
   * The titles decide the tab count in notifyDataSetChanged. The setters replace this list rather
   * than mutating the caller's list.
   */
  private var mTitles: MutableList<String?>? = ArrayList()
  /**
   * Holds the per-tab icon data, matched to titles by index. It can be shorter than mTitles.
   */
  private var mTabList: MutableList<SlidingTabBean>? = ArrayList()

  /**
   * The indicator bounds in tab-container coordinates. onDraw adds paddingLeft before drawing.
   */
  private val mIndicatorRect = Rect()

  private var indicatorStyle = 0
  private var indicatorColor = 0

  private var textPadding = 0f
  private var mTabPaddingLeft = 0f
  private var mTabPaddingRight = 0f
  private var mTabPaddingTop = 0f
  private var mTabPaddingBottom = 0f
  private var mTabPaddingHorizontal = 0f
  private var mTabPaddingVertical = 0f
  private var mTabBackgroundId = 0
  private var mTabSelectBackgroundId = 0
  private var mTabUnselectBackgroundId = 0
  /**
   * The inset on each side that narrows the indicator to the title text. It is a field, so its
   * value carries over between calcIndicatorRect calls and is interpolated toward the next tab's
   * inset.
   */
  private var margin = 0f
  /**
   * The interpolated bounds of the current tab without any title inset. scrollToCurrentTab reads
   * its width to centre the tab.
   */
  private var mTabRect = Rect()
  private var mIndicatorDrawable = GradientDrawable()
  private var mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var mDividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  private var mTrianglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var mTrianglePath = Path()
  /**
   * Remembers the last scroll target so repeated page-scroll callbacks with the same position skip
   * scrollTo.
   */
  private var mLastScrollX = 0
  /**
   * Set to true only for the duration of setCurrentTab(Int). Code reacting to the resulting page
   * change can tell a tab click from a swipe.
   */
  var mUserTabClickChange = false
  var slideChangeBg = false
  private var mListener: OnTabSelectListener? = null
  /**
   * Maps an icon URL to a local file. When a file is returned, notifyDataSetChanged shows it
   * directly instead of loading the URL.
   */
  private var mCacheFileBlock: ((String) -> File?)? = null
  /**
   * When true, a tab click jumps the pager without smooth scrolling.
   */
  private var mSnapOnTabClick = false
  /**
   * Registered on the linked pager. Scroll events move the indicator and the scroll position every
   * frame, while onPageSelected applies the selected styles once the page settles.
   */
  var onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // During a drag, position is the page on the left of the visible pair. That is why
      // calcIndicatorRect always interpolates toward mCurrentTab + 1.
      mCurrentTab = position
      mCurrentPositionOffset = positionOffset
      scrollToCurrentTab()
      invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
      if (mTitles != null) {
        currentTabName = mTitles!![position]
      }
      updateTabSelection(position)
    }
  }
  private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Records the positions for which showMsg has already displayed a tip.
   */
  private val mInitSetMap = SparseBooleanArray()

  init {
    // Lets the single tab container stretch to the full width when the tabs are narrower than the
    // view, so equal-weight tabs can spread out.
    isFillViewport = true
    // A ViewGroup skips onDraw by default. The dividers, underline and indicator are all drawn
    // there.
    setWillNotDraw(false)

    // Disabling clipping lets the tab views, and drawing near the padding, extend outside their
    // bounds.
    clipChildren = false
    clipToPadding = false
    mContext = context
    mTabsContainer = LinearLayout(context)
    addView(mTabsContainer)
    // Attributes are read after the container exists, and before any tab is added, because addTab
    // and the styling methods depend on these values.
    obtainAttributes(context, attrs)
  }

  /**
   * Appends one tab without rebuilding the others. The title is added to mTitles, the view is
   * inserted at the old tabCount index, and then tabCount is resynced to the list size. No icon is
   * loaded on this path.
   */
  fun addNewTab(title: String?) {
    val tabView = inflate(mContext, R.layout.xtheme_view_sliding_tab, null)
    if (null != mTitles) {
      mTitles!!.add(title)
    }
    if (null != mTitles) {
      addTab(tabCount, mTitles!![tabCount], tabView)
      tabCount = mTitles!!.size
    } else if (mViewPager!!.adapter != null) {
      tabCount = mViewPager!!.adapter!!.itemCount
    } else {
      tabCount = 0
    }
    updateTabStyles()
  }

  /**
   * The bean is stored first so its index lines up with the title that the overload appends.
   */
  fun addNewTab(tabBean: SlidingTabBean) {
    mTabList?.add(tabBean)
    addNewTab(tabBean.title)
  }

  /**
   * Inserts a tab view at the given index. The tab gets fixed width when tabWidth > 0, otherwise
   * equal weight when tabSpaceEqual, otherwise wrap-content. All three use the tab margins.
   */
  private fun addTab(position: Int, title: String?, tabView: View) {
    val tvTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
    if (null != tvTitle) {
      tvTitle.text = title
      if (0 != mTabBackgroundId) {
        tvTitle.setBackgroundResource(mTabBackgroundId)
      }
    }

    // The index is looked up at click time, so it stays correct even if tabs were inserted before
    // this one later.
    tabView.setOnClickListener { v ->
      val temp = mTabsContainer.indexOfChild(v)
      if (-1 != temp) {
        setCurrentTab(temp)
      }
    }

    val lp: LinearLayout.LayoutParams
    if (tabSpaceEqual) {
      // Zero width with weight 1 makes every tab share the container width equally.
      lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
    } else {
      lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }
    if (tabWidth > 0) {
      val tabWidthLp = LinearLayout.LayoutParams(tabWidth.toInt(), LayoutParams.MATCH_PARENT)
      tabWidthLp.topMargin = tabMarginTop
      tabWidthLp.leftMargin = tabMarginLeft
      tabWidthLp.rightMargin = tabMarginRight
      tabWidthLp.bottomMargin = tabMarginBottom
      mTabsContainer.addView(tabView, position, tabWidthLp)
    } else {
      lp.topMargin = tabMarginTop
      lp.leftMargin = tabMarginLeft
      lp.rightMargin = tabMarginRight
      lp.bottomMargin = tabMarginBottom
      mTabsContainer.addView(tabView, position, lp)
    }
  }

  /**
   * Computes mIndicatorRect and mTabRect for the current scroll state. The current tab's edges are
   * interpolated toward the next tab's edges by mCurrentPositionOffset. Example: tab 0 spans 0 to
   * 100, tab 1 spans 100 to 250, and the offset is 0.5. Then left = 50 and right = 175.
   */
  private fun calcIndicatorRect() {
    val currentTabView = mTabsContainer.getChildAt(mCurrentTab)
    var left = currentTabView.left.toFloat()
    var right = currentTabView.right.toFloat()
    // In title-width mode, the inset is half the space left over after the title. The current
    // title is measured at the selected size and the next title at the unselected size.
    if (
        indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle ||
            indicatorStyle == STYLE_CUSTOMIZE && indicatorWidthEqualTitle
    ) {
      val tabView = currentTabView.findViewById<TextView>(R.id.tvTabTitle)
      mTextPaint.textSize = textSelectSize
      val textWidth = mTextPaint.measureText(tabView.text.toString())
      margin = (right - left - textWidth) / 2
    }
    // The last tab has no neighbour, so its bounds are used without interpolation.
    if (mCurrentTab < tabCount - 1) {
      val nextTabView = mTabsContainer.getChildAt(mCurrentTab + 1)
      val nextTabLeft = nextTabView.left.toFloat()
      val nextTabRight = nextTabView.right.toFloat()
      left += mCurrentPositionOffset * (nextTabLeft - left)
      right += mCurrentPositionOffset * (nextTabRight - right)
      if (
          indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle ||
              indicatorStyle == STYLE_CUSTOMIZE && indicatorWidthEqualTitle
      ) {
        val nextTabTitle = nextTabView.findViewById<TextView>(R.id.tvTabTitle)
        mTextPaint.textSize = textUnselectSize
        val nextTextWidth = mTextPaint.measureText(nextTabTitle.text.toString())
        val nextMargin = (nextTabRight - nextTabLeft - nextTextWidth) / 2
        // The inset also moves toward the next tab's inset, so the indicator width blends between
        // the two title widths during a swipe.
        margin += mCurrentPositionOffset * (nextMargin - margin)
      }
    }
    mIndicatorRect.left = left.toInt()
    mIndicatorRect.right = right.toInt()
    if (
        indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle ||
            indicatorStyle == STYLE_CUSTOMIZE && indicatorWidthEqualTitle
    ) {
      mIndicatorRect.left = (left + margin - 1).toInt()
      mIndicatorRect.right = (right - margin - 1).toInt()
    }

    mTabRect.left = left.toInt()
    mTabRect.right = right.toInt()
    // A negative indicatorWidth keeps the tab-based or title-based bounds computed above. A width
    // of zero or more switches to the fixed-width path below.
    if (0 > indicatorWidth) {
      return
    }

    // Example of the fixed-width path: indicatorWidth is 30 and the current tab starts at 0 with
    // width 100, so indicatorLeft = 35. At offset 0.5 with a next tab 150 wide, indicatorLeft
    // grows by 0.5 × (50 + 75) to 97.5, giving a left edge of 97 and a right edge of 127.
    var indicatorLeft = currentTabView.left + (currentTabView.width - indicatorWidth) / 2
    if (mCurrentTab < tabCount - 1) {
      val nextTabView = mTabsContainer.getChildAt(mCurrentTab + 1)
      indicatorLeft += mCurrentPositionOffset * (currentTabView.width / 2 + nextTabView.width / 2)
    }
    mIndicatorRect.left = indicatorLeft.toInt()
    mIndicatorRect.right = (mIndicatorRect.left + indicatorWidth).toInt()
  }

  private fun convertTitle(tabList: List<SlidingTabBean>): MutableList<String?> {
    val titleList: MutableList<String?> = ArrayList()
    for (i in tabList.indices) {
      val bean = tabList[i]
      titleList.add(bean.title)
    }
    return titleList
  }

  /**
   * Reads a width and height from the URL's query. "width" is preferred over "w" and "height" over
   * "h", and a missing or non-numeric value stays -1. For a query of w=40&h=20 the result is [40,
   * 20].
   */
  private fun decodeArray(url: String): IntArray {
    val array = intArrayOf(-1, -1)
    try {
      val uri = url.toUri()
      val w =
          uri.getQueryParameter("width")?.toIntOrNull() ?: uri.getQueryParameter("w")?.toIntOrNull()
              ?: -1
      array[0] = w
      val h =
          uri.getQueryParameter("height")?.toIntOrNull() ?: uri.getQueryParameter("h")?.toIntOrNull()
              ?: -1
      array[1] = h
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return array
  }

  /**
   * Maps an angle to a gradient direction. Only the listed multiples of 45 have their own case.
   * Every other value, including the attribute default of 45, falls to BL_TR.
   */
  private fun getOrientation(offset: Int): GradientDrawable.Orientation {
    return when (offset) {
      0 -> GradientDrawable.Orientation.LEFT_RIGHT
      90 -> GradientDrawable.Orientation.BOTTOM_TOP
      135 -> GradientDrawable.Orientation.BR_TL
      180 -> GradientDrawable.Orientation.RIGHT_LEFT
      225 -> GradientDrawable.Orientation.TR_BL
      270 -> GradientDrawable.Orientation.TOP_BOTTOM
      315 -> GradientDrawable.Orientation.TL_BR
      else -> GradientDrawable.Orientation.BL_TR
    }
  }

  /**
   * Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 2 dp at a
   * density of 2.75 gives 5.5 + 0.5 = 6.
   */
  fun dp2px(dp: Float): Int {
    val scale = mContext.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
  }

  /**
   * Uses the scaled density, so the result follows the user's font-size setting. It rounds the
   * same way as dp2px.
   */
  fun sp2px(sp: Float): Int {
    val scale = mContext.resources.displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
  }

  /**
   * Only the URI path is checked for a .pag ending, so a query string after the file name does not
   * hide it. Blank input and parse errors give false.
   */
  private fun isPagUrl(mediaUrl: String?): Boolean {
    if (mediaUrl.isNullOrBlank()) return false
    try {
      val uri = mediaUrl.toUri()
      if (uri.path != null) {
        if (uri.path!!.endsWith(".pag")) return true
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  /**
   * Applies the tab margins to a title inside a ConstraintLayout. TOP anchors it to the parent's
   * top only, BOTTOM to the bottom only, and any other value anchors both, which centres it
   * vertically.
   */
  private fun setTabLayoutParams(title: TextView) {
    val lp = title.layoutParams as ConstraintLayout.LayoutParams
    lp.topMargin = tabMarginTop
    lp.leftMargin = tabMarginLeft
    lp.rightMargin = tabMarginRight
    lp.bottomMargin = tabMarginBottom
    when (tabGravity) {
      TOP -> {
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
      }
      BOTTOM -> {
        lp.topToTop = ConstraintLayout.LayoutParams.UNSET
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
      }
      else -> {
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
      }
    }
    title.layoutParams = lp
  }

  // Applies the width:height ratio given by the url's query parameters
  private fun setUrlDimensionRatio(view: View, url: String?) {
    if (url.isNullOrBlank()) return
    val size = decodeArray(url)
    // A ratio is applied only when both sizes were found and the height is non-zero. For example,
    // 40 and 20 become the ratio "40:20".
    if (size[0] != -1 && size[1] != -1 && size[1] != 0) {
      val lp = view.getConstraintLayoutLayoutParams()
      if (lp != null) {
        lp.dimensionRatio = "${size[0]}:${size[1]}"
        view.layoutParams = lp
      }
    }
  }

  /**
   * The index is used directly with getChildAt, so it must lie between 0 and tabCount - 1.
   */
  fun getTitleView(tab: Int): TextView {
    val tabView = mTabsContainer.getChildAt(tab)
    val tv_tab_title: TextView
    tv_tab_title = tabView.findViewById(R.id.tvTabTitle)
    return tv_tab_title
  }

  /**
   * Throws away and re-inflates every tab view. Needs mTitles to be set. Tab beans
   * are matched to titles by index, so a shorter bean list only means the extra tabs get no icon.
   */
  fun notifyDataSetChanged() {
    // mTitles must be non-null here. The !! on the next line throws when no titles were set.
    mTabsContainer.removeAllViews()
    tabCount = mTitles!!.size
    for (i in 0 until tabCount) {
      val tabView = inflate(mContext, R.layout.xtheme_view_sliding_tab, null)
      val ivLeftIcon = tabView.findViewById<CommonImageView>(R.id.ivLeftIcon)
      if (mTitles != null) {
        val bean = mTabList?.getOrNull(i)
        val title = mTitles!![i]
        // Icon source order: a non-blank leftIcon URL wins, then leftIconResId. With neither, the
        // icon stays hidden.
        ivLeftIcon.visibility = View.GONE
        val leftIcon = bean?.leftIcon
        if (!leftIcon.isNullOrBlank()) {
          ivLeftIcon.visibility = View.VISIBLE
          setUrlDimensionRatio(ivLeftIcon, leftIcon)
          // URLs ending in .pag always go through loadImage. Other URLs first try the cache
          // block's local file and fall back to loadImage.
          if (isPagUrl(leftIcon)) {
            ivLeftIcon.loadImage(leftIcon)
          } else {
            val file = mCacheFileBlock?.invoke(leftIcon)
            if (file != null) {
              ivLeftIcon.ivCommonImg.setImageURI(Uri.fromFile(file))
            } else {
              ivLeftIcon.loadImage(leftIcon)
            }
          }
        } else if (bean != null && bean.leftIconResId != 0) {
          ivLeftIcon.visibility = View.VISIBLE
          ivLeftIcon.setImageResource(bean.leftIconResId)
        }
        addTab(i, title, tabView)
      }
    }
    // Re-applies the stored current tab to the pager after the rebuild, including one restored
    // from saved state, without animating.
    mViewPager?.setCurrentItem(mCurrentTab, false)
    updateTabStyles()
    postInvalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Nothing is drawn in the layout editor or before any tab exists, because calcIndicatorRect
    // needs a current tab view.
    if (isInEditMode || tabCount <= 0) {
      return
    }
    val viewHeight = height
    // Child bounds are relative to the tab container, which sits after the padding. Every x
    // coordinate drawn below adds paddingLeft.
    val padLeft = paddingLeft

    if (dividerWidth > 0) {
      mDividerPaint.strokeWidth = dividerWidth
      mDividerPaint.color = dividerColor
      // A divider is drawn at the right edge of every tab except the last, inset from top and
      // bottom by dividerPadding.
      for (i in 0 until tabCount - 1) {
        val tab = mTabsContainer.getChildAt(i)
        canvas.drawLine(
            (tab.right + padLeft).toFloat(), dividerPadding,
            (tab.right + padLeft).toFloat(), viewHeight - dividerPadding, mDividerPaint
        )
      }
    }

    // The underline spans the full container width. It goes at the bottom for Gravity.BOTTOM and
    // at the top for any other value.
    if (underlineHeight > 0) {
      mRectPaint.color = underlineColor
      if (underlineGravity == Gravity.BOTTOM) {
        canvas.drawRect(
            padLeft.toFloat(), viewHeight - underlineHeight,
            (mTabsContainer.width + padLeft).toFloat(), viewHeight.toFloat(), mRectPaint
        )
      } else {
        canvas.drawRect(
            padLeft.toFloat(), 0f,
            (mTabsContainer.width + padLeft).toFloat(), underlineHeight, mRectPaint
        )
      }
    }

    calcIndicatorRect()
    // The triangle's base lies on the bottom edge between the indicator's left and right. Its apex
    // sits at the horizontal midpoint, indicatorHeight above the bottom.
    if (indicatorStyle == STYLE_TRIANGLE) {
      if (indicatorHeight > 0) {
        mTrianglePaint.color = indicatorColor
        mTrianglePath.reset()
        mTrianglePath.moveTo((mIndicatorRect.left + padLeft).toFloat(), viewHeight.toFloat())
        mTrianglePath.lineTo(
            (mIndicatorRect.left / 2 + padLeft + mIndicatorRect.right / 2).toFloat(),
            viewHeight - indicatorHeight
        )
        mTrianglePath.lineTo((padLeft + mIndicatorRect.right).toFloat(), viewHeight.toFloat())
        mTrianglePath.close()
        canvas.drawPath(mTrianglePath, mTrianglePaint)
      }
    } else if (indicatorStyle == STYLE_BLOCK) {
      // The derived height is written back into the field, so it is computed only once for this
      // view height. Example: a view height of 44 with 7-pixel top and bottom margins gives 30.
      if (indicatorHeight < 0) {
        indicatorHeight = viewHeight - indicatorMarginTop - indicatorMarginBottom
      }
      if (indicatorHeight > 0) {
        // A negative radius, or one larger than half the height, becomes half the height. A
        // 30-pixel block therefore gets a 15-pixel radius, which gives fully rounded ends.
        if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
          indicatorCornerRadius = indicatorHeight / 2
        }
        mIndicatorDrawable.setColor(indicatorColor)
        mIndicatorDrawable.setBounds(
            indicatorMarginLeft.toInt() + padLeft + mIndicatorRect.left,
            indicatorMarginTop.toInt(),
            (padLeft + mIndicatorRect.right - indicatorMarginRight).toInt(),
            (indicatorMarginTop + indicatorHeight).toInt()
        )
        mIndicatorDrawable.setCornerRadius(indicatorCornerRadius)
        mIndicatorDrawable.draw(canvas)
      }
    } else if (indicatorStyle == STYLE_CUSTOMIZE) {
      if (indicatorHeight < 0) {
        indicatorHeight = viewHeight - indicatorMarginTop - indicatorMarginBottom
      }
      if (indicatorHeight > 0) {
        if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
          indicatorCornerRadius = indicatorHeight / 2
        }
        // Uses the same bounds and height rules as the block style, but fills with a two-colour
        // gradient whose direction comes from indicatorMarginColorOffset.
        mIndicatorDrawable.setOrientation(getOrientation(indicatorMarginColorOffset))
        mIndicatorDrawable.setColors(intArrayOf(indicatorStartColor, indicatorEndColor))
        mIndicatorDrawable.setBounds(
            indicatorMarginLeft.toInt() + padLeft + mIndicatorRect.left,
            indicatorMarginTop.toInt(),
            (padLeft + mIndicatorRect.right - indicatorMarginRight).toInt(),
            (indicatorMarginTop + indicatorHeight).toInt()
        )
        mIndicatorDrawable.setCornerRadius(indicatorCornerRadius)
        mIndicatorDrawable.draw(canvas)
      }
    } else if (indicatorHeight > 0) {
      mIndicatorDrawable.setColor(indicatorColor)
      if (indicatorGravity == Gravity.BOTTOM) {
        mIndicatorDrawable.setBounds(
            indicatorMarginLeft.toInt() + padLeft + mIndicatorRect.left,
            viewHeight - indicatorHeight.toInt() - indicatorMarginBottom.toInt(),
            padLeft + mIndicatorRect.right - indicatorMarginRight.toInt(),
            viewHeight - indicatorMarginBottom.toInt()
        )
      } else {
        mIndicatorDrawable.setBounds(
            indicatorMarginLeft.toInt() + padLeft + mIndicatorRect.left,
            indicatorMarginTop.toInt(),
            padLeft + mIndicatorRect.right - indicatorMarginRight.toInt(),
            indicatorHeight.toInt() + indicatorMarginTop.toInt()
        )
      }
      mIndicatorDrawable.setCornerRadius(indicatorCornerRadius)
      mIndicatorDrawable.draw(canvas)
    }
  }

  /**
   * Wraps the superclass state together with the current tab index, so the selection survives
   * recreation.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val bundle = Bundle()
    bundle.putParcelable("instanceState", super.onSaveInstanceState())
    bundle.putInt("mCurrentTab", mCurrentTab)
    return bundle
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    var superState: Parcelable? = state
    if (state is Bundle) {
      mCurrentTab = state.getInt("mCurrentTab")
      superState = state.getParcelable("instanceState")
      // Styles and scrolling are re-applied only for a non-zero tab when views already exist.
      // Otherwise the stored index is applied later by notifyDataSetChanged.
      if (mCurrentTab != 0 && mTabsContainer.childCount > 0) {
        updateTabSelection(mCurrentTab)
        scrollToCurrentTab()
      }
    }
    super.onRestoreInstanceState(superState)
  }

  /**
   * Fills each side that is still zero. The per-side value wins, then the axis value, then
   * textPadding. Example: with textPadding 8, horizontal 12 and left 0, left becomes 12, and top
   * becomes 8 when vertical is 0. Sides already filled by an earlier call keep their values.
   */
  fun resetPadding() {
    if (mTabPaddingTop == 0f) {
      if (mTabPaddingVertical != 0f) {
        mTabPaddingTop = mTabPaddingVertical
      } else if (textPadding != 0f) {
        mTabPaddingTop = textPadding
      }
    }
    if (mTabPaddingBottom == 0f) {
      if (mTabPaddingVertical != 0f) {
        mTabPaddingBottom = mTabPaddingVertical
      } else if (textPadding != 0f) {
        mTabPaddingBottom = textPadding
      }
    }
    if (mTabPaddingLeft == 0f) {
      if (mTabPaddingHorizontal != 0f) {
        mTabPaddingLeft = mTabPaddingHorizontal
      } else if (textPadding != 0f) {
        mTabPaddingLeft = textPadding
      }
    }
    if (mTabPaddingRight == 0f) {
      if (mTabPaddingHorizontal != 0f) {
        mTabPaddingRight = mTabPaddingHorizontal
      } else if (textPadding != 0f) {
        mTabPaddingRight = textPadding
      }
    }
  }

  /**
   * Scrolls so the current tab, plus any swipe offset, sits in the middle of the view. Example:
   * the view is 400 wide with no padding and the tab starts at 300 and is 100 wide. Then 300 - 200
   * + 50 = 150. For tab 0 with no offset the scroll stays at the tab's left edge.
   */
  fun scrollToCurrentTab() {
    if (tabCount <= 0) {
      return
    }
    val offset = (mCurrentPositionOffset * mTabsContainer.getChildAt(mCurrentTab).width).toInt()
    var newScrollX = mTabsContainer.getChildAt(mCurrentTab).left + offset
    if (mCurrentTab > 0 || offset > 0) {
      newScrollX -= width / 2 - paddingLeft
      // Refreshes mTabRect so that its interpolated width matches the current offset before the
      // tab is centred.
      calcIndicatorRect()
      newScrollX += (mTabRect.right - mTabRect.left) / 2
    }
    if (newScrollX != mLastScrollX) {
      mLastScrollX = newScrollX
      scrollTo(newScrollX, 0)
    }
  }

  /**
   * Restyles every tab for the given selected index. Text colour, size, bold, selected state,
   * padding, background pair and typeface all follow whether the tab is selected. The loop stops
   * at the first missing child.
   */
  private fun updateTabSelection(position: Int) {
    for (i in 0 until tabCount) {
      val tabView = mTabsContainer.getChildAt(i) ?: break
      val isSelect = i == position
      val tvTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
      val tvMsgTip = tabView.findViewById<TextView>(R.id.tvMsgTip)
      // When enabled, the selected tab's icon grows to 24 dp high and the others shrink to 20 dp.
      if (tabScaleFlag) {
        val ivLeftIcon = tabView.findViewById<CommonImageView>(R.id.ivLeftIcon)
        try {
          val lp = ivLeftIcon.layoutParams
          if (lp is ConstraintLayout.LayoutParams) {
            lp.height = if (isSelect) 24.dpToPx() else 20.dpToPx()
            ivLeftIcon.layoutParams = lp
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      if (tvTitle != null) {
        tabView.setPadding(
            mTabPaddingLeft.toInt(), mTabPaddingTop.toInt(),
            mTabPaddingRight.toInt(), mTabPaddingBottom.toInt()
        )
        if (mTabSelectBackgroundId != 0 && mTabUnselectBackgroundId != 0) {
          tabView.setBackgroundResource(if (isSelect) mTabSelectBackgroundId else mTabUnselectBackgroundId)
        }
        tvTitle.gravity = Gravity.CENTER
        tvTitle.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) textSelectSize else textUnselectSize)
        tvMsgTip.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
        if (textBold == TEXT_BOLD_WHEN_SELECT) {
          tvTitle.paint.isFakeBoldText = isSelect
          tvMsgTip.paint.isFakeBoldText = isSelect
        }
        tvTitle.isSelected = isSelect
        tvMsgTip.isSelected = isSelect
        // Typefaces are switched here only when a selected style is configured. Otherwise the
        // fonts set by updateTabStyles stay.
        if (textStyleSelected != TEXT_STYLE_NORMAL) {
          tvTitle.typeface = when (if (isSelect) textStyleSelected else textStyleUnselected) {
            TEXT_STYLE_DIN -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/DIN_Alternate_Bold.ttf"
            )
            TEXT_STYLE_ALIBABA_SANS -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/AlibabaSans-Bold.otf"
            )
            3 -> Typeface.createFromAsset(XBaseApplication.application.assets, "fonts/ArialBold.ttf")
            else -> Typeface.DEFAULT
          }
        }
      }
    }
  }

  /**
   * Applies every style setting to all tabs against mCurrentTab, including icon size, all-caps,
   * all three bold modes and the plain background. Errors are caught and printed, so a missing
   * view in one tab stops the loop without crashing.
   */
  private fun updateTabStyles() {
    try {
      for (i in 0 until tabCount) {
        val tabView = mTabsContainer.getChildAt(i)
        val tvTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
        val tvMsgTip = tabView.findViewById<TextView>(R.id.tvMsgTip)
        val ivLeftIcon = tabView.findViewById<CommonImageView>(R.id.ivLeftIcon)
        // leftIconSize sets only the icon's height. Zero or less leaves the layout's own height.
        if (ivLeftIcon != null && leftIconSize > 0) {
          val lp = ivLeftIcon.layoutParams
          lp.height = leftIconSize.toInt()
          ivLeftIcon.layoutParams = lp
        }
        if (tvTitle != null) {
          val isSelect = i == mCurrentTab
          tvTitle.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
          tvMsgTip.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
          tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) textSelectSize else textUnselectSize)
          tabView.setPadding(
              mTabPaddingLeft.toInt(), mTabPaddingTop.toInt(),
              mTabPaddingRight.toInt(), mTabPaddingBottom.toInt()
          )
          tvTitle.gravity = Gravity.CENTER
          if (textAllCaps) {
            // The displayed text is replaced with its upper-case form. Turning textAllCaps off
            // later does not restore the original case.
            tvTitle.text = tvTitle.text.toString().uppercase(Locale.getDefault())
          }
          tvTitle.isSelected = isSelect
          tvMsgTip.isSelected = isSelect
          if (textBold == TEXT_BOLD_BOTH) {
            tvTitle.paint.isFakeBoldText = true
          } else if (textBold == TEXT_BOLD_WHEN_SELECT) {
            tvTitle.paint.isFakeBoldText = isSelect
            tvMsgTip.paint.isFakeBoldText = isSelect
          } else if (textBold == TEXT_BOLD_NONE) {
            tvTitle.paint.isFakeBoldText = false
            tvMsgTip.paint.isFakeBoldText = false
          }
          // When a selected style is set, the selected and unselected styles apply. Otherwise the
          // single textStyle applies to every tab.
          if (textStyleSelected != TEXT_STYLE_NORMAL) {
            tvTitle.typeface = when (if (isSelect) textStyleSelected else textStyleUnselected) {
              TEXT_STYLE_DIN -> Typeface.createFromAsset(
                  XBaseApplication.application.assets, "fonts/DIN_Alternate_Bold.ttf"
              )
              TEXT_STYLE_ALIBABA_SANS -> Typeface.createFromAsset(
                  XBaseApplication.application.assets, "fonts/AlibabaSans-Bold.otf"
              )
              3 -> Typeface.createFromAsset(XBaseApplication.application.assets, "fonts/ArialBold.ttf")
              else -> Typeface.DEFAULT
            }
          } else {
            tvTitle.typeface = when (textStyle) {
              TEXT_STYLE_DIN -> Typeface.createFromAsset(
                  XBaseApplication.application.assets, "fonts/DIN_Alternate_Bold.ttf"
              )
              TEXT_STYLE_ALIBABA_SANS -> Typeface.createFromAsset(
                  XBaseApplication.application.assets, "fonts/AlibabaSans-Bold.otf"
              )
              3 -> Typeface.createFromAsset(XBaseApplication.application.assets, "fonts/ArialBold.ttf")
              else -> Typeface.DEFAULT
            }
          }
          if (mTabBackgroundId != 0) {
            tabView.setBackgroundResource(mTabBackgroundId)
          }
          // The select/unselect background pair is applied after the plain background, so it
          // overrides the plain one when both are set.
          if (mTabSelectBackgroundId != 0 && mTabUnselectBackgroundId != 0) {
            tabView.setBackgroundResource(if (isSelect) mTabSelectBackgroundId else mTabUnselectBackgroundId)
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Does the same restyling as updateTabStyles for an explicit selected position, without changing
   * mCurrentTab or touching the icon. There is no exception guard here.
   */
  fun selectTabStyles(position: Int) {
    for (i in 0 until tabCount) {
      val tabView = mTabsContainer.getChildAt(i)
      val tvTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)
      val tvMsgTip = tabView.findViewById<TextView>(R.id.tvMsgTip)
      if (tvTitle != null) {
        val isSelect = i == position
        tvTitle.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
        tvMsgTip.setTextColor(if (isSelect) textSelectColor else textUnSelectColor)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) textSelectSize else textUnselectSize)
        tabView.setPadding(
            mTabPaddingLeft.toInt(), mTabPaddingTop.toInt(),
            mTabPaddingRight.toInt(), mTabPaddingBottom.toInt()
        )
        tvTitle.gravity = Gravity.CENTER
        if (textAllCaps) {
          tvTitle.text = tvTitle.text.toString().uppercase(Locale.getDefault())
        }
        tvTitle.isSelected = isSelect
        tvMsgTip.isSelected = isSelect
        if (textBold == TEXT_BOLD_BOTH) {
          tvTitle.paint.isFakeBoldText = true
        } else if (textBold == TEXT_BOLD_WHEN_SELECT) {
          tvTitle.paint.isFakeBoldText = isSelect
          tvMsgTip.paint.isFakeBoldText = isSelect
        } else if (textBold == TEXT_BOLD_NONE) {
          tvTitle.paint.isFakeBoldText = false
          tvMsgTip.paint.isFakeBoldText = false
        }
        if (textStyleSelected != TEXT_STYLE_NORMAL) {
          tvTitle.typeface = when (if (isSelect) textStyleSelected else textStyleUnselected) {
            TEXT_STYLE_DIN -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/DIN_Alternate_Bold.ttf"
            )
            TEXT_STYLE_ALIBABA_SANS -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/AlibabaSans-Bold.otf"
            )
            3 -> Typeface.createFromAsset(XBaseApplication.application.assets, "fonts/ArialBold.ttf")
            else -> Typeface.DEFAULT
          }
        } else {
          tvTitle.typeface = when (textStyle) {
            TEXT_STYLE_DIN -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/DIN_Alternate_Bold.ttf"
            )
            TEXT_STYLE_ALIBABA_SANS -> Typeface.createFromAsset(
                XBaseApplication.application.assets, "fonts/AlibabaSans-Bold.otf"
            )
            3 -> Typeface.createFromAsset(XBaseApplication.application.assets, "fonts/ArialBold.ttf")
            else -> Typeface.DEFAULT
          }
        }
        if (mTabBackgroundId != 0) {
          tabView.setBackgroundResource(mTabBackgroundId)
        }
        if (mTabSelectBackgroundId != 0 && mTabUnselectBackgroundId != 0) {
          tabView.setBackgroundResource(if (isSelect) mTabSelectBackgroundId else mTabUnselectBackgroundId)
        }
      }
    }
  }

  private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
    // attribute indices of the SlidingTabLayout styleable
    val ta = context.obtainStyledAttributes(attrs, CommonR.styleable.SlidingTabLayout)

    // The style is read first because the defaults of several later attributes depend on it. For
    // example, the block style defaults to a filled height, full rounding and 7 dp vertical
    // margins.
    indicatorStyle = ta.getInt(15, STYLE_NORMAL)
    indicatorColor = ta.getColor(
        4, (if (indicatorStyle == STYLE_BLOCK) "#4B6A87" else "#ffffff").toColorInt()
    )
    // Default height: -1 for the block style, so it is derived in onDraw, otherwise 4 dp for the
    // triangle style and 2 dp for the rest.
    indicatorHeight = ta.getDimension(
        9, if (indicatorStyle == STYLE_BLOCK) -1f else dp2px(if (indicatorStyle == STYLE_TRIANGLE) 4f else 2f).toFloat()
    )
    // Only the triangle style gets a fixed default width of 10 dp. The other styles default to -1,
    // which follows the tab bounds.
    indicatorWidth = ta.getDimension(
        16, if (indicatorStyle == STYLE_TRIANGLE) dp2px(10f).toFloat() else -1f
    )
    indicatorCornerRadius =
        ta.getDimension(6, if (indicatorStyle == STYLE_BLOCK) -1f else dp2px(0f).toFloat())
    indicatorMarginLeft = ta.getDimension(11, dp2px(0f).toFloat())
    indicatorMarginTop = ta.getDimension(13, dp2px(if (indicatorStyle == STYLE_BLOCK) 7f else 0f).toFloat())
    indicatorMarginRight = ta.getDimension(12, dp2px(0f).toFloat())
    indicatorMarginBottom = ta.getDimension(10, dp2px(if (indicatorStyle == STYLE_BLOCK) 7f else 0f).toFloat())
    indicatorGravity = ta.getInt(8, Gravity.BOTTOM)
    indicatorWidthEqualTitle = ta.getBoolean(17, false)

    tabScaleFlag = ta.getBoolean(32, false)
    indicatorStartColor = ta.getColor(14, "#ffffff".toColorInt())
    indicatorEndColor = ta.getColor(7, "#ffffff".toColorInt())
    indicatorMarginColorOffset = ta.getInt(5, 45)

    underlineColor = ta.getColor(46, "#ffffff".toColorInt())
    underlineHeight = ta.getDimension(48, dp2px(0f).toFloat())
    underlineGravity = ta.getInt(47, Gravity.BOTTOM)

    dividerColor = ta.getColor(1, "#ffffff".toColorInt())
    dividerWidth = ta.getDimension(3, dp2px(0f).toFloat())
    dividerPadding = ta.getDimension(2, dp2px(12f).toFloat())

    leftIconSize = ta.getDimension(18, dp2px(0f).toFloat())
    textSelectSize = ta.getDimension(40, sp2px(14f).toFloat())
    textUnselectSize = ta.getDimension(45, sp2px(14f).toFloat())
    textSelectColor = ta.getColor(39, "#ffffff".toColorInt())
    textUnSelectColor = ta.getColor(44, "#AAffffff".toColorInt())
    textBold = ta.getInt(38, TEXT_BOLD_NONE)
    textAllCaps = ta.getBoolean(37, false)
    textStyle = ta.getInt(41, TEXT_STYLE_NORMAL)
    textStyleSelected = ta.getInt(42, TEXT_STYLE_NORMAL)
    textStyleUnselected = ta.getInt(43, TEXT_STYLE_NORMAL)
    tabSpaceEqual = ta.getBoolean(34, false)
    // The default is a negative pixel value, for example -2 at a density of 3, so tabs are not
    // given a fixed width unless the attribute is set.
    tabWidth = ta.getDimension(36, dp2px(-1f).toFloat())
    textPadding = ta.getDimension(25, dp2px(0f).toFloat())
    mTabPaddingLeft = ta.getDimension(28, dp2px(0f).toFloat())
    mTabPaddingRight = ta.getDimension(29, dp2px(0f).toFloat())
    mTabPaddingTop = ta.getDimension(30, dp2px(0f).toFloat())
    mTabPaddingBottom = ta.getDimension(26, dp2px(0f).toFloat())
    mTabPaddingHorizontal = ta.getDimension(27, dp2px(0f).toFloat())
    mTabPaddingVertical = ta.getDimension(31, dp2px(0f).toFloat())
    // Called after every padding attribute is read, so the per-side, axis and textPadding
    // fallbacks resolve with the final values.
    resetPadding()
    tabMarginTop = ta.getDimensionPixelSize(24, 0)
    tabMarginLeft = ta.getDimensionPixelSize(22, 0)
    tabMarginRight = ta.getDimensionPixelSize(23, 0)
    tabMarginBottom = ta.getDimensionPixelSize(21, 0)
    mTabBackgroundId = ta.getResourceId(19, 0)
    mTabSelectBackgroundId = ta.getResourceId(33, 0)
    mTabUnselectBackgroundId = ta.getResourceId(35, 0)

    // The default CENTER makes setTabLayoutParams pin titles to both top and bottom.
    tabGravity = ta.getInt(20, CENTER)
    // Read here and exposed as a public property. No drawing in this class depends on it.
    slideChangeBg = ta.getBoolean(0, true)
    ta.recycle()
  }

  fun getCurrentTab(): Int {
    return mCurrentTab
  }

  /**
   * Entry point for tab clicks. The flag marks the change as user-driven while the pager reacts,
   * and smooth scrolling is used unless snapping is enabled.
   */
  fun setCurrentTab(currentTab: Int) {
    mUserTabClickChange = true
    setCurrentTab(currentTab, !mSnapOnTabClick)
    mUserTabClickChange = false
  }

  /**
   * A new index updates mCurrentTab, moves the pager and reports onTabSelect. The same index only
   * reports onTabReselect. Tab styling here changes only through the pager's onPageSelected
   * callback.
   */
  fun setCurrentTab(currentTab: Int, smoothScroll: Boolean) {
    if (mCurrentTab != currentTab) {
      mCurrentTab = currentTab
      mViewPager?.setCurrentItem(currentTab, smoothScroll)
      mListener?.onTabSelect(currentTab)
    } else {
      mListener?.onTabReselect(currentTab)
    }
  }

  fun getIndicatorColor(): Int {
    return indicatorColor
  }

  fun setIndicatorColor(indicatorColor: Int) {
    this.indicatorColor = indicatorColor
    invalidate()
  }

  fun getIndicatorHeight(): Float {
    return indicatorHeight
  }

  fun getIndicatorCornerRadius(): Float {
    return indicatorCornerRadius
  }

  fun setIndicatorCornerRadius(indicatorCornerRadius: Float) {
    // The argument is in dp. It is converted to pixels before being stored.
    this.indicatorCornerRadius = dp2px(indicatorCornerRadius).toFloat()
    invalidate()
  }

  fun getIndicatorStyle(): Int {
    return indicatorStyle
  }

  fun getIndicatorWidth(): Float {
    return indicatorWidth
  }

  fun setIndicatorGravity(indicatorGravity: Int) {
    this.indicatorGravity = indicatorGravity
    invalidate()
  }

  fun setIndicatorMargin(
      leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float
  ) {
    indicatorMarginLeft = dp2px(leftDp).toFloat()
    indicatorMarginTop = dp2px(topDp).toFloat()
    indicatorMarginRight = dp2px(rightDp).toFloat()
    indicatorMarginBottom = dp2px(bottomDp).toFloat()
    invalidate()
  }

  fun setIndicatorWidthEqualTitle(indicatorWidthEqualTitle: Boolean) {
    this.indicatorWidthEqualTitle = indicatorWidthEqualTitle
    invalidate()
  }

  /**
   * Stores the flag and restyles the tabs. Weights are assigned only when addTab adds a view.
   */
  var isTabSpaceEqual: Boolean
    get() = tabSpaceEqual
    set(tabSpaceEqual) {
      this.tabSpaceEqual = tabSpaceEqual
      updateTabStyles()
    }

  fun setIndicatorWidth(indicatorWidth: Float) {
    this.indicatorWidth = dp2px(indicatorWidth).toFloat()
    invalidate()
  }

  fun setIndicatorHeight(indicatorHeight: Float) {
    this.indicatorHeight = dp2px(indicatorHeight).toFloat()
    invalidate()
  }

  fun getTabWidth(): Float {
    return tabWidth
  }

  fun setTabWidth(tabWidth: Float) {
    this.tabWidth = dp2px(tabWidth).toFloat()
    updateTabStyles()
  }

  fun isTextAllCaps(): Boolean {
    return textAllCaps
  }

  fun setTextAllCaps(textAllCaps: Boolean) {
    this.textAllCaps = textAllCaps
    updateTabStyles()
  }

  fun getDividerColor(): Int {
    return dividerColor
  }

  fun setDividerColor(dividerColor: Int) {
    this.dividerColor = dividerColor
    invalidate()
  }

  fun getDividerWidth(): Float {
    return dividerWidth
  }

  fun setDividerWidth(dividerWidth: Float) {
    this.dividerWidth = dp2px(dividerWidth).toFloat()
    invalidate()
  }

  fun getDividerPadding(): Float {
    return dividerPadding
  }

  fun setDividerPadding(padding: Float) {
    this.dividerPadding = dp2px(padding).toFloat()
    invalidate()
  }

  fun getUnderlineColor(): Int {
    return underlineColor
  }

  fun setUnderlineColor(underlineColor: Int) {
    this.underlineColor = underlineColor
    invalidate()
  }

  fun getUnderlineHeight(): Float {
    return underlineHeight
  }

  fun setUnderlineHeight(underlineHeight: Float) {
    this.underlineHeight = dp2px(underlineHeight).toFloat()
    invalidate()
  }

  fun setUnderlineGravity(underlineGravity: Int) {
    this.underlineGravity = underlineGravity
    invalidate()
  }

  fun setIndicatorStyle(indicatorStyle: Int) {
    this.indicatorStyle = indicatorStyle
    invalidate()
  }

  fun getTextBold(): Int {
    return textBold
  }

  fun setTextBold(textBold: Int) {
    this.textBold = textBold
    updateTabStyles()
  }

  fun getTextSelectSize(): Float {
    return textSelectSize
  }

  /**
   * Takes sp and converts it to pixels.
   */
  fun setTextSelectSize(textSize: Float) {
    textSelectSize = sp2px(textSize).toFloat()
    updateTabStyles()
  }

  /**
   * Unlike setTextSelectSize, the value is stored as given, in pixels, without sp conversion.
   */
  fun setTextUnselectSize(textSize: Int) {
    textUnselectSize = textSize.toFloat()
    updateTabStyles()
  }

  fun getTextSelectColor(): Int {
    return textSelectColor
  }

  fun setTextSelectColor(textSelectColor: Int) {
    this.textSelectColor = textSelectColor
    updateTabStyles()
  }

  fun getTextUnselectColor(): Int {
    return textUnSelectColor
  }

  fun setTextUnselectColor(textUnselectColor: Int) {
    textUnSelectColor = textUnselectColor
    updateTabStyles()
  }

  /**
   * Setting a non-empty list replaces both the beans and the titles derived from them, then
   * rebuilds all tabs. A null or empty list is ignored.
   */
  var tabList: MutableList<SlidingTabBean>?
    get() = mTabList
    set(tabList) {
      if (tabList == null || tabList.size == 0) {
        return
      }
      mTabList = tabList
      val titleList = convertTitle(tabList)
      mTitles = titleList
      notifyDataSetChanged()
    }
  val titleList: List<String?>?
    get() = mTitles

  /**
   * The titles are copied into a new list before rebuilding, so later changes to the caller's list
   * do not affect the tabs. Null or empty input is ignored.
   */
  fun setTitle(titles: List<String>?) {
    if (titles == null || titles.isEmpty()) {
      return
    }
    val list: MutableList<String?> = ArrayList()
    mTitles = list
    list.addAll(titles)
    notifyDataSetChanged()
  }

  fun setLeftIconSize(leftIconSize: Float) {
    this.leftIconSize = dp2px(leftIconSize).toFloat()
    updateTabStyles()
  }

  fun getTabPadding(): Float {
    return textPadding
  }

  /**
   * Converts dp to pixels and reruns the padding fallback. resetPadding fills only sides that are
   * still zero.
   */
  fun setTabPadding(padding: Float) {
    textPadding = dp2px(padding).toFloat()
    resetPadding()
    updateTabStyles()
  }

  fun setFileCacheBlock(block: ((String) -> File?)? = null) {
    mCacheFileBlock = block
  }

  fun setOnTabSelectListener(listener: OnTabSelectListener?) {
    mListener = listener
  }

  fun setSnapOnTabClick(snapOnTabClick: Boolean) {
    mSnapOnTabClick = snapOnTabClick
  }

  /**
   * Unregistering first keeps the callback from being added twice when the same pager is set
   * again. A pager without an adapter is ignored.
   */
  fun setViewPager(vp: ViewPager2?) {
    if (vp == null || vp.adapter == null) {
      return
    }
    mViewPager = vp
    vp.unregisterOnPageChangeCallback(onPageChangeCallback)
    mViewPager!!.registerOnPageChangeCallback(onPageChangeCallback)
    notifyDataSetChanged()
  }

  fun setViewPager(vp: ViewPager2?, titles: List<String?>?) {
    if (vp == null || vp.adapter == null || titles == null || titles.isEmpty()) {
      return
    }
    val adapter = vp.adapter ?: return
    // Titles must match the adapter's item count one-to-one. Otherwise nothing is linked.
    if (titles.size != adapter.itemCount) {
      return
    }
    mViewPager = vp
    val list: MutableList<String?> = ArrayList()
    mTitles = list
    list.addAll(titles)
    mViewPager!!.unregisterOnPageChangeCallback(onPageChangeCallback)
    mViewPager!!.registerOnPageChangeCallback(onPageChangeCallback)
    notifyDataSetChanged()
  }

  /**
   * The bean list is stored even when setViewPager rejects the pager. Afterwards tab 0 is selected
   * without animation, which reports onTabReselect if tab 0 was already current.
   */
  fun setViewPager2(vp: ViewPager2?, tabList: MutableList<SlidingTabBean>) {
    mTabList = tabList
    setViewPager(vp, convertTitle(tabList))
    setCurrentTab(0, false)
  }

  /**
   * Shows a text badge on a tab. Positions past the end are clamped to the last tab.
   */
  fun showMsg(position: Int, msgTips: String?) {
    var pos = position
    if (pos >= tabCount) {
      pos = tabCount - 1
    }
    val tipView = mTabsContainer.getChildAt(pos).findViewById<TextView>(R.id.tvMsgTip)
    if (tipView != null) {
      tipView.visibility = View.VISIBLE
      tipView.text = msgTips
      if (mInitSetMap.get(pos)) {
        return
      }
      mInitSetMap.put(pos, true)
    }
  }

  interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
  }

  /**
   * notifyDataSetChanged reads leftIcon and leftIconResId for the tab icon, and convertTitle reads
   * title.
   */
  class SlidingTabBean {
    var businessCode: String? = null
    var id: String? = null
    var leftIcon: String? = null
    var leftIconResId = 0
    var trackName: String? = null
    val extra = HashMap<String, String>()
    var title: String? = null

    constructor()

    constructor(title: String?) {
      this.title = title
    }
  }

  companion object {
    /**
     * Indicator styles: plain bar, triangle, filled block, and gradient block. Any other value
     * draws like the plain bar.
     */
    private const val STYLE_NORMAL = 0
    private const val STYLE_TRIANGLE = 1
    private const val STYLE_BLOCK = 2
    private const val STYLE_CUSTOMIZE = 3
    /**
     * Bold modes used by the styling methods. updateTabSelection reacts only to the when-selected
     * mode.
     */
    private const val TEXT_BOLD_NONE = 0
    private const val TEXT_BOLD_WHEN_SELECT = 1
    private const val TEXT_BOLD_BOTH = 2
    private const val TEXT_STYLE_NORMAL = 0

    private const val TEXT_STYLE_DIN = 1

    private const val TEXT_STYLE_ALIBABA_SANS = 2
    /**
     * Vertical anchoring values for setTabLayoutParams. CENTER is the attribute default.
     */
    private const val TOP = 0
    private const val BOTTOM = 1
    private const val CENTER = 2
  }
}
