/*
 * Checks that the main screen's five tabs fill from the backend, and that a logged-in user's
 * notices appear on launch. Tabs are switched by their visible label, and each check polls the
 * whole shown text with await. The last test launches twice, counting backend requests and
 * recorded dialogs, to show that the notices come only once.
 */
package com.example.zxwzl;

import android.app.Dialog;


import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.view.dialog.GetDiscountDialog;
import com.example.zxwzl.view.dialog.TrialMemberDialog;
import com.example.zxwzl.view.dialog.TrialMemberDialog1;
import com.radish.framelibrary.utils.SPUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The five tabs filled from the stand-in, and the notices a logged-in user gets.
 */
@Config(qualifiers = "h2000dp")
public class MainScreenTest extends AppTestCase {

    @Test
    public void theFiveTabsShowTheirFragmentsFilledFromTheBackend() {
        MainActivity main = open(MainActivity.class);
        await(() -> shown(main).contains("PP拉丝料今日报价") && shown(main).contains("供应PP拉丝料T30S"));
        // Loading the home tab leaves the memberSupplyDemand preference stored as the string
        // "true", not as a boolean.
        assertEquals("true", SPUtils.get(main, "memberSupplyDemand", ""));

        tab(main, "采购");
        await(() -> shown(main).contains("求购PE吹膜料"));
        // The purchase tab must list demand posts only, so a supply title showing here fails the
        // test.
        assertFalse(shown(main).contains("供应注塑级PP"));
        tab(main, "圈子");
        await(() -> shown(main).contains("柯桥仓库有PE膜料现货，欢迎咨询"));
        assertFalse(shown(main).contains("承接各类注塑加工订单"));
        tab(main, "企业广场");
        await(() -> shown(main).contains("企业广场：完善名片，让更多客户找到您") && shown(main).contains("李娜"));
        tab(main, "我的");
        await(() -> shown(main).contains("登录"));
    }

    @Test
    public void noSeedUserIsAMember() {
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            signIn(phone);
            MainActivity main = open(MainActivity.class);
            tab(main, "我的");
            // The phone is checked as well as the notice, so the line is known to belong to the
            // user just signed in.
            await(() -> shown(main).contains(phone) && shown(main).contains("你当前未开通会员"));
        }
    }

    @Test
    public void aLoggedInUserGetsTheCouponOrderAndTrialNoticesOnce() {
        backend.markUnviewed("13800000001");
        JGApplication.setAccess_token(backend.token("13800000001"));
        open(MainActivity.class);
        // Waits until the three dialog kinds together count three. The sum alone does not prove
        // there is one of each, so the two dialogs are checked by content below.
        await(() -> dialogs(GetDiscountDialog.class) + dialogs(TrialMemberDialog1.class) + dialogs(TrialMemberDialog.class) == 3);
        assertTrue(texts(last(GetDiscountDialog.class)).contains("有效期：2100-01-01"));
        assertTrue(texts(last(TrialMemberDialog.class)).contains("体验会员"));

        // Clears the record of shown dialogs so the second launch is judged from zero.
        ShadowDialog.reset();
        // The request counts are taken first, so the wait below ends only once the second launch
        // has asked the backend again. Only then does an empty dialog record show the notices were
        // not repeated.
        int orders = backend.count("/mine/getIsOrderNotViewed"), fuses = backend.count("/mine/getMemberFuseList");
        open(MainActivity.class);
        await(() -> backend.count("/mine/getIsOrderNotViewed") > orders && backend.count("/mine/getMemberFuseList") > fuses);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Counts recorded dialogs that are instances of the type, subclasses included. Zero when none
     * of that type was shown.
     */
    private static int dialogs(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            n += type.isInstance(dialog) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the most recent recorded dialog of the type, because later matches overwrite earlier
     * ones, or null when none was shown.
     */
    private static Dialog last(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? dialog : found;
        }
        return found;
    }
}
