package app.tasks

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Operation
import androidx.fragment.app.TransitionInfo

import com.ironsource.ae
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.gi
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.th
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store

import commands.Command
import commands.CommandQueue
import ads.AdState
import mediation.IronSourceAds
import mediation.InterstitialListener
import mediation.RewardedVideoListener
import listeners.ToolbarNavListener
import banner.BannerListener
import androidx.core.content.res.ResourcesCompat.FontCallback

import java.util.Random
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several unrelated jobs, chosen by taskType when run() is called. Each branch casts
 * target and argument to the types it needs, so a mismatched pair fails with a ClassCastException
 * at run time, not at construction.
 */
class TaskRunner(
    target: Any?,
    taskType: Int,
    argument: Any?
) : Runnable {
    /**
     * Values 0, 1, 2 and 5 through 18 have their own branch. Any other value, 3 and 4 included,
     * runs the ad setup in the else branch.
     */
    val taskType: Int
    val target: Any?
    val argument: Any?

    init {
        this.taskType = taskType
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes taskType to 8 and swaps the order: the latch becomes target and the runnable becomes
     * argument, which is the order branch 8 casts them in.
     */
    constructor(argument: Runnable, target: CountDownLatch) : this(target, 8, argument)

    override fun run() {
        when (taskType) {
            0 -> {
                val releaser = target as TaskReleaser
                val runnable = argument as Runnable
                // The release sits in finally, so the releaser is released even when the runnable
                // throws, and the exception still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    releaser.release()
                }
            }
            1 -> {
                (target as FontCallback).onFontRetrieved(argument as Typeface)
            }
            2 -> {
                val transitionInfo = target as TransitionInfo
                val operation = argument as Operation
                // The special effect is completed before logging, so turning verbose logging on
                // does not change the order of events.
                transitionInfo.completeSpecialEffect()
                // The message is built only when verbose logging is on for that tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            5 -> {
                // Posts the deferred work on the main looper after a randomized delay
                val context = argument as Context
                // From API 28 the handler is asynchronous, so its messages are not held back by
                // synchronization barriers on the main looper. Older versions fall back to an
                // ordinary main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so delay falls in 0..999. A draw of 250 posts the
                // task after 5250 ms, and every post lands between 5000 and 5999 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(context, 1), (delay + 5000).toLong())
            }
            6 -> {
                // Hands the commands to the dispatcher, or keeps them until one is attached
                val queue = target as CommandQueue
                val commands = argument as Array<Command>
                // Each batch is kept whole as one entry in pending. Batches queued this way stay
                // in arrival order.
                val dispatcher = queue.dispatcher
                if (dispatcher != null) {
                    dispatcher.dispatch(commands)
                } else {
                    queue.pending.add(commands)
                }
            }
            // Branches 7 through 18 each pass their cast target and argument to a single static
            // call and do nothing else.
            7 -> {
                ae.a(target as ae, argument as String)
            }
            8 -> {
                IronSourceThreadManager.b(argument as Runnable, target as CountDownLatch)
            }
            9 -> {
                gi.b(target as gi, argument as String)
            }
            10 -> {
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            }
            11 -> {
                com.ironsource.sdk.controller.v_2.i(target as com.ironsource.sdk.controller.v_2, argument as String)
            }
            12 -> {
                th.c(target as th, argument as TestSuiteActivity)
            }
            13 -> {
                UnityAdsSDK.a(target as IUnityAdsTokenListener, argument as String)
            }
            14 -> {
                BiddingBaseManager.a(target as BiddingBaseManager, argument as BiddingSignals)
            }
            15 -> {
                BiddingBaseManager.b(target as BiddingBaseManager, argument as String)
            }
            16 -> {
                ShowOperationState.b(target as ShowOperationState, argument as String)
            }
            17 -> {
                ShowOperationState.d(target as ShowOperationState, argument as UnityAds.UnityAdsShowCompletionState)
            }
            18 -> {
                // Here target must be a boxed Int, and a null target makes the cast throw.
                Store.a(target as Int, argument as String)
            }
            else -> {
                // Initializes IronSource, then loads banner, interstitial and rewarded video ads
                val state = target as AdState
                val activity = argument as Activity
                // The container is looked up by resource id. If the activity has no such view, the
                // next line throws.
                val banner = activity.findViewById<ViewGroup>(2131361859)
                banner.visibility = View.VISIBLE
                state.bannerContainer = banner
                // The second cast means target must be an IronSourceAds, not just any AdState.
                val ads = state as IronSourceAds
                // activity must already be set, or !! throws before init.
                val initActivity = ads.activity!!
                val initListener = ToolbarNavListener(ads, 5)
                val units = arrayOf(
                    IronSource.AD_UNIT.BANNER,
                    IronSource.AD_UNIT.INTERSTITIAL,
                    IronSource.AD_UNIT.REWARDED_VIDEO
                )
                // Init runs before the banner is created and before any load call.
                IronSource.init(initActivity, ads.appKey, initListener, *units)
                val bannerActivity = ads.activity!!
                val size = ISBannerSize.SMART
                size.setAdaptive(true)
                val layout: IronSourceBannerLayout = IronSource.createBanner(bannerActivity, size)
                // The banner wraps its content and is centered in its parent.
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layout.layoutParams = params
                // The banner listener is attached before loadBanner, and the layout is added to
                // the container before loading.
                layout.setLevelPlayBannerListener(BannerListener())
                ads.bannerLayout = layout
                val container = ads.bannerContainer!!
                container.addView(ads.bannerLayout)
                IronSource.loadBanner(ads.bannerLayout)
                // Each listener is registered before its load call, and each loading flag is set
                // to true just before that load starts.
                IronSource.setLevelPlayInterstitialListener(InterstitialListener(ads))
                ads.interstitialLoading = true
                IronSource.loadInterstitial()
                IronSource.setLevelPlayRewardedVideoListener(RewardedVideoListener(ads))
                ads.rewardedLoading = true
                IronSource.loadRewardedVideo()
            }
        }
    }
}
