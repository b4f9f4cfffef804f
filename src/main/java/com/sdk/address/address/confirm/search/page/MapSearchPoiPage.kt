/*
 * Drives a map page where a draggable search pin picks a drop-off point, with a bottom confirm
 * card beneath the map. The pin reports back through the MapPageCallback methods, and those
 * results are funneled into onCommonAddressChanged. That method tracks the move, refreshes the
 * card, shows a drop-off bubble and, for some data sources, re-centers the map. The card's height
 * drives both the logo offset and the best-view padding, and padding changes are animated. Entry
 * points such as initFromEntrance and showRecPoi set sugRecPoi and move the pin; that POI is later
 * passed into address fetching.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import bs.InterpolatorProvider
import app.popup.SearchMapElementController
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapPadding
import com.didi.sdk.map.common.base.MapPageCallback
import com.didi.sdk.map.common.base.bubble.BubbleParams
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.ThreadUtils
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.FastFrameUtils
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.RpcPoiExtendInfo
import com.sdk.poibase.model.poi.AddressAttribute
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import poi.dropoff.track.AddressFetcher
import poi.dropoff.track.DropoffMapPageType
import df0.Logger
import `is`.DisplayUtils
import `is`.MapConfigs

/**
 * The card parameter is non-null, so the nullable mBottomConfirmCard field always holds it once
 * init has run.
 */
class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: SearchView,
    mBottomConfirmCard: SearchBottomLayout,
    searchMapElementController: SearchMapElementController?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementController), MapPageCallback {
    /**
     * Built by initSearchPin during init and released in onPageDestroy.
     */
    private var mSearchPin: SearchPin? = null
    private val mBottomConfirmCard: SearchBottomLayout?
    private var curCommonAddressResult: CommonAddressResult? = null
    /**
     * POI from a suggestion, a recommendation or showRecPoi; it is handed to the pin and passed to
     * AddressFetcher.fetch on every fetch.
     */
    private var sugRecPoi: RpcPoi? = null
    /**
     * Starts at defaultLogoBottom and is replaced by the card's confirm-card height in
     * adjustLogoBottom.
     */
    private var logoBottom: Int
    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.OnDestinationBottomLayoutListener
    /**
     * Application context taken from the card; it is used for dp conversion, for the pin and for
     * address fetching.
     */
    private val mContext: Context

    init {
        this.mBottomConfirmCard = mBottomConfirmCard
        mOnDestinationBottomLayoutListener =
            BottomLayoutListener(searchView, mPoiSelectParam, this, mBottomConfirmCard)
        mContext = mBottomConfirmCard.context.applicationContext
        logoBottom = defaultLogoBottom
        // Writes 400 dp in pixels into the companion cardDefaultHeight, which slideInConfirmCard
        // uses as the card's starting offset below its rest position.
        cardDefaultHeight = AddressUtils.dp2px(mBottomConfirmCard.context, 400f)
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        // The card gets the result of clone(), not the page's own param reference.
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        // Must come after mContext is assigned, because initSearchPin builds the pin with it.
        initSearchPin()
    }

    /**
     * Does nothing unless the search view enables logo adjustment. The 100 ms delay means
     * adjustLogoBottom runs after onCommonAddressChanged has gone on to call showGuideCard.
     */
    private fun schedulePaddingUpdate() {
        if (!searchView.isAdjustLogoEnabled()) {
            return
        }
        ThreadUtils.postDelayed(Runnable { adjustLogoBottom() }, 100)
    }


    /**
     * Because it runs from a delayed post, it bails out if the map, its view or the card is
     * missing, or if the search view is already destroyed. Otherwise it passes the card height
     * minus 6 dp, plus a second value of 8 dp, to adjustLogo. For example, a 900 px card with 6 dp
     * equal to 18 px gives 882.
     */
    private fun adjustLogoBottom() {
        val map: Map? = mMap
        val card: SearchBottomLayout? = mBottomConfirmCard
        if (map == null || map.getMapView() == null || card == null || searchView.isDestroyed()) {
            return
        }
        logoBottom = card.getConfirmCardHeight()
        adjustLogo(
            logoBottom - DisplayUtils.dp2px(card.getContext(), 6f),
            DisplayUtils.dp2px(card.getContext(), 8f)
        )
    }

    /**
     * Finds where the result's own POI sits in its candidate list by matching poi_id. Returns -1
     * when the list is empty, when the POI or its base_info is null, or when no id matches. The
     * first matching POI is looked up with indexOf, which returns the first element equal to it.
     * The index is sent as a string to drop-off move tracking.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (FastFrameUtils.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getRpcPoi() == null || commonAddressResult.getRpcPoi().base_info == null) {
            return -1
        }
        for (rpcPoi in commonAddressResult.getPoiList()) {
            if (rpcPoi.base_info != null && rpcPoi.base_info.poi_id == commonAddressResult.getRpcPoi().base_info.poi_id) {
                return commonAddressResult.getPoiList().indexOf(rpcPoi)
            }
        }
        return -1
    }

    /**
     * Prefers the explicit search target address wrapped in a new RpcPoi, then the end POI when
     * isEndPoiSet, and otherwise returns null.
     */
    private fun buildTargetPoi(): RpcPoi? {
        val searchTargetAddress: RpcPoiBaseInfo? = mPoiSelectParam.searchTargetAddress
        if (searchTargetAddress != null) {
            return RpcPoi(searchTargetAddress)
        }
        if (mPoiSelectParam.isEndPoiSet) {
            return mPoiSelectParam.endPoiAddressPair.rpcPoi
        }
        return null
    }

    /**
     * Does nothing without a pin. Otherwise it animates the pin to the current result's
     * coordinates with card-based padding. It relies on curCommonAddressResult, which
     * onCommonAddressChanged sets before scheduling this, and on searchMapElementController being
     * non-null.
     */
    private fun doBestView(source: String) {
        Logger.d(TAG, "doBestView...: " + paddingByCardHeight())
        if (mSearchPin == null) {
            return
        }
        mSearchPin?.animateTo(
            paddingByCardHeight(),
            LatLng(
                curCommonAddressResult!!.getRpcPoi().base_info.lat,
                curCommonAddressResult!!.getRpcPoi().base_info.lng
            ),
            searchMapElementController!!.getPinType(), source
        )
    }

    /**
     * Returns early if the map, its controller or its padding is missing, or if the bottom edge
     * already equals the target. Only a bottom difference starts the 200 ms animation, whose value
     * runs from 0 to 100 as a percent.
     */
    private fun animateToPadding() {
        val targetPadding: MapPadding = paddingByCardHeight()
        val map: Map? = mMap
        if (map == null || map.getMapController() == null || map.getPadding() == null) {
            return
        }
        if (map.getPadding().bottom == targetPadding.bottom) {
            return
        }
        // Read once, so every frame interpolates from the padding as it was when the animation
        // started.
        val startPadding: MapPadding = map.getPadding()
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(0, 100).setDuration(200)
        valueAnimator.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation ->
                val percent: Int = animation.getAnimatedValue() as Int
                // Moves each edge linearly from the current padding to the target by integer
                // percent. For example, bottom 100 to 300 at percent 50 gives 100 + 200 * 50 / 100
                // = 200. Left and right jump straight to the target.
                val top: Int = startPadding.top + (targetPadding.top - startPadding.top) * percent / 100
                val bottom: Int = startPadding.bottom + (targetPadding.bottom - startPadding.bottom) * percent / 100
                mMap.setPadding(targetPadding.left, top, targetPadding.right, bottom)
            })
        valueAnimator.start()
    }

    private fun showBubble(bubble: CommonPoiSelectBubble, adsorbLatLng: LatLng) {
        bubble.show(mMap, adsorbLatLng, false)
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    /**
     * Sides are 20 px, top is 64 dp plus 20 px, and bottom is the guide card's best-view height
     * plus 95 dp. For example, with 64 dp at 192 px, 95 dp at 285 px and a 600 px card, top is 212
     * and bottom is 885.
     */
    private fun paddingByCardHeight(): MapPadding {
        val top: Int = AddressUtils.dp2px(mContext, 64f) + DEFAULT_BEST_VIEW_PADDING
        val bottom: Int =
            mBottomConfirmCard!!.getGuideBestViewCardHeight() + AddressUtils.dp2px(mContext, 95f)
        return MapPadding(DEFAULT_BEST_VIEW_PADDING, top, DEFAULT_BEST_VIEW_PADDING, bottom)
    }

    /**
     * Shared handler for results from onAddressSuccess and fetchAddress; a null result stops right
     * after logging. The order matters: tracking, then the padding schedule, then storing the
     * result, then refreshing the card with the pin's drag state, then the bubble. A best-view
     * re-center follows only when the data source is backend or none, compared case-insensitively.
     */
    private fun onCommonAddressChanged(result: CommonAddressResult?, source: String) {
        Logger.d(
            TAG,
            source + ":onCommonAddressChanged--isDrag =" + mSearchPin!!.isDrag() + "--result=" + result
        )
        if (result == null) {
            return
        }
        DropoffMapPageType.trackDropoffMove(
            mPoiSelectParam, result.getRpcPoi().base_info.poi_id,
            result.getRpcPoi().base_info.displayname,
            indexOfPoi(result).toString(),
            result.getSource(), result.getDataSource(),
            result.getRpcPoi().searchId
        )
        schedulePaddingUpdate()
        // Must be set before scheduleBestView, since doBestView reads it when the posted runnable
        // runs.
        curCommonAddressResult = result
        if (mBottomConfirmCard != null) {
            mBottomConfirmCard.showGuideCard(mSearchPin!!.isDrag(), result)
        }
        updateDropOffBubble(result)
        if ("backend".equals(result.getDataSource(), ignoreCase = true) || "none".equals(
                result.getDataSource(),
                ignoreCase = true
            )
        ) {
            scheduleBestView("handleAddressResult")
        }
    }

    /**
     * The pin is made visible even when no bubble follows. Showing a bubble needs a drop-off POI
     * with extend_info, dropOffBubbleInfo and a CommonPoiSelectBubble overlay on the pin; any
     * missing piece ends the method.
     */
    private fun updateDropOffBubble(result: CommonAddressResult?) {
        val poi: RpcPoi? = result?.getRpcPoi()
        mSearchPin?.setPinVisible(true)
        if (poi == null || mSearchPin == null || !poi.isDropOffPoi()) {
            return
        }
        val extendInfo: RpcPoiExtendInfo = poi.extend_info ?: return
        val dropOffBubbleInfo: StartBubbleInfo = extendInfo.dropOffBubbleInfo ?: return
        val topContent: ContentAndColor? =
            dropOffBubbleInfo.bubbleTop
        val bottomContent: ContentAndColor? =
            dropOffBubbleInfo.bubbleBottom
        val bubble: CommonPoiSelectBubble? = mSearchPin?.getOverlay(CommonPoiSelectBubble::class.java)
        if (bubble == null) {
            return
        }
        val extOmegaParam: BubbleParams.ExtOmegaParam = BubbleParams.ExtOmegaParam()
        extOmegaParam.pageId = "dropoff_confirm"
        bubble.setExtOmegaParam(extOmegaParam)
        if (topContent != null) {
            bubble.setText(topContent.content).setTextColor(topContent.contentColor)
        }
        if (bottomContent != null) {
            bubble.setTipsText(bottomContent.content)
        }
        // The tips color comes from contentColor when it is set, otherwise from the first
        // contentattribute's color. If neither is set, the color is left as it was.
        if (bottomContent != null) {
            if (!TextUtils.isEmpty(bottomContent.contentColor)) {
                bubble.setTipsTextColor(bottomContent.contentColor)
            } else {
                if (!FastFrameUtils.isEmpty(bottomContent.contentattribute)) {
                    val firstAttribute: AddressAttribute =
                        bottomContent.contentattribute.get(0)
                    if (!TextUtils.isEmpty(firstAttribute.color)) {
                        bubble.setTipsTextColor(firstAttribute.color)
                    }
                }
            }
        }
        val poiLatLng: LatLng =
            LatLng(poi.base_info.lat, poi.base_info.lng)
        val source: String? = result?.getSource()
        // A click on a POI or on a card-list POI delays the bubble by 400 ms; every other source
        // uses a delay of 0.
        var delay: Long = 0
        if ("click_poi" == source || "click_card_list_poi" == source) {
            delay = 400
        }
        bubble.setShowRightArrow(false)
        // Always posted rather than shown inline, even when the delay is 0.
        ThreadUtils.postDelayed(Runnable { showBubble(bubble, poiLatLng) }, delay)
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    /**
     * Turns off scroll and zoom before the base entry runs, resets the logo to its default offset,
     * then shows the card and slides it in.
     */
    override fun onPageEnter(isAnimDelay: Boolean) {
        mMap?.setScrollGesturesEnabled(false)
        mMap?.setZoomGesturesEnabled(false)
        super.onPageEnter(isAnimDelay)
        adjustLogo(defaultLogoBottom, 0)
        mBottomConfirmCard?.setVisibility(View.VISIBLE)
        slideInConfirmCard()
    }

    /**
     * Passes a successful address to the shared handler with the source label success.
     */
    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    /**
     * Posted through ThreadUtils, so the padding, and with it the card height, is read when the
     * runnable runs rather than at call time.
     */
    fun schedulePaddingAnimation() {
        ThreadUtils.post(Runnable { this.animateToPadding() })
    }

    /**
     * AddressFetcher returns its result directly, using the pin's drag state and the stored
     * sugRecPoi. The result may be null, which onCommonAddressChanged ignores.
     */
    override fun fetchAddress(latLng: LatLng, op: String) {
        curCommonAddressResult =
            AddressFetcher.fetch(mContext, mSearchPin!!.isDrag(), latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult, "onFetchAddressFailed")
    }

    /**
     * Any pin movement disables the confirm button; the location and coordinate type are not used
     * here.
     */
    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    /**
     * Intentionally empty; address results reach the page through onAddressSuccess and
     * fetchAddress.
     */
    override fun onAddressChanged(address: CommonAddressResult) {
    }

    override fun onPageResume() {
        super.onPageResume()
        mSearchPin?.onPageResume()
    }

    /**
     * Unlike the other lifecycle methods here, this one does not call super.
     */
    override fun onPageStart() {
        disableConfirmButton()
        mSearchPin?.setPinVisible(true)
    }

    override fun onPageStop() {
        super.onPageStop()
    }

    /**
     * Returns 3 while the pin reports a drag, and 2 otherwise, including when there is no pin.
     */
    override fun getMapStyle(): Int {
        if (mSearchPin != null && mSearchPin!!.isDrag()) {
            return 3
        }
        return 2
    }

    private fun scheduleBestView(source: String) {
        ThreadUtils.post(Runnable { doBestView(source) })
    }

    /**
     * Releases the pin, then starts the card's exit animation; the card is reset and hidden only
     * when that animation ends.
     */
    override fun onPageDestroy() {
        super.onPageDestroy()
        mSearchPin?.release()
        hideConfirmCard()
    }

    override fun onPageLeave() {
        super.onPageLeave()
    }

    /**
     * Slides the card down by its confirm-card height over 360 ms. At the end, the translation
     * goes back to 0 and the card is reset, and GONE keeps it hidden even though it is back in
     * place.
     */
    private fun hideConfirmCard() {
        val card: SearchBottomLayout = mBottomConfirmCard!!
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            card, "translationY", 0.0f, card
                .getConfirmCardHeight().toFloat()
        )
        animator.setDuration(360)
        animator.setInterpolator(InterpolatorProvider.getInstance().getInterpolator())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                card.setTranslationY(0f)
                card.reset()
                card.setVisibility(View.GONE)
            }
        })
        animator.start()
    }

    /**
     * Picks a start point and a pin operation from the entrance type. The suggestion and
     * recommendation map-choose types use the end POI, store it as sugRecPoi and give it to the
     * map element controller. The top-tab type prefers a valid end pair and falls back to a valid
     * start pair with rec_tab_head. Any other type, or a missing point, leaves initLatLng null, so
     * the pin does not move.
     */
    fun initFromEntrance(param: PoiSelectParam<*, *>?, entranceType: String) {
        var initLatLng: LatLng? = null
        var operation: String = SearchPin.OP_DEFAULT
        when (entranceType) {
            "rec_map_choose_t", "sug_map_choose_t" -> {
                // The when branch has already matched exactly, so this only separates the two
                // labels: sug_map_choose_t gives sug_poi and rec_map_choose_t gives rec_poi.
                operation =
                    if ("sug_map_choose_t".equals(
                            entranceType,
                            ignoreCase = true
                        )
                    ) "sug_poi" else "rec_poi"
                if (param?.endPoiAddressPair != null) {
                    val rpcPoi = param.endPoiAddressPair.rpcPoi
                    if (rpcPoi != null) {
                        sugRecPoi = rpcPoi
                        val poiDataPair: SearchPoiDataPair =
                            SearchPoiDataPair.createSearchPoiDataPair(rpcPoi, "second_page_poi_type")
                        searchMapElementController!!.setPoiDataPair(true, poiDataPair)
                        initLatLng = LatLng(rpcPoi.base_info!!.lat, rpcPoi.base_info!!.lng)
                    }
                }
            }

            "top_tab_map_choose_t" -> {
                // This branch never sets sugRecPoi, so setPoi below receives whatever value it
                // already holds, possibly null.
                if (param?.endPoiAddressPair != null && param.endPoiAddressPair
                        .isValid()
                ) {
                    val rpcPoi = param.endPoiAddressPair.rpcPoi
                    initLatLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
                } else if (param?.startPoiAddressPair != null && param.startPoiAddressPair
                        .isValid()
                ) {
                    val rpcPoi = param.startPoiAddressPair.rpcPoi
                    initLatLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)
                    operation = "rec_tab_head"
                }
            }

            else -> {}
        }
        Logger.d(
            TAG,
            "entranceType =$entranceType--initLatLng =$initLatLng"
        )
        // Moves the pin to the chosen point at the configured normal map level, using gcj02
        // coordinates.
        if (initLatLng != null) {
            mSearchPin?.setPoi(sugRecPoi)
            mSearchPin?.setPoiType(operation)
            mSearchPin?.moveTo(
                initLatLng,
                true,
                MapConfigs.getConfig("normal_maplevel"),
                true,
                "gcj02"
            )
        }
    }

    private fun initSearchPin() {
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtils.log(TAG, "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null))
        mSearchPin?.setParam(mPoiSelectParam)
        // Registers this page as the pin's MapPageCallback.
        mSearchPin?.setPageCallback(this)
    }

    /**
     * Makes the same pin move as initFromEntrance, but always with the given POI, which also
     * replaces sugRecPoi for later fetches.
     */
    fun showRecPoi(rpcPoi: RpcPoi, operation: String?) {
        sugRecPoi = rpcPoi
        mSearchPin?.setPoiType(operation)
        mSearchPin?.setPoi(rpcPoi)
        mSearchPin?.moveTo(
            LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng),
            true,
            MapConfigs.getConfig("normal_maplevel"),
            true,
            "gcj02"
        )
    }

    /**
     * Puts the card cardDefaultHeight pixels below its rest position, then animates it back to 0
     * over 360 ms. The animation starts after a 360 ms delay, during which the card stays offset.
     */
    private fun slideInConfirmCard() {
        mBottomConfirmCard?.setTranslationY(cardDefaultHeight.toFloat())
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY", cardDefaultHeight.toFloat(), 0f)
        animator.setDuration(360)
        animator.setStartDelay(360)
        animator.setInterpolator(InterpolatorProvider.getInstance().getInterpolator())
        animator.start()
    }

    companion object {
        private const val TAG: String = "MapSearchPoiPage"
        private const val DEFAULT_BEST_VIEW_PADDING: Int = 20
        /**
         * As a companion var, this one value is shared by all instances and is overwritten by each
         * instance's init; 700 applies only until the first page is constructed.
         */
        private var cardDefaultHeight = 700
    }
}
