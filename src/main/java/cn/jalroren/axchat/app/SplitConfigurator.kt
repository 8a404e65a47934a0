/*
 * Registers Jetpack WindowManager activity-embedding rules so that large screens can show the main
 * activity and a chat side by side. It does nothing unless the app's fold-mode flag is on and the
 * device reports SPLIT_AVAILABLE. Three rules go to the process-wide RuleController: a pair rule
 * for MainActivityKt with ChatActivity, a placeholder rule whose filter and intent both name
 * BlankActivity, and a rule that always expands MainActivityKt. The pair and placeholder rules
 * share the same split attributes and window thresholds.
 */
package cn.jalroren.axchat.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.window.embedding.ActivityFilter
import androidx.window.embedding.ActivityRule
import androidx.window.embedding.EmbeddingAspectRatio
import androidx.window.embedding.RuleController
import androidx.window.embedding.SplitAttributes
import androidx.window.embedding.SplitController
import androidx.window.embedding.SplitPairFilter
import androidx.window.embedding.SplitPairRule
import androidx.window.embedding.SplitPlaceholderRule
import androidx.window.embedding.SplitRule
import cn.jalroren.axchat.activity.BlankActivity
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.logger.LogServer

/**
 * 平板和折叠屏的分栏配置类
 */
class SplitConfigurator {

    /**
     * Lives in the companion so callers use SplitConfigurator.createSplit(context) without
     * creating an instance.
     */
    companion object {

        fun createSplit(context: Context){
            if (!ImConstants.isEnableFoldMode()) {
               LogServer.debug("没有开启折叠屏")
                return
            }

            // 判断是否用分栏功能
            if (SplitController.getInstance(context).splitSupportStatus !=
                SplitController.SplitSupportStatus.SPLIT_AVAILABLE) {
               LogServer.debug("设备不支持Split Activity")
                return
            }

            // A null intent action in the filter means any launch of ChatActivity from
            // MainActivityKt matches.
            val sideBySideSplitRuleFilters: Set<SplitPairFilter> = setOf(
                SplitPairFilter(
                    ComponentName(context, MainActivityKt::class.java),
                    ComponentName(context, ChatActivity::class.java), null
                )
            )

            // With a ratio of 0.33, the primary pane gets about a third of the width. For example,
            // a 1200dp window gives roughly 396dp to MainActivityKt and 804dp to ChatActivity.
            val sideBySideSplitAttributes = SplitAttributes.Builder()
                /**
                 * 分割容器的占比
                 */
                .setSplitType(SplitAttributes.SplitType.ratio(0.33f))
               //设置从左到右还是从右到左(折叠屏幕使用LEFT_TO_RIGHT)
                .setLayoutDirection(SplitAttributes.LayoutDirection.LEFT_TO_RIGHT)
               .build()


            // A split happens only if the window is at least 840dp wide and its smaller side is at
            // least 600dp. So 900x700dp splits, but 900x500dp does not. In portrait, a
            // height/width above 1.5 blocks splitting, so 700x1200dp (about 1.71) stays
            // single-pane. setClearTop(true) destroys the existing secondary container when a new
            // split is created from this rule.
            val sideBySideSplitRule = SplitPairRule.Builder(sideBySideSplitRuleFilters)
                    //SplitAttributes用于确定activity在拆分时如何显示
                .setDefaultSplitAttributes(sideBySideSplitAttributes)
                /**
                 * 分栏所需的应用程序窗口最小宽度
                 */
                .setMinWidthDp(840)
                /**
                 * 分栏所需的应用程序窗口最小边的最小宽度
                 */
                .setMinSmallestWidthDp(600)
                .setMaxAspectRatioInPortrait(EmbeddingAspectRatio.ratio(1.5f))
               /**
                *  还可以是 SplitRule.FinishBehavior.ADJACENT
                *  设置为 ALWAYS 时， 在 secondaryActivity finish时， 同时关闭primaryActivity
                *  设置为 NEVER 时， 在 secondaryActivity finish时， primaryActivity 不会被触发关闭
                */
                .setFinishPrimaryWithSecondary(SplitRule.FinishBehavior.NEVER)
                /**
                 *  设置为 ALWAYS 时， 在 primaryActivity finish 时， 同时关闭 secondaryActivity
                 *  设置为 NEVER 时， 在 primaryActivity finish时， secondaryActivity不会被触发关闭
                 */
                .setFinishSecondaryWithPrimary(SplitRule.FinishBehavior.ALWAYS)
                .setClearTop(true)
                .build()

            val ruleController=RuleController.getInstance(context)
            // The rule takes effect only for activities launched after it is registered.
            ruleController.addRule(sideBySideSplitRule)
            val activityFilters = setOf(
                ActivityFilter(
                    ComponentName(context, BlankActivity::class.java),null))
            // With ALWAYS, finishing the placeholder also finishes the primary activity next to
            // it.
            val placeholderRule=SplitPlaceholderRule
                .Builder(activityFilters, Intent(context, BlankActivity::class.java))
                .setDefaultSplitAttributes(sideBySideSplitAttributes)
                .setMinWidthDp(840)
                .setMinSmallestWidthDp(600)
                .setMaxAspectRatioInPortrait(EmbeddingAspectRatio.ratio(1.5f))
                .setFinishPrimaryWithPlaceholder(SplitRule.FinishBehavior.ALWAYS)
                .build()
            ruleController.addRule(placeholderRule)

            val filter = setOf(
                ActivityFilter(
                    ComponentName(context, MainActivityKt::class.java),
                    null))
            // setAlwaysExpand makes MainActivityKt fill the whole task window when it launches
            // outside a matching split.
            val rule = ActivityRule.Builder(filter).setAlwaysExpand(true).build()
            ruleController.addRule(rule)

        }
    }
}
